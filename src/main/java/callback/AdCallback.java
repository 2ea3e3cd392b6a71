package callback;

import com.free.ads.bean.AdObject;

/**
 * Load progress of one ad (AdObject) or of one place's waterfall (SyncAdLoader).
 */
public interface AdCallback {
    /** A load has started; by default the holder is asked to render its loading state. */
    default void onLoadStart() {
        onRenderRequested();
    }

    /** Render the loading state (placeholder) of the ad being loaded. */
    default void onRenderRequested() {
    }

    void onLoaded(AdObject adObject);

    void onLoadFailed(int code);
}
