package adsource

/** [ads.AdSource], under the name the ads, splash and notification modules import. */
typealias AdSource = ads.AdSource
