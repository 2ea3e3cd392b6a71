package registry

import app.instances.DependencyWarmup
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The scopes of [owner]: the registered modules and the root scope, which resolves from the
 * definitions in owner's InstanceStore.
 */
class ComponentRegistry(private val owner: DependencyWarmup) {
    private val modules = LinkedHashSet<Module>()

    val root: Root = Root()

    fun register(modules: Set<Module>) {
        this.modules.addAll(modules)
    }

    inner class Root {
        /**
         * The instance defined for [instanceClass] and [qualifier]; without a definition the
         * [defaultInstantiator] makes it, and without that the lookup fails.
         */
        fun resolve(instanceClass: KClass<*>, qualifier: Qualifier?, defaultInstantiator: (() -> Any?)?): Any? =
            owner.adsRepository.container.getOrNull<Any>(instanceClass, qualifier, null)
                ?: defaultInstantiator?.invoke()
                ?: error("No definition found for ${instanceClass.qualifiedName} (qualifier $qualifier)")
    }
}
