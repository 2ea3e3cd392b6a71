// Stand-in for IronSource mediation SDK: the shared adapter config object; keeps the flag it is given.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
  private static final SupersonicConfig CONFIG = new SupersonicConfig();

  private boolean clientSideCallbacks;

  public static SupersonicConfig getConfigObj() {
    return CONFIG;
  }

  public void setClientSideCallbacks(boolean clientSideCallbacks) {
    this.clientSideCallbacks = clientSideCallbacks;
  }
}
