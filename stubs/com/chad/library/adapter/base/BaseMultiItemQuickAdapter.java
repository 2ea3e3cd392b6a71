// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an adapter whose rows take their layout from the item type, and whose expandable items open and close in place.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {
  private final SparseIntArray layouts = new SparseIntArray();

  public BaseMultiItemQuickAdapter(List<T> data) {
    super(0, data);
  }

  protected void addItemType(int type, int layoutResId) {
    layouts.put(type, layoutResId);
  }

  @Override
  int getItemTypeOf(T item) {
    return item.getItemType();
  }

  @Override
  int getLayoutIdOf(int viewType) {
    return layouts.get(viewType);
  }

  /** Opens the expandable item at this adapter position: its sub items are put into the list right below it. */
  @SuppressWarnings("unchecked")
  public void expand(int position) {
    int index = position - getHeaderLayoutCount();
    T item = mData.get(index);
    if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem<?>) item).isExpanded()) return;
    AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
    List<T> subItems = (List<T>) expandable.getSubItems();
    mData.addAll(index + 1, subItems);
    expandable.setExpanded(true);
    notifyItemChanged(position);
    notifyItemRangeInserted(position + 1, subItems.size());
  }

  /** Closes the expandable item at this adapter position: the rows below it that expand put in (and theirs) are removed. */
  public void collapse(int position) {
    int index = position - getHeaderLayoutCount();
    int removed = collapseAt(index);
    notifyItemChanged(position);
    notifyItemRangeRemoved(position + 1, removed);
  }

  private int collapseAt(int index) {
    T item = mData.get(index);
    if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem<?>) item).isExpanded()) return 0;
    AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
    int removed = 0;
    for (int i = 0; i < expandable.getSubItems().size() && index + 1 < mData.size(); i++) {
      removed += collapseAt(index + 1) + 1;
      mData.remove(index + 1);
    }
    expandable.setExpanded(false);
    return removed;
  }
}
