/*
 * Marker interface over raw Function1 that declares no methods.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ApiClient extends Function1 {
}
