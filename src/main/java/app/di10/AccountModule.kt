/*
 * Registers Koin definitions for the account screen, so that resolving AccountScreen gives an
 * AccountActivity target and every request for SubscriptionViewModel builds a new instance.
 */
package app.di10

import account.AccountScreen
import com.free.vpn.screens.account.AccountActivity
import di.events.ObserverModule
import org.koin.dsl.module
import event.dispatch.createForClass
import app.purchase2.SubscriptionViewModel

/**
 * DI-модуль экрана Account ([AccountActivity]).
 *
 * Поставляет:
 *  * маршрут [AccountScreen] → [AccountActivity];
 *  * [SubscriptionViewModel] как фабрику.
 */
val accountModule = module {
    ObserverModule.declareDefinitionFor(this, AccountScreen::class) { createForClass(AccountActivity::class) }

    factory {
        // Each argument is resolved by type from the Koin graph when the view model is created.
        SubscriptionViewModel(
            expiryFormatter = get(),
            flowSource = get(),
            resourceProvider = get(),
        )
    }
}
