/*
 * Wraps a Kotlin class in a Koin TypeQualifier, so bindings can be keyed by type.
 */
package dispatchers;

import org.koin.core.qualifier.TypeQualifier;

import kotlin.reflect.KClass;

public abstract class DispatcherFactory {

  public static final TypeQualifier forClass(KClass kClass) {
    return new TypeQualifier(kClass);
  }

}
