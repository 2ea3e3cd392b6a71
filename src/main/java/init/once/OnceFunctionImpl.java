package init.once;

import tu.l_2;

final class OnceFunctionImpl implements OnceFunction {

  private final l_2 function;
  private Object result;

  public OnceFunctionImpl(l_2 function) {
    this.function = function;
  }

  @Override
  public Object invoke(Object arg) {
    // Throws only after a non-null result. A null result lets the function run again.
    if (result != null) {
      throw new IllegalArgumentException("Init should be called only once".toString());
    } else {
      return result = function.invoke(arg);
    }
  }
}
