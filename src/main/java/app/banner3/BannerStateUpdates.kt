@file:JvmName("BannerStateUpdates")

package app.banner3

import app.events2.EventProvider
import flow.state.ConsumedEvent
import flow.state.OneTimeEvent

fun withNavigation(
  state: BannerViewState,
  provider: EventProvider
) =
  state.updateEvents { copy(navigate = OneTimeEvent(provider)) }

fun BannerViewState.updateEvents(update: Events.() -> Events) =
  copy(events = events.update())

fun BannerViewState.withNextAdUnit() =
  updateEvents {
    // request the ad unit that follows the one currently pending
    val current = (events.loadBanner as? OneTimeEvent)?.content as String?
    val index = current?.let { adUnitIds.indexOf(it) } ?: -1
    // With nothing pending or an unknown unit, index is -1 and the first unit loads; after the
    // last, loading stops.
    val ad = adUnitIds.getOrNull(index + 1)

    copy(loadBanner = ad?.let { OneTimeEvent(it) } ?: ConsumedEvent.instance)
  }

/**
 * Moves the waterfall on to the next ad unit (the first one when none is pending); the form Java
 * messages call.
 */
fun withNavigation(state: BannerViewState): BannerViewState = state.withNextAdUnit()

/**
 * Receiver form of [withNavigation] for Kotlin messages.
 */
@JvmName("withNavigationOf")
fun BannerViewState.withNavigation(): BannerViewState = withNextAdUnit()

/**
 * Hands [provider] to the navigator, e.g. to initialise AdMob before any unit loads.
 */
fun BannerViewState.withLoadBanner(provider: EventProvider): BannerViewState = withNavigation(this, provider)
