package ratedialog;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids: views of the rate dialog
public abstract class RateDialogIds {
  public static final int ratingAnchor = R.id.ratingAnchor;

  public static final int ratingBar = R.id.ratingBar;

  public static final int closeButton = R.id.closeButton;

  public static final int messageText = R.id.messageText;
}
