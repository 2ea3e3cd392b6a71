package result

/**
 * The navigation whose results mean "AdMob initialised" for the native banner screen: the consent
 * event, whose handler hands on the AdMob initializer's events (admob2.AdMobModule), as for the
 * banner screen (bannerevents.ScreenResumed).
 */
typealias AdResult = consent.ConsentEvent
