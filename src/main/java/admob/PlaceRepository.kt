package admob

/** Gives the ad unit ids configured for an ad place. */
interface PlaceRepository {
    suspend fun getPlaceIds(adPlaceId: String): List<String>
}
