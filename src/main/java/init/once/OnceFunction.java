/*
 * Declares a one-argument call. FACTORY, the shared OnceFunctionFactory instance, wraps a
 * Function1 in a OnceFunctionImpl that permits a single run.
 */
package init.once;

import kotlin.jvm.functions.Function1;

public interface OnceFunction {

  Object invoke(Object obj);

  final class OnceFunctionFactory {

    static final OnceFunctionFactory INSTANCE = new OnceFunctionFactory();

    private OnceFunctionFactory() {
    }

    public final OnceFunction create(Function1 fn) {
      return new OnceFunctionImpl(fn);
    }
  }

  OnceFunctionFactory FACTORY = OnceFunctionFactory.INSTANCE;
}
