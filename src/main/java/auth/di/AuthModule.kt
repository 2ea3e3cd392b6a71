/*
 * Builds the Koin module for the auth feature by hand through Koin's internal definition classes,
 * which is why the file opts into the internal API and suppresses visibility errors. Shared
 * definitions go in first under the authScope qualifier. Then four factories form a chain:
 * AuthStore feeds AuthViewModel, AuthViewModel and Json feed the TokenProvider inside AuthService,
 * and AuthService feeds AuthRepository. Nothing is built when the module is created; each get
 * resolves its dependencies at the moment it is called.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth.di

import android.content.Context
import app.auth.AuthStore
import app.auth.HttpClient
import app.auth.TokenProvider
import app.pelrira.PelriRaCache
import kotlinx.serialization.json.Json
import app.cipher.CryptoEngine
import app.data.CoroutineDataSource
import app.device.AuthViewModel
import app.device.DeviceInfoProvider
import app.di.SharedDefinitions
import logging.Logger2
import app.repository.AuthRepository
import app.repository.AuthRepositoryBuilder
import app.service.AuthService
import rg.SubscriptionFlowSource
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.module

/**
 * Qualifier for the definitions of the auth feature.
 */
val authScope: Qualifier = named("feature:auth")

/**
 * Creates the dependency module of the auth feature. Every definition is registered as a factory
 * in the root scope.
 */
fun createAuthModule(context: Context): Module = module {
    // Registered before the feature's own definitions and given authScope, the qualifier that the
    // CryptoEngine lookup for AuthViewModel asks for.
    SharedDefinitions.register(this, authScope)

    // AuthStore needs nothing from the container. As a factory, each lookup of it, including the
    // one inside AuthViewModel, yields a new store.
    val authStoreFactory = FactoryInstanceFactory(
        BeanDefinition<AuthStore>(
            ScopeRegistry.rootScopeQualifier,
            AuthStore::class,
            null,
            { AuthStore() },
            Kind.Factory,
            emptyList(),
        )
    )
    // Every definition goes through the same three steps: build, indexPrimaryType, then
    // KoinDefinition on this module. Keep them together when adding one.
    indexPrimaryType(authStoreFactory)
    KoinDefinition(this, authStoreFactory)

    val authViewModelFactory = FactoryInstanceFactory(
        BeanDefinition<AuthViewModel>(
            ScopeRegistry.rootScopeQualifier,
            AuthViewModel::class,
            null,
            {
                // Only CryptoEngine is looked up with authScope. AuthStore uses no qualifier, so
                // it matches the unqualified definition above.
                AuthViewModel(
                    get<CryptoEngine>(CryptoEngine::class, authScope, null),
                    get<AuthStore>(AuthStore::class, null, null),
                )
            },
            Kind.Factory,
            emptyList(),
        )
    )
    indexPrimaryType(authViewModelFactory)
    KoinDefinition(this, authViewModelFactory)

    val authServiceFactory = FactoryInstanceFactory(
        BeanDefinition<AuthService>(
            ScopeRegistry.rootScopeQualifier,
            AuthService::class,
            null,
            PelriRaCache {
                // Every resolution creates a fresh HttpClient and data source. DeviceInfoProvider
                // gets the context captured by createAuthModule, so this module holds on to that
                // context.
                CoroutineDataSource(
                    HttpClient(),
                    TokenProvider(
                        get<Json>(Json::class, null, null),
                        get<AuthViewModel>(AuthViewModel::class, null, null),
                    ),
                    DeviceInfoProvider(context),
                )
            },
            Kind.Factory,
            emptyList(),
        )
    )
    indexPrimaryType(authServiceFactory)
    KoinDefinition(this, authServiceFactory)

    val authRepositoryFactory = FactoryInstanceFactory(
        BeanDefinition<AuthRepository>(
            ScopeRegistry.rootScopeQualifier,
            AuthRepository::class,
            null,
            PelriRaCache {
                // Resolving AuthRepository walks the whole chain, AuthService, then TokenProvider,
                // AuthViewModel and AuthStore, and builds each one anew because all are factories.
                AuthRepositoryBuilder.create(
                    AuthRepository.Companion,
                    get<Logger2>(Logger2::class, null, null),
                    get<SubscriptionFlowSource>(SubscriptionFlowSource::class, null, null),
                    get<AuthService>(AuthService::class, null, null),
                )
            },
            Kind.Factory,
            emptyList(),
        )
    )
    indexPrimaryType(authRepositoryFactory)
    KoinDefinition(this, authRepositoryFactory)
}
