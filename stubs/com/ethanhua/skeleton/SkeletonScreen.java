// Stand-in for skeleton (com.ethanhua.skeleton): a placeholder that can be shown and hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
  void show();

  void hide();
}
