// View binding of layout activity_course (written in the generated style).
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
 * Holds the activity_course views that bind found. Each field is set once in the constructor and
 * never reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityCourseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentCourseBinding content;

    @NonNull
    public final Toolbar toolbar;

    private ActivityCourseBinding(@NonNull LinearLayout rootView, @NonNull ContentCourseBinding content, @NonNull Toolbar toolbar) {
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
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflater has no parent from which to build layout params for
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, then adds the root itself. The
        // parent can still shape the root's layout params, and bind always receives the layout's
        // own root rather than the parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCourseBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up. When a lookup fails and breaks out of this block,
        // the code below names exactly that view. content is checked first, so if both views are
        // absent the error names content.
        missingId: {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The nested bind can itself throw, naming a view missing inside content, before
            // toolbar is ever looked up.
            ContentCourseBinding binding_content = ContentCourseBinding.bind(content);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityCourseBinding((LinearLayout) rootView, binding_content, toolbar);
        }
        // getResourceName turns the numeric id into its readable package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
