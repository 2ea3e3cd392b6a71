// Stand-in for IronSource mediation SDK: the banner container; a loaded ad is a plain child view.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
  private final Activity activity;
  private final ISBannerSize size;
  private LevelPlayBannerListener levelPlayBannerListener;
  private String placementName;
  private boolean destroyed;

  public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
    super(activity);
    this.activity = activity;
    this.size = size;
  }

  public Activity getActivity() {
    return activity;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  public LevelPlayBannerListener getLevelPlayBannerListener() {
    return levelPlayBannerListener;
  }

  public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
    this.levelPlayBannerListener = listener;
  }

  /** The placement the last load was asked for (kept so a run can read it). */
  public String getPlacementName() {
    return placementName;
  }

  ISBannerSize getSize() {
    return size;
  }

  void setPlacementName(String placementName) {
    this.placementName = placementName;
  }

  void destroy() {
    destroyed = true;
    levelPlayBannerListener = null;
    removeAllViews();
  }
}
