/*
 * An interstitial ad destination; when no screenId is passed, each instance gets a random one, so
 * two screens with the same adPlaceId are still unequal as data class values.
 */
package app.ads.placement

data class InterstitialAdScreen (
    val adPlaceId: String,
    val screenId: String = kotlin.random.Random.nextInt().toString()

):  BaseDestination()
