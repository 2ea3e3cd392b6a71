package di.qualifier

import dispatchers.DispatcherFactory
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

/** Qualifiers derived from a class (see [DispatcherFactory.forClass]). */
object ClassQualifiers {
    fun of(kClass: KClass<*>): Qualifier = DispatcherFactory.forClass(kClass)
}
