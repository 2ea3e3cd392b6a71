/*
 * Turns an ad event for a banner placement into navigation. It asks the host's result helper to
 * open a PlacementScreen for the placement's ad place id, then reports completion through the
 * callback.
 */
package app.action3;

import ads.EventSink;

import app.ads.placement.BannerPlacement;
import app.events2.DispatchBuildersKt;
import app.events2.ParametersSource;
import app.screens.PlacementScreen;

import fragment.host.FragmentHostConfig;
import fragment.host.ResultHelper;

public final class LogoutHandler implements EventSink {
    public static final LogoutHandler INSTANCE = new LogoutHandler();

    @Override
    public void trackEvent(BannerPlacement event, ParametersSource scope, kotlin.jvm.functions.Function0 complete) {
        // The scope must be a FragmentHostConfig; any other ParametersSource fails here with a
        // ClassCastException before anything is subscribed.
        logout(event, (FragmentHostConfig) scope, complete);
    }

    private LogoutHandler() {
    }

    public void logout(BannerPlacement placement, FragmentHostConfig config, kotlin.jvm.functions.Function0 complete) {
        ResultHelper.resolveResult(config).subscribe(DispatchBuildersKt.createThird(new PlacementScreen(placement.getAdPlaceId())));
        // Runs right after subscribe returns; if resolving or subscribing throws, complete is
        // never invoked.
        complete.invoke();
    }
}
