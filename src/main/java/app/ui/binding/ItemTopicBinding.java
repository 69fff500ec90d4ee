// View binding of layout item_topic (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Caches the five views of item_topic, three text views and two image buttons, under the root
 * LinearLayout; bind sets them once and the final fields never change.
 */
public final class ItemTopicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView secondaryTitleText;

    @NonNull
    public final TextView pageText;

    @NonNull
    public final ImageButton videoButton;

    @NonNull
    public final ImageButton topicButton;

    private ItemTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView secondaryTitleText, @NonNull TextView pageText, @NonNull ImageButton videoButton, @NonNull ImageButton topicButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.secondaryTitleText = secondaryTitleText;
        this.pageText = pageText;
        this.videoButton = videoButton;
        this.topicButton = topicButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached and has
        // no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching is kept separate so inflate always
        // returns the item root that bind needs. With attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss; because id is assigned before
        // each lookup, it holds the missing view's id after the break, so a layout lacking both
        // videoButton and topicButton reports videoButton.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.secondaryTitleText;
            TextView secondaryTitleText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTitleText == null) {
                break missingId;
            }
            id = R.id.pageText;
            TextView pageText = ViewBindings.findChildViewById(rootView, id);
            if (pageText == null) {
                break missingId;
            }
            id = R.id.videoButton;
            ImageButton videoButton = ViewBindings.findChildViewById(rootView, id);
            if (videoButton == null) {
                break missingId;
            }
            id = R.id.topicButton;
            ImageButton topicButton = ViewBindings.findChildViewById(rootView, id);
            if (topicButton == null) {
                break missingId;
            }
            // Reached only when all five views were found; the root must be a LinearLayout or the
            // cast throws.
            return new ItemTopicBinding((LinearLayout) rootView, titleText, secondaryTitleText, pageText, videoButton, topicButton);
        }
        // The label and this local variable share the name missingId without clashing, since
        // statement labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying the resource name, not a null return, so
        // callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
