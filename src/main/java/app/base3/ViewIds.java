package app.base3;

import garmerio.free.vpn.unblock.proxy.R;

// View ids: AppInfoView, the P2P app row and the in-app privacy policy page
public abstract class ViewIds {
  public static final int rootLayout = R.id.rootLayout;

  public static final int mask = R.id.mask;

  public static final int ivAppIcon = R.id.ivAppIcon;

  public static final int tvAppName = R.id.tvAppName;

  public static final int itemName = R.id.tv_app_name;

  public static final int itemIcon = R.id.iv_app_icon;

  public static final int webView = R.id.webView;
}
