package admob

/** [AdUnitFetcher] under the names its implementation and the module use. */
typealias ConfigLoader = AdUnitFetcher

typealias AdmobConfigLoaderContract = AdUnitFetcher

/** Refreshes the AdMob placement config so the ad units read afterwards are current. */
suspend fun AdUnitFetcher.fetchAdUnits(): Any? = loadConfig()
