// View binding of layout chapter_item (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hl.deeniyatsyllabus.R;

/**
 * Holds one chapter_item row: the root LinearLayout, exposed a second time as card, plus title and
 * subtitle texts.
 */
public final class ChapterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root view itself, the same instance that getRoot returns, not a separate child.
     */
    @NonNull
    public final LinearLayout card;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ChapterItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.card = card;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the row root's layout params are not generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call and addView follows if requested. bind therefore
        // receives the row root, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.chapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // card is taken by casting the root, because findChildViewById searches only below the
            // root and would not find it. This cast runs before any lookup, so a root of the wrong
            // type throws ClassCastException first. id needs no value yet, since no break can
            // occur before the next line assigns it.
            LinearLayout card = (LinearLayout) rootView;
            id = R.id.titleView;
            // After a break, id names the first missing view: titleView, then subtitleView.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            return new ChapterItemBinding((LinearLayout) rootView, card, titleView, subtitleView);
        }
        // getResourceName turns the id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
