package app.ads3

import app.banner2.NativeBannerViewState
import flow.state.Message2

/**
 * The messages the native banner commands send back to the screen's store.
 */
typealias EffectsMsg = Message2<NativeBannerViewState>
