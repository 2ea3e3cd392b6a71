// Stand-in for IronSource mediation SDK: callback told when IronSource.init has completed.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
  void onInitializationComplete();
}
