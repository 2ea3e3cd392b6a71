package app.banner

/** The IronSource banner screen destination (an ad place), under the name the IronSource module uses. */
typealias BannerEvent = ads.place.AdPlace
