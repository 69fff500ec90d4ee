// View binding of layout content_course (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Holds the content_course views: a NestedScrollView root with description, subtitle, syllabus
 * description and title texts and a RecyclerView. When bound as a nested binding, its root is the
 * included content view, so every search stays inside that subtree.
 */
public final class ContentCourseBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView description;

    /**
     * A RecyclerView placed inside the NestedScrollView root. Scrolling of the list and of the
     * page both involve this pairing.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView syllabusDescription;

    /**
     * The id title also appears in other layouts. Lookups are limited to this binding's root, so a
     * title elsewhere in the same screen is not picked up here.
     */
    @NonNull
    public final TextView title;

    private ContentCourseBinding(@NonNull NestedScrollView rootView, @NonNull TextView description, @NonNull RecyclerView recyclerView, @NonNull TextView subtitle, @NonNull TextView syllabusDescription, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.syllabusDescription = syllabusDescription;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, no parent provides layout params for the scroll root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call and addView is done by hand, so bind
        // receives the NestedScrollView. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.content_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentCourseBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being sought. The first failed lookup breaks out and leaves that id for
        // the message. Checks run in the order description, recyclerView, subtitle,
        // syllabusDescription, title.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // The generic lookup casts to RecyclerView. A view of another class under this id
            // throws ClassCastException instead of reporting a missing view.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.syllabusDescription;
            TextView syllabusDescription = ViewBindings.findChildViewById(rootView, id);
            if (syllabusDescription == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed. A root that is not a
            // NestedScrollView raises ClassCastException.
            return new ContentCourseBinding((NestedScrollView) rootView, description, recyclerView, subtitle, syllabusDescription, title);
        }
        // The id becomes its package:id/name resource name. When this binding is built from an
        // outer binding's bind, this exception passes through and stops the outer bind as well.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
