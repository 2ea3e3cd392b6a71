/*
 * Reads the current mediation platform once from the factory's flow and, only for the legacy AdMob
 * platform, calls preloadVpnConnection on AdsManager; any other platform makes refresh do nothing.
 */
package admob

import advertising.SupportedMediationPlatform
import app.ads8.AdsManager
import kotlinx.coroutines.flow.first
import mediation.MediationPlatformFlowFactory

private class ConsentAwareFullScreenRefresher(
    private val flowFactory: MediationPlatformFlowFactory,
    private val adsManager: AdsManager
) : FullScreenAdRefresher {

    override suspend fun refresh() {
        val platform = flowFactory().first()
        if (platform == SupportedMediationPlatform.LEGACY_AD_MOB) {
            adsManager.preloadVpnConnection()
        }
    }
}
