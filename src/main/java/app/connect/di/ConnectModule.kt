/*
 * Registers a factory for the connect EventRouter, built from an analytics loader and a
 * store-listener provider, and a DisconnectViewModel that receives a fresh router each time it is
 * created.
 */
package app.connect.di

import presentation.DisconnectViewModel
import app.events.EventRouter as ConnectEvents
import app.events.StoreListener
import app.events.AnalyticsAction
import org.koin.core.module.Module

fun Module.connectModule() {
    factory {
        ConnectEvents(
            cacheLoader = AnalyticsAction.Loader(client = get()),
            repository = StoreListener.Provider(
                store = get(),
                cache = get(),
            ),
        )
    }
    factory {
        DisconnectViewModel(
            repository = get<ConnectEvents>(),
        )
    }
}
