// Stand-in for the Unity Ads SCAR adapter (its rewarded ad, under the name app/unity/ScarAdapter uses): loads an AdMob rewarded ad for the placement.
package adloader;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import adrequest.AdLoadedListener;
import adrequest.AdRequest;

public class RewardedAdLoader {
    private final Context context;
    private final AdRequest request;
    private RewardedAd rewardedAd;

    public RewardedAdLoader(Context context, QueryInfo queryInfo, AdRequest request, IAdsErrorHandler errorHandler,
            IScarRewardedAdListenerWrapper listener) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(final AdLoadedListener loadedListener) {
        RewardedAd.load(context, request.getPlacementId(), new com.google.android.gms.ads.AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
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
