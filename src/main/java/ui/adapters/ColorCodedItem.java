/*
 * Header row for an expandable group: it shows a decorated title, tints second-level headers by a
 * colour index, and expands or collapses its group when tapped. The group arrives through
 * setExpandableGroup, which must run before the first tap, because the click path reads the
 * group's expanded state and then toggles it.
 */
package ui.adapters;

import app.core.PlaybackController;

import app.typeface.TypefaceHelper;
import app.ui.binding.ItemHeaderBinding;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import com.xwray.groupie.viewbinding.BindableItem;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hl.deeniyatsyllabus.R;

public class ColorCodedItem extends BindableItem<ItemHeaderBinding> implements ExpandableItem {

    private int colorIndex;
    private int level;
    private String title;
    private PlaybackController controller;
    /**
     * Group this header expands; null until setExpandableGroup is called, and read on every tap.
     */
    private ExpandableGroup listener;
    private ItemHeaderBinding holder;

    public ColorCodedItem(int colorIndex, int level, String title, PlaybackController controller) {
        this.colorIndex = colorIndex;
        this.level = level;
        this.title = title;
        this.controller = controller;
    }

    @Override
    public void setExpandableGroup(ExpandableGroup listener) {
        this.listener = listener;
    }

    /**
     * Picks the icon from the expanded state, then starts its animation; the cast needs the
     * resource to load as an Animatable drawable.
     */
    private void updateIcon(ItemHeaderBinding holder) {
        holder.iconView.setImageResource(listener.isExpanded() ? R.drawable.avd_hide_password : R.drawable.avd_show_password);
        Drawable drawable = holder.iconView.getDrawable();
        ((Animatable) drawable).start();
    }

    /**
     * The icon is picked from the old state, and only then is the group expanded or collapsed.
     */
    private void onIconClicked(ItemHeaderBinding holder, View view) {
        updateIcon(holder);
        listener.onToggleExpanded();
    }

    @Override
    public int getLayout() {
        return R.layout.header_item;
    }

    @Override
    protected ItemHeaderBinding initializeViewBinding(View view) {
        return ItemHeaderBinding.bind(view);
    }

    @Override
    public void bind(ItemHeaderBinding holder, int position) {
        this.holder = holder;

        holder.labelView.setText(TypefaceHelper.decorateArabicString(title));
        // Only second-level headers are tinted by their colour index
        if (level == 2) {
            // Indexes 1 to 5 each get their own drawable; 0 and every other value, such as 6 or
            // -1, fall back to the primary light background. Headers at any other level keep the
            // background they already have.
            if (colorIndex == 0) {
                holder.container.setBackground(ContextCompat.getDrawable(holder.container.getContext(), R.drawable.rounded_primary_light_selectable));

            } else if (colorIndex == 1) {
                holder.container.setBackground(ContextCompat.getDrawable(holder.container.getContext(), R.drawable.rounded_dark_blue_selectable));

            } else if (colorIndex == 2) {
                holder.container.setBackground(ContextCompat.getDrawable(holder.container.getContext(), R.drawable.rounded_primary_green_selectable));

            } else if (colorIndex == 3) {
                holder.container.setBackground(ContextCompat.getDrawable(holder.container.getContext(), R.drawable.rounded_orange_selectable));

            } else if (colorIndex == 4) {
                holder.container.setBackground(ContextCompat.getDrawable(holder.container.getContext(), R.drawable.rounded_teal_selectable));

            } else if (colorIndex == 5) {
                holder.container.setBackground(ContextCompat.getDrawable(holder.container.getContext(), R.drawable.rounded_light_purple_selectable));

            } else {
                holder.container.setBackground(ContextCompat.getDrawable(holder.container.getContext(), R.drawable.rounded_primary_light_selectable));

            }
        }

        // The whole container, not only the icon, triggers the toggle.
        holder.container.setOnClickListener(v -> onIconClicked(holder, v));
    }

}
