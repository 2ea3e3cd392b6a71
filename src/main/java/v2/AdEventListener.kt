package v2

/**
 * What happens to an ad after it was shown: clicks, close and the impression.
 */
interface AdEventListener {
    fun onAdClicked()

    fun onAdClosed()

    fun onAdImpression() {}
}
