package adloading

/** The AdMob ad fetcher under the name the placement loader imports; one type with [adfetch.AdFetcher]. */
typealias AdFetcher = adfetch.AdFetcher
