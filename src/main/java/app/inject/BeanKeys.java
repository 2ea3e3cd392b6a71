/*
 * Builds a bean lookup key by joining the class's full name, the qualifier value and the scope
 * with colons.
 */
package app.inject;

import org.koin.core.qualifier.Qualifier;
import org.koin.ext.KClassExtKt;

import kotlin.reflect.KClass;

public abstract class BeanKeys {
    public static final String keyOf(KClass kClass, Qualifier qualifier, Qualifier scope) {
        // A null qualifier, or a null value from it, becomes the empty string, for example
        // "a.B::x".
        String value = qualifier != null ? qualifier.getValue() : null;
        if (value == null) {
            value = "";
        }
        return KClassExtKt.getFullName(kClass) + ":" + value + ":" + scope;
    }
}
