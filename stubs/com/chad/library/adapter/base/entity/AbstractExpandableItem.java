// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a list item with sub items that the adapter shows below it while it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
  private final List<T> subItems = new ArrayList<>();
  private boolean expanded;

  /** Depth of the item in the tree: 0 for a top item, 1 for its sub items. */
  public abstract int getLevel();

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public List<T> getSubItems() {
    return subItems;
  }

  public void addSubItem(T subItem) {
    subItems.add(subItem);
  }
}
