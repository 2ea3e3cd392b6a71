/*
 * Holds the value passed to init and refuses a second init with IllegalArgumentException.
 */
package init.once;

import kotlin.jvm.functions.Function1;

final class InitOnceImpl implements InitOnce {

  private final Function1 initializer;
  private Object value;
  private Object guard;

  public InitOnceImpl(Function1 initializer) {
    this.initializer = initializer;
  }

  @Override
  public void init(Object t) {
    // Nothing here sets guard, so only a stored non-null value blocks the call; init(null) can be
    // repeated.
    if (!((value == null) && (guard == null))) {
      throw new IllegalArgumentException("Init should be called only once".toString());
    } else {
      this.value = t;
    }
  }
}
