/*
 * Koin string qualifiers, created once when the class loads, that name the default and network
 * coroutine dispatchers. Injection sites pass them to select the dispatcher bound under each name.
 */
package dispatchers;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

public abstract class Dispatchers {

  private static final StringQualifier defaultDispatcher = QualifierKt.named("defaultCoroutineDispatcher");
  private static final StringQualifier networkDispatcher = QualifierKt.named("networkCoroutineDispatcher");

  public static final StringQualifier getDefaultDispatcher() {
    return defaultDispatcher;
  }

  public static final StringQualifier getNetworkDispatcher() {
    return networkDispatcher;
  }

}
