// View binding of layout book_list_item (written in the generated style).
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
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hl.deeniyatsyllabus.R;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Holds the ten child views of book_list_item: action bars, thumbnail, open and download icons, an
 * arc progress and a circular progress bar from third-party widget libraries, and the title and
 * author texts. All are required; bind fills every field or throws.
 */
public final class BookListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bookActionBar;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final ImageView openIcon;

    @NonNull
    public final ImageView downloadIcon;

    /**
     * ArcProgress comes from the circleprogress library, not the platform. The layout must declare
     * that class under download_progress, or the typed lookup in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final ArcProgress downloadProgress;

    /**
     * Found under the id progressBar. That id is in camel case, unlike the snake-case ids of the
     * other views, so this field name matches its id directly.
     */
    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final LinearLayout bookBottomBar;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final TextView author;

    @NonNull
    public final LinearLayout bookSecondaryActionBar;

    private BookListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bookActionBar, @NonNull ImageView thumb, @NonNull ImageView openIcon, @NonNull ImageView downloadIcon, @NonNull ArcProgress downloadProgress, @NonNull CircularProgressBar progressBar, @NonNull LinearLayout bookBottomBar, @NonNull TextView bookTitle, @NonNull TextView author, @NonNull LinearLayout bookSecondaryActionBar) {
        this.rootView = rootView;
        this.bookActionBar = bookActionBar;
        this.thumb = thumb;
        this.openIcon = openIcon;
        this.downloadIcon = downloadIcon;
        this.downloadProgress = downloadProgress;
        this.progressBar = progressBar;
        this.bookBottomBar = bookBottomBar;
        this.bookTitle = bookTitle;
        this.author = author;
        this.bookSecondaryActionBar = bookSecondaryActionBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root gets no parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView does it separately, so bind always sees the item
        // root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.book_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the current lookup's id. A break leaves the first missing view's id for
        // the message. Views are checked in the order book_action_bar, thumb, open_icon,
        // download_icon, download_progress, progressBar, book_bottom_bar, book_title, author,
        // book_secondary_action_bar, so with several absent only the earliest is reported.
        missingId: {
            id = R.id.book_action_bar;
            LinearLayout bookActionBar = ViewBindings.findChildViewById(rootView, id);
            if (bookActionBar == null) {
                break missingId;
            }
            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }
            id = R.id.open_icon;
            ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
            if (openIcon == null) {
                break missingId;
            }
            id = R.id.download_icon;
            ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }
            id = R.id.download_progress;
            // The generic lookup casts to the declared variable type. A plain view under this id
            // would throw ClassCastException here, before the remaining lookups run.
            ArcProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }
            id = R.id.progressBar;
            CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.book_bottom_bar;
            LinearLayout bookBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bookBottomBar == null) {
                break missingId;
            }
            id = R.id.book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }
            id = R.id.author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }
            id = R.id.book_secondary_action_bar;
            LinearLayout bookSecondaryActionBar = ViewBindings.findChildViewById(rootView, id);
            if (bookSecondaryActionBar == null) {
                break missingId;
            }
            // The root cast happens only after all ten lookups pass. A non-LinearLayout root gives
            // ClassCastException instead of the missing-view error.
            return new BookListItemBinding((LinearLayout) rootView, bookActionBar, thumb, openIcon, downloadIcon, downloadProgress, progressBar, bookBottomBar, bookTitle, author, bookSecondaryActionBar);
        }
        // The id becomes its package:id/name resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
