package result

/**
 * The navigation whose results mean "AdMob initialised" for the native banner screen: the init
 * request the screen sends (AdMobInit) answers once AdMob is ready.
 */
typealias AdResult = app.init.AdMobInit
