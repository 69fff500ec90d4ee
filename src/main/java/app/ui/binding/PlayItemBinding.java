// View binding of layout multilevel_toc_item (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds the multilevel_toc_item layout, whatever the class name suggests: a FrameLayout root
 * holding a LinearLayout card, an ImageView icon and title and subtitle text views.
 */
public final class PlayItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private PlayItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout card, @NonNull ImageView icon, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is multilevel_toc_item; parent supplies layout params only, and
        // attaching happens by hand, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.multilevel_toc_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so on a break id identifies the first missing view
        // in the order card, icon, titleView, subtitleView.
        missingId: {
            id = R.id.card;
            LinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            // All four views were found; the cast requires the layout root to be a FrameLayout.
            return new PlayItemBinding((FrameLayout) rootView, card, icon, titleView, subtitleView);
        }
        // getResourceName converts the int id to its resource name so the error names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
