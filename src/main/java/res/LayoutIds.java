/*
 * Gives the menu screen layout and its five premium banner layouts as plain int constants, so code
 * outside the R class can pick a layout id from this one place.
 */
package res;

import garmerio.free.vpn.unblock.proxy.R;

// Layout ids: the menu screen and its premium banners
public abstract class LayoutIds {
  public static final int menuActivity = R.layout.activity_menu_screen;

  public static final int bannerAdFree = R.layout.menu_banner_ad_free;

  public static final int bannerFreeTrialBlue = R.layout.menu_banner_free_trial_blue;

  public static final int bannerFreeTrialWhite = R.layout.menu_banner_free_trial_white;

  public static final int bannerPremiumBlueButton = R.layout.menu_banner_premium_blue_button;

  public static final int bannerPremiumOrangeButton = R.layout.menu_banner_premium_orange_button;
}
