/*
 * Gathers view ids into one class as static int constants. Each is a plain alias of the R.id entry
 * of the same name, so Java callers can reach these views through this holder, which keeps no
 * state of its own.
 */
package views;

import garmerio.free.vpn.unblock.proxy.R;

// View ids: the rate dialog binding (also the menu screen's layout)
public abstract class ViewIds {
  public static final int titleText = R.id.titleText;

  public static final int iconImage = R.id.iconImage;

  public static final int subtitleText = R.id.subtitleText;

  public static final int ratingLabel = R.id.ratingLabel;

  public static final int submitButton = R.id.submitButton;

  public static final int laterButton = R.id.laterButton;

  public static final int closeIcon = R.id.closeIcon;

  public static final int messageText = R.id.messageText;

  public static final int contentFrame = R.id.contentFrame;
}
