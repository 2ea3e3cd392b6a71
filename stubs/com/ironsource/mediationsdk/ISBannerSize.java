// Stand-in for IronSource mediation SDK: a banner size (dp) with its adaptive flag.
package com.ironsource.mediationsdk;

public class ISBannerSize {
  public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

  final int width;
  final int height;
  private boolean adaptive;

  ISBannerSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public boolean isAdaptive() {
    return adaptive;
  }

  public void setAdaptive(boolean adaptive) {
    this.adaptive = adaptive;
  }
}
