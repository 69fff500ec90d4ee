/*
 * Expandable table-of-contents row for a Content entry, bound to the multilevel item layout. bind
 * fills the title and subtitle, colours the card by category and makes the card toggle its group.
 * setExpandableGroup must have run before the first tap, because the click path reads and flips
 * the group's expanded state.
 */
package ui.adapters;

import app.core.PlaybackController;

import app.ui.binding.PlayItemBinding;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import com.xwray.groupie.viewbinding.BindableItem;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hl.deeniyatsyllabus.R;

import entity.Content;

public class PlayToggleItem extends BindableItem<PlayItemBinding> implements ExpandableItem {

    private Content topic;
    private Activity activity;
    private PlaybackController controller;
    /**
     * Group this row controls; null until setExpandableGroup is called.
     */
    private ExpandableGroup listener;
    private PlayItemBinding holder;

    public PlayToggleItem(Activity activity, Content topic, PlaybackController controller) {
        this.topic = topic;
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void setExpandableGroup(ExpandableGroup listener) {
        this.listener = listener;
    }

    /**
     * Called before the toggle, so the icon is picked from the state being left; the loaded
     * drawable must be Animatable for the cast and start to work.
     */
    private void updateIcon(PlayItemBinding holder) {
        holder.icon.setImageResource(listener.isExpanded() ? R.drawable.avd_hide_password : R.drawable.avd_show_password);
        Drawable drawable = holder.icon.getDrawable();
        ((Animatable) drawable).start();
    }

    private void onIconClicked(PlayItemBinding holder, View view) {
        updateIcon(holder);
        listener.onToggleExpanded();
    }

    @Override
    public int getLayout() {
        return R.layout.multilevel_toc_item;
    }

    @Override
    protected PlayItemBinding initializeViewBinding(View view) {
        return PlayItemBinding.bind(view);
    }

    @Override
    public void bind(PlayItemBinding holder, int position) {
        this.holder = holder;

        String title;
        // A non-empty getTopicUr is the title with getTopic as the subtitle; otherwise getTopic
        // alone is shown and the subtitle is hidden.
        if (!TextUtils.isEmpty(topic.getTopicUr())) {
            title = topic.getTopicUr();
            String subtitle = topic.getTopic();
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        } else {
            title = topic.getTopic();
            holder.subtitleView.setVisibility(View.GONE);
        }
        // Unlike ColorCodedItem and ContentLevelItem, the title is set as plain text without
        // TypefaceHelper decoration.
        holder.titleView.setText(title);
        // Mapped indexes are 0 to 6. Every other value leaves the existing background.
        int colorIndex = topic.getCategory();
        // Categories 0 and 6 share the primary light drawable, while 1 to 5 each have their own.
        if (colorIndex == 0) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_primary_light_selectable));

        } else if (colorIndex == 1) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_dark_blue_selectable));

        } else if (colorIndex == 2) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_primary_green_selectable));

        } else if (colorIndex == 3) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_orange_selectable));

        } else if (colorIndex == 4) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_teal_selectable));

        } else if (colorIndex == 5) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_light_purple_selectable));

        } else if (colorIndex == 6) {
            holder.card.setBackground(ContextCompat.getDrawable(holder.card.getContext(), R.drawable.rounded_primary_light_selectable));
        }

        // Tapping anywhere on the card expands or collapses the group.
        holder.card.setOnClickListener(v -> onIconClicked(holder, v));
    }
}
