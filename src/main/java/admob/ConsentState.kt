package admob

import adfetch.AdFetcher

/**
 * The consent-time ad action: running it acts on the ad loader's status, as [AdEventAction] does.
 */
interface ConsentState : AdEventAction {

    companion object {
        /** Each call returns a new action bound to [adLoader]. */
        fun create(adLoader: AdFetcher): ConsentState {
            val action = AdEventAction.COMPANION.create(adLoader)
            return object : ConsentState {
                override fun invoke(): Any? = action.invoke()
            }
        }
    }
}
