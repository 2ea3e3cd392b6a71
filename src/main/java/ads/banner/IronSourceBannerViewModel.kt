package ads.banner

import app.banner.Events
import flow.state.EventConsumer

/** The IronSource banner screen's view model (a StateViewModel over IronSourceBannerViewState). */
typealias IronSourceBannerViewModel = DefaultSettingsState

/** The pending "show the banner" event of the IronSource banner screen. */
val Events.showBanner: EventConsumer
    get() = showIronSourceBanner
