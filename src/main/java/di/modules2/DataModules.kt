package di.modules2

import app.content.FlowProvider
import app.flow2.VersionCodeProvider as FlowSource
import app.di.dynamic.ModuleDsl
import app.install.MaxInstallVersionCondition
import maxinstall.MaxInstallVersionSerializers
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module with the flow provider factory and the max install version condition.
 */
fun createModule(): Module = module {
    // factory builds a new FlowProvider on every get, resolving FlowSource from the graph.
    factory { FlowProvider.create(get<FlowSource>()) }
    // The installed app's version code, read from the package manager on each call.
    factory<FlowSource> { FlowSource { util.AppInfo.getVersionCode() } }

    ModuleDsl.factory(
        this,
        MaxInstallVersionCondition::class,
        serializer = MaxInstallVersionSerializers.serializer(),
        create = { get<FlowProvider>() }
    )
}
