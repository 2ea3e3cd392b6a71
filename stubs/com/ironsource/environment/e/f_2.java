// Stand-in for IronSource mediation SDK: the core pool size of its internal executor.
package com.ironsource.environment.e;

public class f_2 {
  public static int a() {
    return Runtime.getRuntime().availableProcessors();
  }
}
