package app.remoteconfig2

/** The source of the local default AdMob configs (assets under adMobDefaultConfigs). */
typealias RemoteConfigFetcher = DefaultConfigsSource

/** Same source, under the name the config repository uses. */
typealias HttpClient = DefaultConfigsSource
