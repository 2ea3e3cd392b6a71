package app.remoteconfig

/** A remote feature-config entry, the same type the ads and other feature modules bind. */
typealias ConfigEntry = ads.AdSource
