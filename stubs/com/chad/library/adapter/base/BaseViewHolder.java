// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a view holder that finds views in its row by id and sets their content.
package com.chad.library.adapter.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The setters here return nothing, unlike the library's BaseViewHolder, whose setters return the
 * holder so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  private final SparseArray<View> views = new SparseArray<>();

  public BaseViewHolder(View view) {
    super(view);
  }

  @SuppressWarnings("unchecked")
  public <V extends View> V getView(int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = itemView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (V) view;
  }

  public void setText(int viewId, CharSequence text) {
    this.<TextView>getView(viewId).setText(text);
  }

  public void setTextColor(int viewId, int color) {
    this.<TextView>getView(viewId).setTextColor(color);
  }

  public void setImageBitmap(int viewId, Bitmap bitmap) {
    this.<ImageView>getView(viewId).setImageBitmap(bitmap);
  }

  public void setImageDrawable(int viewId, Drawable drawable) {
    this.<ImageView>getView(viewId).setImageDrawable(drawable);
  }

  public void setChecked(int viewId, boolean checked) {
    ((Checkable) getView(viewId)).setChecked(checked);
  }
}
