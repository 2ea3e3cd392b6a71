// Stand-in for skeleton (com.ethanhua.skeleton): binds a plain loading placeholder to a view.
package com.ethanhua.skeleton;

import android.view.View;

public final class Skeleton {
  private Skeleton() {}

  public static ViewSkeletonScreen.Builder bind(View view) {
    return new ViewSkeletonScreen.Builder(view);
  }
}
