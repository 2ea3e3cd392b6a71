package app.inject;

import app.qualifier.Qualifier;
import app.reflection.KClassNames;

import kotlin.reflect.KClass;

public abstract class BeanKeys {
    /**
     * Builds a key of the form "fullName:qualifierValue:scope". A null qualifier and a null
     * qualifier value both give an empty middle part.
     */
    public static final String keyOf(KClass kClass, Qualifier qualifier, Qualifier scope) {
        String value = qualifier != null ? qualifier.getValue() : null;
        if (value == null) {
            value = "";
        }
        // String concatenation turns a null scope into the text "null" rather than failing.
        return KClassNames.fullName(kClass) + ":" + value + ":" + scope;
    }
}
