// Stand-in for Groupie (com.github.lisawray.groupie, not served by the registry): a group of list items, flattened by GroupAdapter.
package com.xwray.groupie;

public interface Group {

    /** Number of rows this group shows now. */
    int getItemCount();

    /** The row at position, counted inside this group. */
    Item getItem(int position);

    /** Position of item inside this group, or -1. */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
