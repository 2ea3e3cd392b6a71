package app.ads.viewmodel

/** The AdMob banner screen's view model, under the name the banner module imports. */
typealias BannerViewModel = bannerpresentation.BannerViewModel
