package adusecases

import adstate.AdStateReader
import adstate.AdStateWriter
import adstate.AdsManagerGateway
import com.free.ads.bean.AdObject

/** Asks the ads manager whether an ad place may show. */
interface AdsManagerQuery {
    fun isAdPlaceEnabled(adPlaceId: String): Boolean
    fun isVip(): Boolean
}

class AdsManagerQueryImpl(private val gateway: AdsManagerGateway) : AdsManagerQuery {
    override fun isAdPlaceEnabled(adPlaceId: String): Boolean = gateway.isAdPlaceEnabled(adPlaceId)
    override fun isVip(): Boolean = gateway.isVip()
}

/** Starts loading an ad place through the ads manager. */
interface AdsManagerAction {
    fun preloadAd(adPlaceId: String): Boolean
}

class AdsManagerActionImpl(private val gateway: AdsManagerGateway) : AdsManagerAction {
    override fun preloadAd(adPlaceId: String): Boolean = gateway.preloadAd(adPlaceId)
}

/** Hands out the native ad cached for a place, keeping it in the in-memory state. */
fun interface NativeAdLoader {
    fun load(adPlaceId: String): AdObject<*>?

    companion object
}

/** Starts loading a native ad place unless one is already held in memory. */
fun interface NativeAdPreloader {
    fun preload(adPlaceId: String): Boolean

    companion object
}

fun NativeAdLoader.Companion.createLoader(gateway: AdsManagerGateway, writer: AdStateWriter): NativeAdLoader =
    NativeAdLoader { adPlaceId ->
        gateway.getCachedAd(adPlaceId).also { writer.putAd(adPlaceId, it) }
    }

fun NativeAdPreloader.Companion.createPreloader(gateway: AdsManagerGateway, reader: AdStateReader): NativeAdPreloader =
    NativeAdPreloader { adPlaceId ->
        reader.getAd(adPlaceId) != null || gateway.preloadAd(adPlaceId)
    }
