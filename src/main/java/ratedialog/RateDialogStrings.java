package ratedialog;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids: the rate dialog's message after a rating (takes the message)
public abstract class RateDialogStrings {
  public static final int ratingMessage = R.string.rate_rating_message;
}
