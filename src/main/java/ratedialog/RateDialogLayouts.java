package ratedialog;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids: the rate dialog's layout
public abstract class RateDialogLayouts {
  public static final int dialog = R.layout.dialog_rate_us;
}
