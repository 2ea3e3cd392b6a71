/*
 * Builds the data-layer Koin module and pulls in the ads module's definitions. DataConfig and
 * DataFlowLoader are factories, created anew on each resolution. The repository is one single
 * built from a DataFlowLoader, and Reducer resolves to that same instance.
 */
package app.di9

import config.DataConfig
import data.createRepository
import domain.Repository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import reducers.Reducer
import app.request.DataFlowLoader

fun createDataModule(): Module {
    return module {
        includes(createAdsModule())
        factory {
            // getAll gathers every Service binding, such as those made by bindService, and gives
            // an empty list when none exists.
            DataConfig(
                androidContext(),
                getAll<Service>(),
            )
        }

        factory {
            DataFlowLoader(
                config = get()
            )
        }

        single {
            Repository.createRepository(dataFlowLoader = get())
        }
        // The keyed stores (StateStore.create) reduce through the same single repository.
        single<Reducer> { get<Repository>() }
    }
}
