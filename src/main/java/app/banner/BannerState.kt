/*
 * Banner lifecycle states; only a failed load carries data, namely its error.
 */
package app.banner

sealed interface BannerState {
    object Idle : BannerState
    object Loading : BannerState
    data class LoadFailed(val error: IronSourceAdError) : BannerState
    object Loaded : BannerState

    object Shown : BannerState
    object Hidden : BannerState
}
