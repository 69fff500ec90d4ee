// View binding of layout activity_topic_index (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Holds the activity_topic_index views: toolbar, title text and a nested content binding. Fields
 * are final and set once, so the binding always points at the tree given to bind.
 */
public final class ActivityTopicIndexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    /**
     * This is a binding of the included content layout, not a plain view. Its own fields give
     * access to the views inside it.
     */
    @NonNull
    public final ContentTopicIndexBinding content;

    private ActivityTopicIndexBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull ContentTopicIndexBinding content) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, no parent params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView does it when requested, which keeps bind working on
        // the layout root and requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_topic_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicIndexBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it names the first missing view. Here
        // toolbar is checked first, then title, then content.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The nested binding is built last, so the outer toolbar and title are confirmed
            // present before any error from inside content can arise.
            ContentTopicIndexBinding content = ContentTopicIndexBinding.bind(contentView);
            // The cast to LinearLayout follows all lookups. A root of another class yields
            // ClassCastException rather than the missing-id message.
            return new ActivityTopicIndexBinding((LinearLayout) rootView, toolbar, title, content);
        }
        // The id is turned into its package:id/name resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
