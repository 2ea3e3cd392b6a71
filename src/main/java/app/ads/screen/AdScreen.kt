package app.ads.screen

import screens.ScreenOnScreenSystem

/**
 * The full-screen native ad screen (place id + screen id) under the names the ad code uses.
 */
typealias AdScreen = ScreenOnScreenSystem

typealias AdScreenArgs = ScreenOnScreenSystem
