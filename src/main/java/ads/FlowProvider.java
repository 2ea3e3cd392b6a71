/*
 * Declares a source of a Kotlin Flow for an interstitial screen and parameter source.
 */
package ads;

import app.ads.placement.InterstitialAdScreen;
import app.events2.ParametersSource;

public interface FlowProvider {
   kotlinx.coroutines.flow.Flow createFlow(InterstitialAdScreen screen, ParametersSource source);
}
