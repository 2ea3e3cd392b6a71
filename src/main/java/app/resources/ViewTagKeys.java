package app.resources;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids used as view tag keys
public abstract class ViewTagKeys {
  // The value last bound to a view (see app.image2.setTagIfChanged)
  public static final int BOUND_VALUE = R.id.bound_value;
}
