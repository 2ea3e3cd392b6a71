package registry

import app.instances.DependencyWarmup
import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * The definitions and instances of [owner]: the modules are loaded into one Koin container, which
 * also creates the eager (createdAtStart) instances.
 */
class InstanceStore(private val owner: DependencyWarmup) {
    internal val container = Koin()

    /** Loads [modules]; with [allowOverride] a later definition replaces an earlier one. */
    fun load(modules: Set<Module>, allowOverride: Boolean) {
        container.loadModules(modules.toList(), allowOverride)
    }

    fun createEagerInstances() {
        container.createEagerInstances()
    }
}
