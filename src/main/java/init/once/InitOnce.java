/*
 * Declares a single init call that takes one value. FACTORY, the shared InitOnceFactory instance,
 * wraps a Function1 in an InitOnceImpl.
 */
package init.once;

import kotlin.jvm.functions.Function1;

public interface InitOnce {

  void init(Object t);

  final class InitOnceFactory {

    static final InitOnceFactory INSTANCE = new InitOnceFactory();

    private InitOnceFactory() {
    }

    public final InitOnce create(Function1 fn) {
      return new InitOnceImpl(fn);
    }
  }

  InitOnceFactory FACTORY = InitOnceFactory.INSTANCE;
}
