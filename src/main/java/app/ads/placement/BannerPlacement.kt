/*
 * A closed set of banner ad slots, each a singleton object that pairs an ad place identifier
 * string with the Destination where the banner is shown.
 */
package app.ads.placement

sealed class BannerPlacement(
    val adPlaceId: String,
    val placement: Destination
) : BaseDestination() {

    object MeldaZoBannerNative : BannerPlacement(
        adPlaceId = "connect_report_banner_native",
        placement = Destination.Overlay.Dismissed.INSTANCE
    )

    /**
     * Shown in the dismissed state of a sheet overlay, unlike HomeBannerNative, which uses the
     * sheet overlay itself.
     */
    object VpnDisconnectConfirmationBannerNative : BannerPlacement(
        adPlaceId = "vpn_disconnect_confirmation_banner_native",
        placement = Destination.Overlay.Sheet.SheetDismissed.INSTANCE
    )

    object HomeBannerNative : BannerPlacement(
        adPlaceId = "home_banner_native",
        placement = Destination.Overlay.Sheet.INSTANCE
    )

    /**
     * Same adPlaceId and placement as MeldaZoBannerNative, so anything keyed on those values
     * cannot tell the two apart.
     */
    object MeldaZoBannerNativeV2 : BannerPlacement(
        adPlaceId = "connect_report_banner_native",
        placement = Destination.Overlay.Dismissed.INSTANCE
    )

    /**
     * The only placement here attached to the root destination rather than to an overlay.
     */
    object VpnServerListBanner : BannerPlacement(
        adPlaceId = "vpn_server_list_banner",
        placement = Destination.Root.INSTANCE
    )
}
