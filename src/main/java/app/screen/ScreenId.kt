package app.screen

/**
 * How the splash screen was launched: loadOnly is set for a launch that only loads (the
 * "IS_LOAD_ONLY_LAUNCH" extra, or StartupGate's return from the background).
 */
data class ScreenId(val loadOnly: Boolean = false)
