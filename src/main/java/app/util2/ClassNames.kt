/*
 * Helpers returning a class's fully qualified name, which is null for local or anonymous classes.
 */
package app.util2

import app.events2.TypedEvent
import kotlin.reflect.KClass

fun TypedEvent.nameOf(): String? {
    return this::class.qualifiedNameOf()
}

fun KClass<*>.qualifiedNameOf() = this.qualifiedName
