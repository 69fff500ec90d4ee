// View binding of layout video_item (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds video_item: a FrameLayout root holding a LinearLayout card, title and subtitle TextViews,
 * and two ImageButtons for play and download, all of which bind requires.
 */
public final class VideoItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout card;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final ImageButton downloadButton;

    private VideoItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout card, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageButton playButton, @NonNull ImageButton downloadButton) {
        this.rootView = rootView;
        this.card = card;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.playButton = playButton;
        this.downloadButton = downloadButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes have nothing to apply to; inside a list use
        // the overload that takes the parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but left detached; it is added only
        // when attachToParent is true, and then the parent must not be null.
        View root = inflater.inflate(R.layout.video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out leaves id on the view that was
        // not found; the order is card, titleView, subtitleView, playButton, downloadButton, and
        // only the first absent one is reported.
        missingId: {
            id = R.id.card;
            LinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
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
            // Both buttons are looked up as ImageButton, so views of another class under these ids
            // fail the cast in findChildViewById's caller.
            id = R.id.playButton;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.downloadButton;
            ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            // Only reached after all five lookups succeed; the root cast expects a FrameLayout.
            return new VideoItemBinding((FrameLayout) rootView, card, titleView, subtitleView, playButton, downloadButton);
        }
        // The id becomes a package:type/name string so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
