/*
 * Builds a Koin module that registers Json as a factory in the root scope, making a new config
 * from every registered SerializersModule each time Json is resolved; the opt-in and suppressions
 * let it use Koin's internal definition types directly.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package di3

import app.config3.ConfigFactory
import app.pelrira.PelriRaCache
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object AppModules {

    fun koinModule(): Module {
        // The false argument leaves createdAtStart off.
        return module(false, { val module = this
            val definition = PelriRaCache { scope: Scope, _: ParametersHolder ->
                ConfigFactory.createConfig(scope.getAll(SerializersModule::class))
            }
            // Root scope, primary type Json, no qualifier, factory kind and no secondary types.
            val beanDefinition = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                Json::class,
                null,
                definition,
                Kind.Factory,
                emptyList(),
            )
            val instanceFactory = FactoryInstanceFactory(beanDefinition)
            // Indexing under the primary type is what lets a request for Json find this factory.
            module.indexPrimaryType(instanceFactory)
            KoinDefinition(module, instanceFactory)
        })
    }

}
