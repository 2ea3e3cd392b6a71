package ads

/** [banner.BannerEvent] under the name the ad view loaders use. */
typealias BannerEvent = banner.BannerEvent
