// View binding of layout syllabus_item (written in the generated style).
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
 * The syllabus_item layout is a lone TextView, so the root and titleText are the same view and
 * bind never searches children.
 */
public final class SyllabusItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView titleText;

    private SyllabusItemBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SyllabusItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes have no container to apply to; use the
        // other overload inside a list.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SyllabusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives correct layout params; addView
        // follows only on request, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.syllabus_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SyllabusItemBinding bind(@NonNull View rootView) {
        // Kept as a runtime check since the annotation alone does not stop a Java caller passing
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a TextView, or this cast throws ClassCastException.
        TextView titleText = (TextView) rootView;
        return new SyllabusItemBinding((TextView) rootView, titleText);
    }
}
