package app.store

/** Fetches an AdMob placement config from a source URL. */
typealias AdConfigStore = ads4.AdsConfigFetcher
