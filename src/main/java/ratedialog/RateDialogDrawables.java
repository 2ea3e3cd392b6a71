package ratedialog;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids: the rate dialog's window background
public abstract class RateDialogDrawables {
  public static final int background = R.drawable.rate_dialog_background;
}
