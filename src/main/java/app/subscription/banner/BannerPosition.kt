package app.subscription.banner

/** The banner slot, under the name the modules use. */
typealias BannerPosition = Position
