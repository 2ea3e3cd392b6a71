// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a RecyclerView adapter over a list of items, with optional header views above them.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The adapter keeps the list it is given and shows it as is. Header views stack in one row at
 * position 0, so item i sits at adapter position i + getHeaderLayoutCount(). Holders are plain
 * BaseViewHolder, the only holder type callers use.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  private static final int HEADER_VIEW = Integer.MIN_VALUE;

  List<T> mData;
  private final int layoutResId;
  private LinearLayout headerLayout;
  private OnItemClickListener onItemClickListener;

  public BaseQuickAdapter(int layoutResId, List<T> data) {
    this.layoutResId = layoutResId;
    this.mData = data != null ? data : new ArrayList<T>();
  }

  public BaseQuickAdapter(int layoutResId) {
    this(layoutResId, null);
  }

  protected abstract void convert(K helper, T item);

  public interface OnItemClickListener {
    /** position is the index of the item in the data list. */
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public T getItem(int position) {
    return position >= 0 && position < mData.size() ? mData.get(position) : null;
  }

  public void replaceData(Collection<? extends T> data) {
    if (data != mData) {
      mData.clear();
      mData.addAll(data);
    }
    notifyDataSetChanged();
  }

  public void addHeaderView(View header) {
    boolean first = headerLayout == null;
    if (first) {
      headerLayout = new LinearLayout(header.getContext());
      headerLayout.setOrientation(LinearLayout.VERTICAL);
      headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    headerLayout.addView(header);
    if (first) notifyItemInserted(0);
  }

  int getHeaderLayoutCount() {
    return headerLayout != null ? 1 : 0;
  }

  /** View type of an item row; one type for all rows here. */
  int getItemTypeOf(T item) {
    return 0;
  }

  /** Row layout of an item view type. */
  int getLayoutIdOf(int viewType) {
    return layoutResId;
  }

  @Override
  public int getItemCount() {
    return getHeaderLayoutCount() + mData.size();
  }

  @Override
  public int getItemViewType(int position) {
    int index = position - getHeaderLayoutCount();
    return index < 0 ? HEADER_VIEW : getItemTypeOf(mData.get(index));
  }

  @SuppressWarnings("unchecked")
  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == HEADER_VIEW) {
      if (headerLayout.getParent() instanceof ViewGroup) {
        ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
      }
      return (K) new BaseViewHolder(headerLayout);
    }
    View row = LayoutInflater.from(parent.getContext()).inflate(getLayoutIdOf(viewType), parent, false);
    final K holder = (K) new BaseViewHolder(row);
    row.setOnClickListener(v -> {
      int index = holder.getAdapterPosition() - getHeaderLayoutCount();
      if (onItemClickListener != null && index >= 0) {
        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    int index = position - getHeaderLayoutCount();
    if (index >= 0) convert(holder, mData.get(index));
  }
}
