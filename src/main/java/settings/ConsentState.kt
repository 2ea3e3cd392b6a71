package settings

/**
 * The consent outcome handed to ads.consent.AdMobInitializer, with the ad sound settings to apply.
 */
data class ConsentState(
    val adSettings: AdSettings = AdSettings(),
)
