package callback;

import com.free.ads.bean.AdObject;

/**
 * Load progress of a rewarded ad.
 */
public interface RewardAdCallback {
    void onLoadStart();

    void onLoaded(AdObject adObject);

    void onLoadFailed(int code);
}
