// Stand-in for Groupie (com.github.lisawray.groupie, not served by the registry): the header row of an ExpandableGroup, told which group it opens and closes.
package com.xwray.groupie;

public interface ExpandableItem {

    void setExpandableGroup(ExpandableGroup onToggleListener);
}
