/*
 * Builds a Koin module that registers two observer types through declareDefinitionFor, each with a
 * block that calls createNamedFlowDefaults on its matching flow class.
 */
package app.subscription2

import definitions.declareDefinitionFor
import flows.createNamedFlowDefaults
import observers.DeleteReceiptsObserver
import observers.NetworkAwareDeleteReceiptsObserver
import org.koin.core.module.Module
import org.koin.dsl.module
import receipts.DeleteReceiptsFlow
import sync.NetworkAwareDeleteReceiptsFlow

/**
 * Each call returns a new Module, so loading the result of two calls gives two separate sets of
 * definitions.
 */
fun servicesModule(): Module {
    return module {
        declareDefinitionFor(NetworkAwareDeleteReceiptsObserver::class) {
            createNamedFlowDefaults(NetworkAwareDeleteReceiptsFlow::class)
        }

        declareDefinitionFor(DeleteReceiptsObserver::class) {
            createNamedFlowDefaults(DeleteReceiptsFlow::class)
        }
    }
}
