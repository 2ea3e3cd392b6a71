package viewmodel

import app.ads3.EventRouter
import app.banner2.NativeBannerViewState
import app.viewmodel2.StateViewModel

/**
 * State holder of the native banner screen: messages reduce NativeBannerViewState and the commands
 * they issue (ad load, analytics) run through [eventRouter].
 */
class NativeBannerViewModel(eventRouter: EventRouter) :
    StateViewModel<NativeBannerViewState>(NativeBannerViewState(), eventRouter, null, 4, null)
