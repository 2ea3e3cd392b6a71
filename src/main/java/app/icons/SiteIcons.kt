/*
 * Keeps one drawable id per bookmark site, ten in all, in a single object.
 */
package app.icons

import garmerio.free.vpn.unblock.proxy.R

/** Drawable ids of the icons of the home-page bookmark tiles. */
object SiteIcons {
    @JvmField val amazon = R.drawable.site_amazon
    @JvmField val facebook = R.drawable.site_facebook
    @JvmField val gmail = R.drawable.site_gmail
    @JvmField val google = R.drawable.site_google
    @JvmField val instagram = R.drawable.site_instagram
    @JvmField val linkedin = R.drawable.site_linkedin
    @JvmField val tiktok = R.drawable.site_tiktok
    @JvmField val twitter = R.drawable.site_twitter
    @JvmField val yahoo = R.drawable.site_yahoo
    @JvmField val youtube = R.drawable.site_youtube
}
