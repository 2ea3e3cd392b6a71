/*
 * Declares how a banner placement event is tracked, with a completion callback.
 */
package ads;

import app.ads.placement.BannerPlacement;
import app.events2.ParametersSource;

public interface EventSink {
   void trackEvent(BannerPlacement placement, ParametersSource source, kotlin.jvm.functions.Function0<kotlin.Unit> callback);
}
