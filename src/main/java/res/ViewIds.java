package res;

import garmerio.free.vpn.unblock.proxy.R;

// View ids: the menu screen's root and the buttons of its premium banners
public abstract class ViewIds {
  public static final int rateDialogRoot = R.id.rateDialogRoot;

  public static final int bannerAdFreeButton = R.id.bannerAdFreeButton;

  public static final int bannerFreeTrialButton = R.id.bannerFreeTrialButton;

  public static final int premiumBlueButton = R.id.premiumBlueButton;

  public static final int premiumOrangeButton = R.id.premiumOrangeButton;
}
