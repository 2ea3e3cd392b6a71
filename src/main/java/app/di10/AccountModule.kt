package app.di10

import account.AccountScreen
import com.free.vpn.screens.account.AccountActivity
import navigation.registerScreen
import org.koin.dsl.module
import routes.activityRoute
import app.purchase2.SubscriptionViewModel

/**
 * DI-модуль экрана Account ([AccountActivity]).
 *
 * Поставляет:
 *  * маршрут [AccountScreen] → [AccountActivity];
 *  * [SubscriptionViewModel] как фабрику.
 */
val accountModule = module {
    registerScreen(AccountScreen::class) { activityRoute(AccountActivity::class) }

    // Factory, so every injection builds a new SubscriptionViewModel; all three dependencies must
    // be defined elsewhere in the graph.
    factory {
        SubscriptionViewModel(
            expiryFormatter = get(),
            flowSource = get(),
            resourceProvider = get(),
        )
    }
}
