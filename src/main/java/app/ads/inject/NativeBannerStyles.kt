package app.ads.inject

import ads.fragment.resolveThemeRes
import app.ads.placement.Destination

/**
 * Style code of the legacy banner fragment (11 or 12) for an overlay style.
 */
internal object NativeBannerStyles {
    fun getLayoutRes(adShowStyle: Destination.Overlay): Int = adShowStyle.resolveThemeRes()
}
