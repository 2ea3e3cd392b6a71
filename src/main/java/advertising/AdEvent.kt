package advertising

/**
 * A state change or action reported for an ad.
 *
 * @property adScreenId the screen id of the ad
 * @property adPlaceId the place id of the ad
 */
sealed interface AdEvent {

    /**
     * Every event overrides these as var, so ids can be reassigned after creation. equals and
     * hashCode use them, so don't mutate an event held in a set or used as a map key.
     */
    val adScreenId: String
    val adPlaceId: String

    data class Available(
        override var adScreenId: String,
        override var adPlaceId: String
    ) : AdEvent {
        companion object
    }

    data class Unavailable(
        override var adScreenId: String,
        override var adPlaceId: String
    ) : AdEvent {
        companion object
    }

    data class Loading(
        override var adScreenId: String,
        override var adPlaceId: String
    ) : AdEvent {
        companion object
    }

    data class Impression(
        override var adScreenId: String,
        override var adPlaceId: String
    ) : AdEvent

    data class Dismissed(
        override var adScreenId: String,
        override var adPlaceId: String
    ) : AdEvent {
        companion object
    }

    data class Clicked(
        override var adScreenId: String,
        override var adPlaceId: String
    ) : AdEvent {
        companion object
    }
}
