package bannerevents

/**
 * The navigation whose results mean "AdMob is initialised" for the banner screen: the init request
 * the banner sends (InitializeAdMob) answers once the AdMob initializer has finished.
 */
typealias ScreenResumed = ads.InitializeAdMob
