/*
 * Immutable banner screen state. By default it has an empty ad place id, a sheet overlay style,
 * AdMob not initialized and consumed events.
 */
package app.banner2

import app.ads.placement.Destination
import app.ads.screen.AdMobNativeBannerScreen

data class NativeBannerViewState(
    val screen: AdMobNativeBannerScreen = AdMobNativeBannerScreen(
        adPlaceId = "",
        adShowStyle = Destination.Overlay.Sheet.INSTANCE,
    ),
    val isAdMobInitialized: Boolean = false,
    val events: NativeAdEvents = NativeAdEvents(),
)
