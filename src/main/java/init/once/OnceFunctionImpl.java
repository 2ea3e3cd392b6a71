/*
 * Runs the wrapped Function1 and keeps its result.
 */
package init.once;

import kotlin.jvm.functions.Function1;

final class OnceFunctionImpl implements OnceFunction {

  private final Function1 function;
  private Object result;

  public OnceFunctionImpl(Function1 function) {
    this.function = function;
  }

  @Override
  public Object invoke(Object arg) {
    // A stored non-null result makes any later call throw; if the function returned null, it can
    // run again.
    if (result != null) {
      throw new IllegalArgumentException("Init should be called only once".toString());
    } else {
      return result = function.invoke(arg);
    }
  }
}
