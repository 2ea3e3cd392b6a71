package dispatchers;

import bx.b_2;
import bx.c_2;

public abstract class Dispatchers {

  /**
   * Both dispatchers are created once at class load and shared by every caller.
   */
  private static final c_2 defaultDispatcher = b_2.b("defaultCoroutineDispatcher");
  private static final c_2 networkDispatcher = b_2.b("networkCoroutineDispatcher");

  public static final c_2 getDefaultDispatcher() {
    return defaultDispatcher;
  }

  public static final c_2 getNetworkDispatcher() {
    return networkDispatcher;
  }

}
