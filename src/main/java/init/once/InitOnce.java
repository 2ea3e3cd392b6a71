package init.once;

import tu.l_2;

public interface InitOnce {

  void init(Object t);

  final class InitOnceFactory {

    static final InitOnceFactory INSTANCE = new InitOnceFactory();

    private InitOnceFactory() {
    }

    public final InitOnce create(l_2 fn) {
      return new InitOnceImpl(fn);
    }
  }

  /**
   * Shared factory. Each create call wraps fn in a new InitOnceImpl.
   */
  InitOnceFactory FACTORY = InitOnceFactory.INSTANCE;
}
