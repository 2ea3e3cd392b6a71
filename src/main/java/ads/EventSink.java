package ads;

import app.ads.placement.BannerPlacement;
import app.events2.ParametersSource;

public interface EventSink {
   /**
    * Dispatches for a single banner placement with the caller's callback.
    */
   void dispatch(BannerPlacement placement, ParametersSource source, kotlin.jvm.functions.Function0 callback);
}
