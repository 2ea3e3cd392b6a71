package bannerevents

/**
 * The navigation whose results mean "AdMob is initialised" for the banner screen: the consent
 * event, whose handler hands on the AdMob initializer's events (admob2.AdMobModule).
 */
typealias ScreenResumed = consent.ConsentEvent
