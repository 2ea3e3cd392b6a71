package dispatchers

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

/** The qualifier for this class (see [DispatcherFactory.forClass]). */
fun KClass<*>.dispatcher(): Qualifier = DispatcherFactory.forClass(this)
