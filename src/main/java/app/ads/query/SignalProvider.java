package app.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;

import qr.d_2;
import qr.e_2;
import qr.f_2;
import qr.g_2;

public class SignalProvider extends e_2 {
    private g_2 signalGenerator;

    public SignalProvider(g_2 signalGenerator) {
        this.signalGenerator = signalGenerator;
    }

    @Override
    public void c(Context context, boolean interstitial, a_2 listener, f_2 callback) {
        // Without an ad unit id no signal is generated; an error message goes to e with the
        // listener and callback instead.
        e("GMA v1950 - SCAR signal retrieval required a placementId", listener, callback);
    }

    @Override
    public void d(Context context, String adUnitId, boolean interstitial, a_2 listener, f_2 callback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Any request that is not interstitial uses the rewarded format. The result arrives later
        // through QueryInfoCallback.
        QueryInfo.generate(context, interstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, adRequest, new QueryInfoCallback(adUnitId, new d_2(listener, signalGenerator, callback)));
    }
}
