/*
 * Builds the Koin modules for the tracking stack: the core module pulls in the installation-id and
 * mapping definitions, then chains a logger and converter into a BundleSaver, that saver into an
 * AnalyticsTracker, and the tracker, a TraceMeter and the shared ResultStore into
 * DpDefaults.create. Koin resolves each get lazily at lookup time, so declaration order does not
 * matter, but every requested type must be declared in some loaded module.
 */
package app.module

import app.analytics2.AnalyticsLogger
import app.analytics2.InstallationIdFetcher
import app.analytics2.TracePerformer
import app.bundle.BundleConverter
import app.contracts.BundleSaver
import app.contracts.InstallationIdSource
import app.contracts.TraceMeter
import app.di.DefinitionWrapper
import app.store.ResultStore
import app.telemetry.InstallationIdFetcher as InstallationIdProvider
import app.telemetry.SessionBundleSaver
import app.telemetry.TraceMeasurer
import tracking.AnalyticsTracker
import app.tracking.Converter
import app.tracking.DefaultConverter
import app.tracking.DefaultModelMapper
import app.tracking.DpDefaults
import app.tracking.ModelMapper
import app.tracking.createAnalyticsTracker
import dispatchers.getNetworkDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each call builds a new Module instance rather than reusing one.
 */
fun getModule() = createDefaultModule()

fun getCoreModule(): Module {
    return module {
        include(getModule())

        factory { AnalyticsLogger() }
        factory { TracePerformer() }
        factory { BundleConverter() }
        // Bound to the BundleSaver interface, so get<BundleSaver>() calls such as the tracker's
        // below resolve to SessionBundleSaver, with a new logger and converter for each lookup.
        factory<BundleSaver>(
            definition = DefinitionWrapper {
                SessionBundleSaver(
                    analyticsLogger = get<AnalyticsLogger>(),
                    bundleConverter = get<BundleConverter>()
                )
            }
        )
        factory<TraceMeter>(
            definition = DefinitionWrapper {
                TraceMeasurer(
                    tracePerformer = get<TracePerformer>()
                )
            }
        )
        factory<AnalyticsTracker>(
            definition = DefinitionWrapper {
                createAnalyticsTracker(
                    bundleSaver = get<BundleSaver>()
                )
            }
        )
        // One store for the process, so every collector built below keeps its trace runs in it.
        single { ResultStore() }
        // With no explicit type, Koin registers this under whatever DpDefaults.create returns;
        // each lookup gets a new tracker and meter but the one ResultStore.
        factory(
            definition = DefinitionWrapper {
                DpDefaults.create(
                    analytics = get<AnalyticsTracker>(),
                    traceMeter = get<TraceMeter>(),
                    resultStore = get<ResultStore>()
                )
            }
        )
    }
}

private fun Module.include(module: Module) {
    includes(module)
}

private fun createDefaultModule(): Module {
    return module {
        factory {
            // getNetworkDispatcher supplies the qualifier that selects a named
            // CoroutineDispatcher, and lookup fails unless a loaded module declares it.
            InstallationIdFetcher(
                dispatcher = get<CoroutineDispatcher>(getNetworkDispatcher())
            )
        }
        factory<InstallationIdSource>(
            definition = DefinitionWrapper {
                // InstallationIdProvider is the telemetry InstallationIdFetcher under an alias,
                // and it wraps the analytics2 fetcher declared above.
                InstallationIdProvider(
                    installationIdFetcher = get<InstallationIdFetcher>()
                )
            }
        )
        // The mapper and the converter below each get their own new InstallationIdSource.
        factory<ModelMapper>(
            definition = DefinitionWrapper {
                DefaultModelMapper(
                    installationIdSource = get<InstallationIdSource>()
                )
            }
        )
        factory<Converter>(
            definition = DefinitionWrapper {
                DefaultConverter(
                    installationIdSource = get<InstallationIdSource>()
                )
            }
        )
    }
}
