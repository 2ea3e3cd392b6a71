package app.ads.placement

data class InterstitialAdScreen (
    override val adPlaceId: String,
    val screenId: String = kotlin.random.Random.nextInt().toString()

):  BaseDestination()
