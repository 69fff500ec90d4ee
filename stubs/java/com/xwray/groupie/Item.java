// Stand-in for Groupie (com.github.lisawray.groupie, not served by the registry): one row: a layout, a view holder made for it, and the binding of data to it.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class Item<VH extends GroupieViewHolder> implements Group {

    @LayoutRes
    public abstract int getLayout();

    @NonNull
    public abstract VH createViewHolder(@NonNull View itemView);

    public abstract void bind(@NonNull VH viewHolder, int position);

    /** Rows of the same layout share a view type. */
    public int getViewType() {
        return getLayout();
    }

    /** Spans this row takes in a grid; the whole row by default. */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position == 0) {
            return this;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
    }

    @Override
    public int getPosition(Item item) {
        return this == item ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        // a single row never changes its row count
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
    }
}
