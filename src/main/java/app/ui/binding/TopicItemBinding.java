// View binding of layout topic_item (written in the generated style).
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.hl.deeniyatsyllabus.R;

/**
 * Binds topic_item: a FrameLayout root with a LinearLayout card, two TextViews and a FlexboxLayout
 * container, each found by id in bind and all required.
 */
public final class TopicItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout card;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final FlexboxLayout container;

    private TopicItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout card, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull FlexboxLayout container) {
        this.rootView = rootView;
        this.card = card;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are ignored; list rows should use the
        // three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is attached only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block keeps id at the last id tried, so the first failed lookup breaks out
        // and the code after the block names exactly that id; lookups go in field order, so a
        // layout lacking both titleView and container reports only titleView.
        missingId: {
            id = R.id.card;
            LinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.container;
            FlexboxLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // Reached only when all four views were found; the cast requires the layout's root to
            // be a FrameLayout.
            return new TopicItemBinding((FrameLayout) rootView, card, titleView, subtitleView, container);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
