// View binding of layout item_download (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds one item_download row: a LinearLayout root with five TextViews, two ImageViews and a
 * delete ImageButton, each exposed as a final field. The constructor is private, so a row binding
 * exists only after bind has found all eight views.
 */
public final class ItemDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bookText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView typeText;

    private ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView bookText, @NonNull ImageView coverImage, @NonNull ImageButton deleteButton, @NonNull TextView languageText, @NonNull TextView sizeText, @NonNull TextView titleText, @NonNull ImageView typeIcon, @NonNull TextView typeText) {
        this.rootView = rootView;
        this.bookText = bookText;
        this.coverImage = coverImage;
        this.deleteButton = deleteButton;
        this.languageText = languageText;
        this.sizeText = sizeText;
        this.titleText = titleText;
        this.typeIcon = typeIcon;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to the inflater only for layout params and never attaches during
     * inflation. The root is added with addView afterwards when attachToParent is true, and bind
     * then resolves the children.
     */
    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs eight lookups in the order book_text, cover_image, delete_button, language_text,
     * size_text, title_text, type_icon, type_text. id is reassigned before each one, so on a break
     * it holds the first missing view. Example: with cover_image and type_text both absent, the
     * loop stops at the second lookup and the message names cover_image.
     */
    @NonNull
    public static ItemDownloadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.book_text;
            TextView bookText = ViewBindings.findChildViewById(rootView, id);
            if (bookText == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.delete_button;
            // findChildViewById is generic, so a view with this id that is not an ImageButton
            // fails here with ClassCastException rather than the missing-view exception.
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.language_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.size_text;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.type_icon;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.type_text;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Five of them are TextViews, so
            // swapping two would still compile but would put the wrong view behind each field. The
            // root must be a LinearLayout for the cast.
            return new ItemDownloadBinding((LinearLayout) rootView, bookText, coverImage, deleteButton, languageText, sizeText, titleText, typeIcon, typeText);
        }
        // Converts the id from the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
