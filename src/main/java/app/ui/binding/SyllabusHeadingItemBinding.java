// View binding of layout syllabus_heading_item (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.hl.deeniyatsyllabus.R;

/**
 * The layout's root view is itself the heading TextView, so rootView and headingText hold the same
 * object and bind has no child ids to look up or report as missing.
 */
public final class SyllabusHeadingItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView headingText;

    private SyllabusHeadingItemBinding(@NonNull TextView rootView, @NonNull TextView headingText) {
        this.rootView = rootView;
        this.headingText = headingText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SyllabusHeadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to apply to; pass the
        // parent through the three-argument form when the row goes into a list.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SyllabusHeadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but never attached here, so its layout params shape the root; it is
        // added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.syllabus_heading_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SyllabusHeadingItemBinding bind(@NonNull View rootView) {
        // The check runs at runtime because @NonNull is not enforced for Java callers.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException when given the root of any layout whose top view is
        // not a TextView.
        TextView headingText = (TextView) rootView;
        return new SyllabusHeadingItemBinding((TextView) rootView, headingText);
    }
}
