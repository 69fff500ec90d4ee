// Stand-in for Groupie (com.github.lisawray.groupie, not served by the registry): receives row changes of a group, with positions counted inside that group.
package com.xwray.groupie;

public interface GroupDataObserver {

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);
}
