package nativead

import app.command.CommandRouter
import app.viewmodel2.StateViewModel
import fullscreen.FullScreenNativeState

/**
 * Store of the native interstitial screen (NativeIntAd): the same state and commands as the
 * full-screen native ad screen, kept for the life of the activity's view model.
 */
class NativeAdViewModel(commandRouter: CommandRouter) :
    StateViewModel<FullScreenNativeState>(FullScreenNativeState(), commandRouter)
