package effects

/**
 * The message the native banner screen sends when AdMob reports it is initialised (AdsStateEffect).
 */
typealias AdResultMsg = app.effects2.AdsStateEffect
