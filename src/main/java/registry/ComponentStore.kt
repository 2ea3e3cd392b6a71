package registry

import app.instances.DependencyWarmup

/** The property store of [owner]. */
class ComponentStore(private val owner: DependencyWarmup)
