/*
 * Layout ids of the app info view and the in-app privacy policy screen, as constants.
 */
package app.base3;

import garmerio.free.vpn.unblock.proxy.R;

// Layout resource ids
public abstract class LayoutIds {
  public static final int appInfoView = R.layout.view_app_info;

  public static final int activityPrivacyPolicy = R.layout.activity_privacy_policy_in_app;
}
