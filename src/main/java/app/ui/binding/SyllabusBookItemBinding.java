// View binding of layout syllabus_book_item (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds syllabus_book_item: a root LinearLayout holding a cover ImageView and a title TextView,
 * both looked up once in bind.
 */
public final class SyllabusBookItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    private SyllabusBookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SyllabusBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the item comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SyllabusBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout params; attaching is done separately, and it needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.syllabus_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SyllabusBookItemBinding bind(@NonNull View rootView) {
        int id;
        // cover_image is checked before title_text, and id is set before each lookup, so if both
        // are missing the error names cover_image.
        missingId: {
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when both views exist; the cast requires a LinearLayout root.
            return new SyllabusBookItemBinding((LinearLayout) rootView, coverImage, titleText);
        }
        // Converts the missing id into its package:type/entry name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
