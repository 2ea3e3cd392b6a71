package app.advertising.config

import ads.EventSink
import ads.place.AdPlace
import app.ads.placement.BannerPlacement
import app.events2.DispatchBuildersKt.createThird
import app.events2.ParametersSource
import fragment.host.FragmentHostConfig
import fragment.host.ResultHelper

/**
 * Banner placements on the IronSource platform: the placement's ad place is opened in the host's
 * navigator (the IronSource banner screen takes it), then [trackEvent]'s callback runs.
 */
object IronSourceDefaultConfig : EventSink {

    override fun trackEvent(placement: BannerPlacement, source: ParametersSource, callback: () -> Unit) {
        // A source that is not a FragmentHostConfig throws ClassCastException here.
        val config = source as FragmentHostConfig
        ResultHelper.resolveResult(config).subscribe(createThird(AdPlace(placement.adPlaceId)))
        callback()
    }
}
