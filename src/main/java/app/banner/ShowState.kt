/*
 * Possible outcomes of showing a banner; the two failure cases carry their error, the others are
 * plain markers.
 */
package app.banner

sealed interface ShowState {
    object Clicked : ShowState
    data class LoadFailed(val error: IronSourceAdError) : ShowState
    object Displayed : ShowState
    object Expired : ShowState
    data class ShowFailed(val error: IronSourceAdError) : ShowState
    object Dismissed : ShowState

    object Closed : ShowState
}
