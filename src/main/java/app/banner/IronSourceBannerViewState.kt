/*
 * Banner screen state: an initialization flag plus the pending one-shot events.
 */
package app.banner

import androidx.compose.runtime.Immutable

@Immutable
data class IronSourceBannerViewState(
    val isIronSourceInitialized: Boolean = false,
    val events: Events = Events(),
)
