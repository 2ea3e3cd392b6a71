package texts;

import garmerio.free.vpn.unblock.proxy.R;

// Strings of the rate dialog's report: the header above the device information
public abstract class RateDialogStrings {
  public static final int header = R.string.debug_report_header;
}
