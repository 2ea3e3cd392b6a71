package config

import dispatchers.DispatcherFactory
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

/** The qualifier a config entry of [kClass] is registered under (see [DispatcherFactory.forClass]). */
fun configQualifier(kClass: KClass<*>): Qualifier = DispatcherFactory.forClass(kClass)
