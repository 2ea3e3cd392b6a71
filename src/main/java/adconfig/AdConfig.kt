package adconfig

/**
 * The native-ad event relay of one placement kind (banner or full-screen); AdMobModule defines one
 * instance per qualifier.
 */
typealias AdConfig = adevents.AdEventHandler
