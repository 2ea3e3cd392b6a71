package app.banner

import app.events2.EventProvider
import flow.state.OneTimeEvent
import app.ironsource.events.InitIronSourceEvent

/** State of the IronSource banner screen, under the name its reducers use. */
typealias ScreenState = IronSourceBannerViewState

/** The navigation queued until the SDK is initialised. */
typealias TargetScreen = InitIronSourceEvent

/** True once the IronSource SDK reported its initialisation. */
val IronSourceBannerViewState.isInitialized: Boolean
    get() = isIronSourceInitialized

/** This state with the initialised flag set to [isInitialized]. */
fun IronSourceBannerViewState.copy(isInitialized: Boolean): IronSourceBannerViewState =
    copy(isIronSourceInitialized = isInitialized)

/**
 * This state's events once the SDK is ready (its reducers call this then: on a new view of an initialised screen, and
 * on the SDK's initialisation): the banner is shown, and [block] changes the rest.
 */
fun IronSourceBannerViewState.updateScreenEvents(block: Events.() -> Events): IronSourceBannerViewState =
    update { it.block().copy(showIronSourceBanner = OneTimeEvent(Unit)) }

/** This state with [navigation] pending. */
fun IronSourceBannerViewState.withScreenNavigation(navigation: EventProvider): IronSourceBannerViewState =
    showNavigation(this, navigation)
