package auth.di

import android.content.Context
import app.auth.AuthStore
import app.auth.HttpClient
import app.auth.TokenProvider
import app.pelrira.PelriRaCache
import app.codec.CodecContext
import app.cipher.CryptoEngine
import app.data.CoroutineDataSource
import app.device.AuthViewModel
import app.device.DeviceInfoProvider
import app.di.SharedDefinitions
import app.logging.Logger2
import app.repository.AuthRepository
import app.repository.AuthRepositoryBuilder
import app.service.AuthService
import rg.SubscriptionFlowSource

/**
 * Qualifier for the definitions of the auth feature.
 */
val authScope: bx.a_2 = bx.b_2.b("feature:auth")

/**
 * Creates the dependency module of the auth feature. Every definition is registered as a factory
 * in the root scope.
 */
fun createAuthModule(context: Context): zw.a_2 = ex.b_2.b {
    // Of the lookups below, only CryptoEngine passes authScope as qualifier; all others resolve
    // unqualified definitions.
    SharedDefinitions.register(this, authScope)

    val authStoreFactory = xw.a_2(
        vw.a_2<AuthStore>(
            cx.c_2.e.a(),
            AuthStore::class,
            null,
            { AuthStore() },
            vw.d_2.Factory,
            emptyList(),
        )
    )
    // Every definition goes through the same three steps: build, g, then vw.e_2 on this module.
    // Keep them together when adding one.
    g(authStoreFactory)
    vw.e_2(this, authStoreFactory)

    val authViewModelFactory = xw.a_2(
        vw.a_2<AuthViewModel>(
            cx.c_2.e.a(),
            AuthViewModel::class,
            null,
            {
                AuthViewModel(
                    f<CryptoEngine>(CryptoEngine::class, authScope, null),
                    f<AuthStore>(AuthStore::class, null, null),
                )
            },
            vw.d_2.Factory,
            emptyList(),
        )
    )
    g(authViewModelFactory)
    vw.e_2(this, authViewModelFactory)

    val authServiceFactory = xw.a_2(
        vw.a_2<AuthService>(
            cx.c_2.e.a(),
            AuthService::class,
            null,
            PelriRaCache {
                // HttpClient and DeviceInfoProvider are built directly here, not resolved.
                // DeviceInfoProvider keeps the context passed to createAuthModule.
                CoroutineDataSource(
                    HttpClient(),
                    TokenProvider(
                        f<CodecContext>(CodecContext::class, null, null),
                        f<AuthViewModel>(AuthViewModel::class, null, null),
                    ),
                    DeviceInfoProvider(context),
                )
            },
            vw.d_2.Factory,
            emptyList(),
        )
    )
    g(authServiceFactory)
    vw.e_2(this, authServiceFactory)

    val authRepositoryFactory = xw.a_2(
        vw.a_2<AuthRepository>(
            cx.c_2.e.a(),
            AuthRepository::class,
            null,
            PelriRaCache {
                // AuthService comes from the definition above, so building a repository also
                // resolves the AuthViewModel for TokenProvider, and AuthStore for that view model.
                AuthRepositoryBuilder.create(
                    AuthRepository.Companion,
                    f<Logger2>(Logger2::class, null, null),
                    f<SubscriptionFlowSource>(SubscriptionFlowSource::class, null, null),
                    f<AuthService>(AuthService::class, null, null),
                )
            },
            vw.d_2.Factory,
            emptyList(),
        )
    )
    g(authRepositoryFactory)
    vw.e_2(this, authRepositoryFactory)
}
