// View binding of layout surah_index_item (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds surah_index_item: a FrameLayout root that holds a FrameLayout called numberButton and a
 * TextView called numberText.
 */
public final class SurahIndexItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as FrameLayout, not Button, so only View and ViewGroup methods are available on it.
     */
    @NonNull
    public final FrameLayout numberButton;

    @NonNull
    public final TextView numberText;

    private SurahIndexItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout numberButton, @NonNull TextView numberText) {
        this.rootView = rootView;
        this.numberButton = numberButton;
        this.numberText = numberText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SurahIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurahIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand, so bind receives the item root;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.surah_index_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurahIndexItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the two lookups, so after a break it names whichever view was
        // missing first.
        missingId: {
            id = R.id.numberButton;
            FrameLayout numberButton = ViewBindings.findChildViewById(rootView, id);
            if (numberButton == null) {
                break missingId;
            }
            id = R.id.numberText;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            // Both views were found; the root must be a FrameLayout for this cast to succeed.
            return new SurahIndexItemBinding((FrameLayout) rootView, numberButton, numberText);
        }
        // The numeric id becomes its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
