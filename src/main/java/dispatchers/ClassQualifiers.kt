package dispatchers

import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The qualifier derived from [kClass]; equal classes give equal qualifiers. */
fun qualifierForClass(kClass: KClass<*>): Qualifier = DispatcherFactory.forClass(kClass)
