package com.quarato.feature.advertising.ironsource.domain.entity

/** The IronSource banner screen state, under the name the banner fragment imports. */
typealias IronSourceBannerViewState = app.banner.IronSourceBannerViewState

/**
 * The navigation whose results mean "IronSource SDK initialised": its HandlerBinding emits once the
 * initializer reaches INITIALIZED.
 */
typealias NavigationEvent = app.ironsource.events.InitIronSourceEvent
