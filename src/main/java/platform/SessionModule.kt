package platform

import app.cache.CacheEntry
import app.country.ProfileInfo
import app.singleton2.IpInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.dsl.module

/**
 * The session sources the country detection (app.di.CoreModule) resolves: the IP info of the
 * session, from the cached IP lookup of the IP-info module, and the user's profile countries,
 * which no profile here states (the sign-in part gives none), so the IP and the locale decide;
 * the read side of the connect-mode store; and the privacy consent that the ad SDK callbacks wait
 * for, as the privacy screen's Agree stores it.
 */
val sessionModule = module {
    factory<app.session.SessionFactory> {
        val cached = get<app.factories.SessionFactory>()
        app.session.SessionFactory {
            @Suppress("UNCHECKED_CAST")
            (cached.invoke() as Flow<CacheEntry<IpInfo>?>).map { it?.data ?: IpInfo("", "") }
        }
    }
    factory<app.session.SessionStore> { app.session.SessionStore { flowOf(ProfileInfo()) } }
    // The read side of the keyed connect-mode store (the write side is bound in app.di14).
    factory<app.dispatch2.Dispatcher> { app.dispatch2.ReducerConnectModeDispatcher(get<reducers.Reducer>()) }
    single<consent.ConsentStore> {
        object : consent.ConsentStore {
            override suspend fun isPrivacyPolicyAccepted() = app.base3.AppSettings.isPrivacyAgreed()
        }
    }
}
