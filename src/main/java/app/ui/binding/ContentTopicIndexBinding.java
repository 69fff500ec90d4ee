// View binding of layout content_topic_index (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds content_topic_index: a LinearLayout root with a colour bar, two text views and a
 * RecyclerView for the topic list.
 */
public final class ContentTopicIndexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View because bind asks for no subclass, so a view of any type with the id
     * colorBar satisfies it.
     */
    @NonNull
    public final View colorBar;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RecyclerView topicList;

    private ContentTopicIndexBinding(@NonNull LinearLayout rootView, @NonNull View colorBar, @NonNull TextView contentView, @NonNull TextView subtitleView, @NonNull RecyclerView topicList) {
        this.rootView = rootView;
        this.colorBar = colorBar;
        this.contentView = contentView;
        this.subtitleView = subtitleView;
        this.topicList = topicList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTopicIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentTopicIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_topic_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up colorBar, contentView, subtitleView and topicList in that order, breaking out at
     * the first null. Example: if contentView and topicList are both missing, id still equals
     * R.id.contentView and the message names it. The root must be a LinearLayout for the cast.
     */
    @NonNull
    public static ContentTopicIndexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.colorBar;
            View colorBar = ViewBindings.findChildViewById(rootView, id);
            if (colorBar == null) {
                break missingId;
            }
            id = R.id.contentView;
            // findChildViewById is generic, so a view found under this id that is not a TextView
            // fails with ClassCastException at this assignment, not with the missing-view
            // exception.
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.topicList;
            RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
            if (topicList == null) {
                break missingId;
            }
            return new ContentTopicIndexBinding((LinearLayout) rootView, colorBar, contentView, subtitleView, topicList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
