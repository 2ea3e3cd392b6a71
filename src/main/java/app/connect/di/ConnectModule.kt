package app.connect.di

import app.disconnect.DisconnectViewModel
import app.events.ConnectEvents
import app.events.EventLogger
import app.events.EventSource
import org.koin.core.module.Module

fun Module.connectModule() {
    // A factory builds a new ConnectEvents on each request.
    factory {
        ConnectEvents(
            source = EventSource.Analytics(source = get()),
            logger = EventLogger.Default(
                adsHint = get(),
                loader = get(),
            ),
        )
    }
    factory {
        // Each DisconnectViewModel gets its own ConnectEvents from the factory above.
        DisconnectViewModel(
            repository = get<ConnectEvents>(),
        )
    }
}
