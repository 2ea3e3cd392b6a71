/*
 * Narrows AdsManager to the calls the use cases make; AdsManagerGatewayImpl forwards each call and
 * its place id unchanged, keeping no state.
 */
package adstate

import app.ads8.AdsManager
import com.free.ads.bean.AdObject

/**
 * The calls the use cases make on [AdsManager].
 */
interface AdsManagerGateway {
    fun isAdPlaceEnabled(adPlaceId: String): Boolean
    fun isVip(): Boolean
    /**
     * A null result, stored by NativeAdLoader, drops that place from AdStateHolder.
     */
    fun getCachedAd(adPlaceId: String): AdObject<*>?
    fun preloadAd(adPlaceId: String): Boolean
}

class AdsManagerGatewayImpl(private val adsManager: AdsManager) : AdsManagerGateway {
    override fun isAdPlaceEnabled(adPlaceId: String): Boolean = adsManager.isAdPlaceEnabled(adPlaceId)
    override fun isVip(): Boolean = adsManager.isVip()
    override fun getCachedAd(adPlaceId: String): AdObject<*>? = adsManager.getCachedAd(adPlaceId)
    override fun preloadAd(adPlaceId: String): Boolean = adsManager.preloadAd(adPlaceId)
}
