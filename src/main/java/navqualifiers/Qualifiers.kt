package navqualifiers

import dispatchers.DispatcherFactory
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The qualifier keyed by a screen class, the same one [DispatcherFactory.forClass] makes.
 */
fun qualifierOf(kClass: KClass<*>): Qualifier = DispatcherFactory.forClass(kClass)
