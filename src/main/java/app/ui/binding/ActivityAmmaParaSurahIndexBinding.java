// View binding of layout activity_amma_para_surah_index (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * All three view references are found once in bind and kept for the lifetime of the binding.
 */
public final class ActivityAmmaParaSurahIndexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, built from the view with id content by ContentListBinding.bind.
     */
    @NonNull
    public final ContentListBinding content;

    @NonNull
    public final Toolbar toolbar;

    private ActivityAmmaParaSurahIndexBinding(@NonNull LinearLayout rootView, @NonNull ContentListBinding content, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAmmaParaSurahIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAmmaParaSurahIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand afterwards. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_amma_para_surah_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAmmaParaSurahIndexBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: when a required view is missing, the code breaks out with id still set
        // to that view's id and skips the constructor. The lines after the block therefore run
        // only when a view is absent.
        missingId: {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            ContentListBinding binding_content = ContentListBinding.bind(content);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityAmmaParaSurahIndexBinding((LinearLayout) rootView, binding_content, toolbar);
        }
        // id holds the last id tried, so the message names the first required view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
