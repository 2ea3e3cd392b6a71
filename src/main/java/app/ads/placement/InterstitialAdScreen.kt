package app.ads.placement

data class InterstitialAdScreen (
    override val adPlaceId: String,
    val screenId: String = xu.c_2.a.b().toString()

):  BaseDestination()
