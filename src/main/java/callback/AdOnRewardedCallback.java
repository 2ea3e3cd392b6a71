package callback;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The user earned the reward of a rewarded ad.
 */
public interface AdOnRewardedCallback {
    void onRewarded(RewardItem item);
}
