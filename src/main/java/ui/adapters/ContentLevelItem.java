/*
 * Table-of-contents row for a Content entry that heads an expandable group. bind picks the title
 * and subtitle from the entry, gives second-level entries a gradient chosen by category, and makes
 * the card toggle the group. setExpandableGroup has to run before the first tap, since the click
 * path reads and toggles that group.
 */
package ui.adapters;

import app.core.PlaybackController;

import app.typeface.TypefaceHelper;
import app.ui.binding.ContentLevelItemBinding;

import entity.Content;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import com.xwray.groupie.viewbinding.BindableItem;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hl.deeniyatsyllabus.R;

public class ContentLevelItem extends BindableItem<ContentLevelItemBinding> implements ExpandableItem {

    private Content topic;
    private PlaybackController controller;
    /**
     * Group toggled by this row; null until setExpandableGroup runs.
     */
    private ExpandableGroup listener;
    private ContentLevelItemBinding holder;

    public ContentLevelItem(Content topic, PlaybackController controller) {
        this.topic = topic;
        this.controller = controller;
    }

    @Override
    public void setExpandableGroup(ExpandableGroup listener) {
        this.listener = listener;
    }

    /**
     * The icon reflects the expanded state before the toggle, because onIconClicked calls this
     * first; the drawable must be Animatable or the cast fails.
     */
    private void updateIcon(ContentLevelItemBinding holder) {
        holder.icon.setImageResource(listener.isExpanded() ? R.drawable.avd_hide_password : R.drawable.avd_show_password);
        Drawable drawable = holder.icon.getDrawable();
        ((Animatable) drawable).start();
    }

    private void onIconClicked(ContentLevelItemBinding holder, View view) {
        updateIcon(holder);
        listener.onToggleExpanded();
    }

    @Override
    public int getLayout() {
        return R.layout.main_toc_item;
    }

    @Override
    protected ContentLevelItemBinding initializeViewBinding(View view) {
        return ContentLevelItemBinding.bind(view);
    }

    @Override
    public void bind(ContentLevelItemBinding holder, int position) {
        this.holder = holder;

        String title;
        // A non-empty getTopicUr becomes the title with getTopic shown beneath it; otherwise
        // getTopic is the title and the subtitle is hidden, so an entry with an empty getTopicUr
        // shows a single line.
        if (!TextUtils.isEmpty(topic.getTopicUr())) {
            title = topic.getTopicUr();
            String subtitle = topic.getTopic();
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        } else {
            title = topic.getTopic();
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.titleView.setText(TypefaceHelper.decorateArabicString(title));
        // getTopicType gives the level and getCategory the colour index.
        int level = topic.getTopicType();
        int colorIndex = topic.getCategory();
        // Only second-level entries get a coloured gradient background
        if (level == 2) {
            // Categories 1 to 5 map to their own gradient; 0 and any other value fall back to the
            // primary gradient. Entries at other levels keep the card's current background.
            if (colorIndex == 0) {
                holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.topic_gradient_primary));

            } else if (colorIndex == 1) {
                holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.topic_gradient_blue));

            } else if (colorIndex == 2) {
                holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.topic_gradient_green));

            } else if (colorIndex == 3) {
                holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.topic_gradient_orange));

            } else if (colorIndex == 4) {
                holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.topic_gradient_teal));

            } else if (colorIndex == 5) {
                holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.topic_gradient_purple));

            } else {
                holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.topic_gradient_primary));

            }
        }
        // Tapping anywhere on the card toggles the group.
        holder.card.setOnClickListener(v -> onIconClicked(holder, v));
    }

}
