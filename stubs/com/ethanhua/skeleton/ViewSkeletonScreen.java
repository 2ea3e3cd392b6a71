// Stand-in for skeleton (com.ethanhua.skeleton): shows an inflated layout over the bound view (inside it when it is a ViewGroup, else in its parent) and removes it on hide.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The library swaps the target out of its parent for the skeleton view, while this stub leaves the
 * target in place and adds the placeholder beside or inside it, with no shimmer.
 */
public final class ViewSkeletonScreen implements SkeletonScreen {
  private final View target;
  private final int layoutRes;
  private View placeholder;

  private ViewSkeletonScreen(View target, int layoutRes) {
    this.target = target;
    this.layoutRes = layoutRes;
  }

  @Override
  public void show() {
    if (placeholder != null && placeholder.getParent() != null) return;
    ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
    if (placeholder == null) {
      placeholder = LayoutInflater.from(target.getContext()).inflate(layoutRes, host, false);
    }
    host.addView(placeholder);
  }

  @Override
  public void hide() {
    if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
      ((ViewGroup) placeholder.getParent()).removeView(placeholder);
    }
  }

  public static final class Builder {
    private final View target;
    private int layoutRes;

    Builder(View target) {
      this.target = target;
    }

    /**
     * Without load, layoutRes stays 0, where the library falls back to its own default skeleton
     * layout.
     */
    public Builder load(int layoutRes) {
      this.layoutRes = layoutRes;
      return this;
    }

    public ViewSkeletonScreen show() {
      ViewSkeletonScreen screen = new ViewSkeletonScreen(target, layoutRes);
      screen.show();
      return screen;
    }
  }
}
