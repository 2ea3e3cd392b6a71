package app.nativead.messages

/**
 * The cached full-screen native ad (or null) for the screen it was asked for.
 */
typealias OnFullScreenNativeAdReceivedMsg = OnFullScreenNativeAdObjectReceivedMsg
