// Stand-in for the Unity Ads SCAR adapter (its interstitial ad, under the name app/unity/ScarAdapter uses): loads an AdMob interstitial for the placement.
package adloader;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import adrequest.AdLoadedListener;
import adrequest.AdRequest;

public class InterstitialAdLoader {
    private final Context context;
    private final AdRequest request;
    private InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdRequest request, IAdsErrorHandler errorHandler,
            IScarInterstitialAdListenerWrapper listener) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(final AdLoadedListener loadedListener) {
        InterstitialAd.load(context, request.getPlacementId(), new com.google.android.gms.ads.AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        loadedListener.onAdLoaded();
                    }

                    // A failed load is dropped in this stub: neither the loaded listener nor the
                    // listener wrapper hears of it. The SCAR adapter reports the failure to its
                    // listener wrapper.
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                    }
                });
    }
}
