package adstate

import com.free.ads.bean.AdObject

/** Reads the ads held in memory, by ad place id. */
interface AdStateReader {
    fun getAd(adPlaceId: String): AdObject<*>?
}

/** Stores or drops the ad held in memory for an ad place id. */
interface AdStateWriter {
    fun putAd(adPlaceId: String, ad: AdObject<*>?)
}

/**
 * In-memory ad state for the running process; nothing is stored.
 */
class AdStateHolder : AdStateReader, AdStateWriter {
    private val ads = java.util.concurrent.ConcurrentHashMap<String, AdObject<*>>()

    override fun getAd(adPlaceId: String): AdObject<*>? = ads[adPlaceId]

    override fun putAd(adPlaceId: String, ad: AdObject<*>?) {
        if (ad == null) ads.remove(adPlaceId) else ads[adPlaceId] = ad
    }
}
