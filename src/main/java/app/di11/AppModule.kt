/*
 * createModule builds a Koin module. TokenStore is created fresh on each resolution from every
 * bound instance of its dependency type. FeatureProvider and FlowFactory are factories whose
 * definitions are wrapped by PelriRaCache. FlowEvent is a single MappedStateProvider instance, and
 * FeatureMapProvider adapts the remote-config FlowProvider into a map flow.
 */
package app.di11

import app.feature.FeatureProvider
import app.feature.FeatureRepository
import app.feature.FlowEvent
import app.feature.FlowFactory
import app.feature.MappedStateProvider
import app.feature.create
import app.pelrira.PelriRaCache
import app.token.TokenStore
import org.koin.core.module.Module
import org.koin.dsl.module

abstract class AppModule {
    companion object {
        @JvmStatic
        fun createModule(): Module = module {
            factory {
                // getAll gathers every definition bound to the parameter type, so an empty list
                // results if none are declared.
                TokenStore(getAll())
            }

            factory<FeatureProvider>(definition = PelriRaCache {
                FeatureRepository(get(), get())
            })

            factory<FlowFactory>(definition = PelriRaCache {
                FlowFactory.create(get(), get())
            })

            single<FlowEvent> {
                MappedStateProvider(get(), get(), get())
            }

            // The feature maps are the remote-config snapshots that app.di17 binds.
            factory<app.feature.provider.FeatureMapProvider> {
                // FlowProvider is resolved once per factory call. It is invoked again each time
                // the returned provider is asked for its flow.
                val configs = get<app.remoteconfig.FlowProvider>()
                @Suppress("UNCHECKED_CAST")
                app.feature.provider.FeatureMapProvider { configs() as kotlinx.coroutines.flow.Flow<Map<*, *>> }
            }
        }
    }
}
