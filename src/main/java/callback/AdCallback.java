package callback;

import com.free.ads.bean.AdObject;

/**
 * Load progress of one ad (AdObject) or of one place's waterfall (SyncAdLoader).
 */
public interface AdCallback {
    void onLoadStart();

    void onLoaded(AdObject adObject);

    void onLoadFailed(int code);
}
