package admob

/** [AdUnitFetcher] under the names its implementation and the module use. */
typealias ConfigLoader = AdUnitFetcher

typealias AdmobConfigLoaderContract = AdUnitFetcher
