package dispatchers;

import bx.d_2;

import kotlin.reflect.KClass;

public abstract class DispatcherFactory {

  public static final d_2 forClass(KClass kClass) {
    // Returns a new instance on each call; nothing is cached per class.
    return new d_2(kClass);
  }

}
