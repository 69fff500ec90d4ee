// View binding of layout compact_video_list_item (written in the generated style): a playlist leaf row.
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
 * Holds the views of one compact_video_list_item row under a FrameLayout root: cover image, title,
 * description, duration text, a menu button, an alternate-resource button and the inner row
 * container. It implements ViewBinding and extends no class, so a list adapter has to wrap it in
 * its own holder. bind requires all seven views and fills every field or throws.
 */
public final class CompactVideoViewHolder implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under the id alternate_resource_button. The field name is shorter than the id.
     */
    @NonNull
    public final ImageView alternateButton;

    /**
     * Found under the id video_row_container, not container. It is a child of the FrameLayout
     * root, so the root and this field are different views.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final TextView titleView;

    private CompactVideoViewHolder(@NonNull FrameLayout rootView, @NonNull ImageView alternateButton, @NonNull LinearLayout container, @NonNull ImageView coverView, @NonNull TextView descriptionView, @NonNull TextView durationView, @NonNull ImageView menuButton, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.alternateButton = alternateButton;
        this.container = container;
        this.coverView = coverView;
        this.descriptionView = descriptionView;
        this.durationView = durationView;
        this.menuButton = menuButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompactVideoViewHolder inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout params are not derived from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompactVideoViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and addView is used on request instead. This keeps the
        // FrameLayout root as bind's input, and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.compact_video_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompactVideoViewHolder bind(@NonNull View rootView) {
        int id;
        // id tracks each lookup in turn. A break reports the first missing view in the order
        // alternate_resource_button, video_row_container, cover_view, description_view,
        // duration_view, menu_button, title_view.
        missingId: {
            id = R.id.alternate_resource_button;
            ImageView alternateButton = ViewBindings.findChildViewById(rootView, id);
            if (alternateButton == null) {
                break missingId;
            }
            id = R.id.video_row_container;
            // The generic lookup casts to LinearLayout. A view of another class under this id
            // throws ClassCastException here rather than the missing-view error.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.cover_view;
            ImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }
            id = R.id.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.duration_view;
            TextView durationView = ViewBindings.findChildViewById(rootView, id);
            if (durationView == null) {
                break missingId;
            }
            id = R.id.menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after every child is found. Any other root type
            // gives ClassCastException.
            return new CompactVideoViewHolder((FrameLayout) rootView, alternateButton, container, coverView, descriptionView, durationView, menuButton, titleView);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the exception
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
