// View binding of layout video_list_item (written in the generated style): a playlist group header row.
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
 * Despite its name this is a ViewBinding for video_list_item, not a RecyclerView.ViewHolder: it
 * holds a FrameLayout root and eight required children found by id, several of whose ids differ
 * from the field names.
 */
public final class VideoViewHolder implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from the id alternate_resource_button.
     */
    @NonNull
    public final ImageView alternateButton;

    /**
     * Bound from the id video_row_container.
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
    public final ImageView playButton;

    @NonNull
    public final TextView titleView;

    private VideoViewHolder(@NonNull FrameLayout rootView, @NonNull ImageView alternateButton, @NonNull LinearLayout container, @NonNull ImageView coverView, @NonNull TextView descriptionView, @NonNull TextView durationView, @NonNull ImageView menuButton, @NonNull ImageView playButton, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.alternateButton = alternateButton;
        this.container = container;
        this.coverView = coverView;
        this.descriptionView = descriptionView;
        this.durationView = durationView;
        this.menuButton = menuButton;
        this.playButton = playButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoViewHolder inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are dropped; rows in a list should come
        // from the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params without attaching; addView follows only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.video_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoViewHolder bind(@NonNull View rootView) {
        int id;
        // The labelled block tracks the id being sought: each lookup sets id first, and a missing
        // view breaks out so the message names that id, e.g. a layout lacking cover_view and
        // menu_button reports cover_view, because lookups run in the order shown.
        missingId: {
            // The lookup order here is alternate_resource_button, video_row_container, cover_view,
            // description_view, duration_view, menu_button, play_button, title_view, which is not
            // the order of the XML names alphabetically.
            id = R.id.alternate_resource_button;
            ImageView alternateButton = ViewBindings.findChildViewById(rootView, id);
            if (alternateButton == null) {
                break missingId;
            }
            id = R.id.video_row_container;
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
            id = R.id.play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Reached only when all eight views exist; the root must be a FrameLayout for the
            // cast.
            return new VideoViewHolder((FrameLayout) rootView, alternateButton, container, coverView, descriptionView, durationView, menuButton, playButton, titleView);
        }
        // getResourceName gives the id's package:type/name form, used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
