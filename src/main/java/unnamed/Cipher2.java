/*
 * Names a raw Function1 type without adding any members.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Cipher2 extends Function1 {
}
