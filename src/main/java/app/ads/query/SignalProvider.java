/*
 * Collects bidding signals by asking the ads library to generate query info for one ad unit.
 * Results reach the caller later through a signal listener that wraps the dispatch group, the
 * signals storage and the result callback, not through a return value.
 */
package app.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import com.unity3d.scar.adapter.common.signals.SignalCallbackListener;
import com.unity3d.scar.adapter.common.signals.SignalsCollectorBase;
import com.unity3d.scar.adapter.common.signals.SignalsResult;
import com.unity3d.scar.adapter.common.signals.SignalsStorage;

public class SignalProvider extends SignalsCollectorBase {
    /**
     * Storage handed to each listener built in getSCARSignal, kept for the life of this provider.
     */
    private SignalsStorage signalGenerator;

    public SignalProvider(SignalsStorage signalGenerator) {
        this.signalGenerator = signalGenerator;
    }

    @Override
    public void getSCARSignalForHB(Context context, boolean interstitial, DispatchGroup listener, SignalsResult callback) {
        // Without an ad unit id no signal is generated; an error message goes to onOperationNotSupported with the
        // listener and callback instead.
        onOperationNotSupported("GMA v1950 - SCAR signal retrieval required a placementId", listener, callback);
    }

    @Override
    public void getSCARSignal(Context context, String adUnitId, boolean interstitial, DispatchGroup listener, SignalsResult callback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The boolean picks the ad format: true asks for an interstitial query, false for a
        // rewarded one. The request is built with defaults and carries nothing extra.
        QueryInfo.generate(context, interstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, adRequest, new QueryInfoCallback(adUnitId, new SignalCallbackListener(listener, signalGenerator, callback)));
    }
}
