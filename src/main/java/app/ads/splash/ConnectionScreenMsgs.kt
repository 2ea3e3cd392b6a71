package app.ads.splash

/**
 * The messages ConnectionScreenFlow emits, under its names.
 *
 * AdInitDoneMsg: an auto-connect is pending, so the ads count as initialized (GatedAdFlow), and
 * the server status is fetched next.
 */
typealias AdInitDoneMsg = GatedAdFlow

/** No connect mode is available: once the load time observer returns, the ads count as loaded. */
typealias AdLoadFallbackMsg = SplashLaunchFlow

/**
 * Connect modes are available, so the ads must be initialized: [shouldStartAds] is the session
 * flag, applied as OnAdInitializationRequiredMsg's VIP flag (VIP: ads count as loaded; else Home).
 */
fun AdInitRequiredMsg(shouldStartAds: Boolean): OnAdInitializationRequiredMsg =
    OnAdInitializationRequiredMsg(isVipUser = shouldStartAds)
