package com.quarato.feature.advertising.domain.entities

/**
 * The full-screen native ad screen state.
 */
typealias NativeAdViewState = fullscreen.FullScreenNativeState
