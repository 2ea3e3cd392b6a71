/*
 * Shows one native ad for a configurable place id, with a skeleton loading view while it waits.
 * After the view is created, refreshAd runs 300 ms later, or not at all for VIP users. It then
 * binds a cached ad, starts a SyncAdLoader, or only shows the skeleton and waits for
 * LoadAdsSuccessEvent or LoadAdsFailedEvent from EventBus. The loadingAds flag is set by
 * renderBanner and cleared by stopRendering, and it gates those event handlers. lastShowTime
 * throttles repeated refreshes, and showing, hiding or skipping an ad posts an empty fragment
 * result under TAG.
 */
package ads.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import app.ads.screen.OldAdMobNativeBannerScreen;
import app.ads8.AdLayoutIds;
import app.ads8.AdViewIds;
import app.ads8.AdsManager;
import app.ads8.SyncAdLoader;
import ads.view.AdViewBinder;

import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.event.LoadAdsFailedEvent;
import com.free.ads.event.LoadAdsSuccessEvent;

import analytics.AdAnalytics;
import callback.AdCallback;
import debug.DebugLog;
import logging.AppLog;
import timeutil.TimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ethanhua.skeleton.SkeletonScreen;

public class BannerAdFragment extends AdBaseFragment {
    /**
     * Serves as the fragment-result key in sendResult, so the parent must listen under the
     * OldAdMobNativeBannerScreen class name, not this class's name.
     */
    private static final String TAG = OldAdMobNativeBannerScreen.class.getName();
    private FrameLayout container;
    /**
     * Made visible before an ad or skeleton is shown and set to GONE by hideAd; null until
     * onCreateView finds it.
     */
    private View placeholderView;
    private AdPlaceBean adPlaceBean;
    private Handler handler = new Handler();
    private SyncAdLoader adLoader;
    private AdObject adObject;
    /**
     * Built lazily by renderBanner over container and dropped in onDestroyView, so each new view
     * gets a fresh skeleton.
     */
    private SkeletonScreen adRenderer;
    /**
     * Time in ms of the last showAd; -1 means nothing shown, which turns off the refresh throttle
     * in refreshAd.
     */
    private long lastShowTime = -1;
    /**
     * Set by showAd, cleared by refreshAd, and read by onPause to report a pause with no ad shown.
     */
    private boolean adShowing;

    /**
     * These and the two fields below keep their defaults only when the fragment has no arguments;
     * onCreate overwrites them.
     */
    public int theme = AdsManager.getInstance().getAdsMode();
    public int layoutType = 0;

    private String adPlaceId = "connect_report_banner_native";
    private int adShowStyle = 11;

    /**
     * Branches on isAdTypeEnabled. When it is false, a SyncAdLoader is started and its callback
     * shows the ad, hides the view or draws the skeleton. When it is true, only the skeleton is
     * drawn, and the outcome comes through the EventBus handlers, which act only while the loading
     * flag is still set.
     */
    private void requestAd(final AdPlaceBean adPlaceBean) {
        showPlaceholder();

        if (!AdsManager.getInstance().isAdTypeEnabled(adPlaceBean)) {
            adLoader = new SyncAdLoader(adPlaceBean)
                    .setCallback(new AdCallback() {
                        @Override
                        public void onLoaded(AdObject adObject) {
                            // Stored in the field first because showAd reads the field, not a
                            // parameter.
                            BannerAdFragment.this.adObject = adObject;
                            BannerAdFragment.this.showAd();
                        }

                        @Override
                        public void onLoadFailed(int resultCode) {
                            // Stopping the skeleton clears the loading flag, so a later
                            // LoadAdsFailedEvent for this place does nothing.
                            stopRendering();
                            hideAd();
                            AdAnalytics.reportEvent(adPlaceId + "_code=" + resultCode);
                        }

                        @Override
                        public void onRenderRequested() {
                            renderBanner();
                        }
                    })
                    .startLoad();
        } else {
            renderBanner();
        }
    }

    /**
     * Values go into arguments, not fields, so onCreate can read them again when the system
     * recreates the fragment.
     */
    public static BannerAdFragment newInstance(int adsMode, int layoutType, String adPlaceId, int adShowStyle) {
        BannerAdFragment fragment = new BannerAdFragment();

        Bundle args = new Bundle();
        args.putInt("key_ad_theme", adsMode);
        args.putInt("key_layout_type", layoutType);
        args.putString("key_ad_place_id", adPlaceId);
        args.putInt("key_ad_show_style", adShowStyle);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses the current ads mode as theme and layout type 0, which onCreateView maps to the card
     * layout.
     */
    public static BannerAdFragment newInstanceForPlace(String adPlaceId, int adShowStyle) {
        return newInstance(AdsManager.getInstance().getAdsMode(), 0, adPlaceId, adShowStyle);
    }


    /**
     * The isAdded check matters because getParentFragmentManager throws IllegalStateException when
     * the fragment is not attached. The bundle is empty, so only the arrival of a result under TAG
     * carries meaning.
     */
    private void sendResult() {
        if (isAdded()) {
            getParentFragmentManager().setFragmentResult(TAG, new Bundle());
        }
    }

    private void showPlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached from the success event. If the cache holds no ad for this place id, showAd only
     * reports AdsViewInvisible and sends a result.
     */
    private void showCachedAd() {
        adObject = AdsManager.getInstance().getCachedAd(adPlaceId);
        showAd();
    }

    /**
     * This clears the container and sets the loading flag. The renderer is built once per
     * view: style 12 uses the popup loading layout and any other style uses the plain one.
     * After that it is reused through d().
     */
    private void renderBanner() {
        // Removes a previously bound ad so it is not left under the skeleton.
        container.removeAllViews();
        // stopRendering and both onEvent handlers act only while this flag is true.
        setLoadingAds(true);

        if (adRenderer == null) {
            int layout;
            if (adShowStyle == 12) {
                layout = AdLayoutIds.loadingPopupLayout;
            } else {
                layout = AdLayoutIds.loadingLayout;
            }

            adRenderer = com.ethanhua.skeleton.Skeleton.bind(container)
                    .load(layout)
                    .show();
        } else {
            adRenderer.show();
        }
    }

    /**
     * Resetting lastShowTime to -1 keeps the old show time from throttling a refreshAd on the next
     * view.
     */
    private void releaseAds() {
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
        lastShowTime = -1;
        if (adLoader != null) {
            adLoader.destroyAds();
        }
    }

    private void showAd() {
        // Covers callbacks or events that arrive after detaching; a null ad falls through to the
        // AdsViewInvisible report.
        if (isAdded() && adObject != null) {
            showPlaceholder();
            adShowing = true;
            // Recorded before binding, so the refreshAd throttle counts from this attempt even if
            // binding throws.
            lastShowTime = System.currentTimeMillis();
            adObject.setAdStyle(adShowStyle);

            // Binding errors are caught, so the skeleton is still stopped and the result still
            // sent. A failed bind for connect_report_banner_native reports
            // connect_report_banner_native_false.
            try {
                boolean rendered = AdViewBinder.bindAdSimple(adObject, container, theme);
                AdAnalytics.reportRendered(adPlaceId + "_" + rendered);
            } catch (Exception e) {
                e.printStackTrace();
                AdAnalytics.reportRenderError(adPlaceId);
            }

            stopRendering();
            AdAnalytics.reportShown(adPlaceId);
        } else {
            AdAnalytics.reportEvent(adPlaceId + "_AdsViewInvisible");
        }

        sendResult();
    }

    /**
     * Hides only the placeholder and leaves the skeleton alone, so callers that were loading call
     * stopRendering first.
     */
    private void hideAd() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
        sendResult();
    }

    private void stopRendering() {
        // Both conditions make repeated calls harmless: after the first call the flag is false and
        // the skeleton is not hidden again.
        if (adRenderer != null && isLoadingAds()) {
            adRenderer.hide();
            setLoadingAds(false);
        }
    }

    /**
     * Skips if an ad was shown recently and loads only while resumed. Called with showTime 10
     * after a show, it only sends a result and keeps the ad. With showTime 20 it resets state,
     * destroys the old ad, checks the cache, and calls requestAd if the cache is empty.
     */
    public void refreshAd() {
        boolean resumed = isResumed();
        // Math.abs keeps the value non-negative if the clock moved backwards. When lastShowTime is
        // -1 the value goes unused because of the -1 check below.
        long showTime = Math.abs(TimeFormatter.elapsedUnits(lastShowTime, System.currentTimeMillis(), 1000));
        DebugLog.log("refreshAd lastShowTime " + lastShowTime + " showTime = " + showTime + " adPlaceId = " + adPlaceId);

        if (lastShowTime != -1 && showTime < 15) {
            sendResult();
            return;
        }

        // Reset before the resumed check, so even a call while not resumed leaves the next call
        // unthrottled.
        adShowing = false;
        lastShowTime = -1;

        if (resumed) {
            if (adObject != null) {
                adObject.destroy();
                adObject = null;
            }

            AdAnalytics.reportRequest(adPlaceId);

            try {
                // Any exception from AdsManager in this block is printed, and no result is sent
                // for this call.
                adPlaceBean = AdsManager.getInstance().getAdPlaceBean(adPlaceId);

                if (AdsManager.getInstance().isAdPlaceEnabled(adPlaceId)) {
                    adObject = AdsManager.getInstance().getCachedAd(adPlaceId);
                    if (adObject != null) {
                        showAd();
                    } else {
                        requestAd(adPlaceBean);
                    }
                } else {
                    hideAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sendResult();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.log(getClass().getSimpleName() + " onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log(getClass().getSimpleName() + " onCreate");
        // Without arguments the field initializers stay in effect.
        if (getArguments() != null) {
            theme = getArguments().getInt("key_ad_theme");
            layoutType = getArguments().getInt("key_layout_type");
            adPlaceId = getArguments().getString("key_ad_place_id");
            adShowStyle = getArguments().getInt("key_ad_show_style");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log(getClass().getSimpleName() + " onCreateView");

        View view;
        // Layout type 0 is a card whose ad container is cast to CardView and tinted with the theme
        // color. Type 2 is a frame layout with its own container id, and any other value gives the
        // default layout.
        if (layoutType == 0) {
            view = inflater.inflate(AdLayoutIds.adCardLayout, container, false);
            placeholderView = view.findViewById(AdViewIds.placeholder);
            this.container = view.findViewById(AdViewIds.adContainer);
            ((CardView) this.container).setCardBackgroundColor(AdsManager.getInstance().getThemeColor());
        } else if (layoutType == 2) {
            view = inflater.inflate(AdLayoutIds.adFrameLayout, container, false);
            placeholderView = view.findViewById(AdViewIds.placeholder);
            this.container = view.findViewById(AdViewIds.adFrame);
        } else {
            view = inflater.inflate(AdLayoutIds.adDefaultLayout, container, false);
            placeholderView = view.findViewById(AdViewIds.placeholder);
            this.container = view.findViewById(AdViewIds.adContainer);
        }

        // Registered with the view and unregistered in onDestroyView, so each view registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.log(getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.log(getClass().getSimpleName() + " onDestroyView");
        EventBus.getDefault().unregister(this);
        releaseAds();
        // The old skeleton is bound to the old container, so renderBanner must build a new one for
        // the next view.
        adRenderer = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.log(getClass().getSimpleName() + " onDetach");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        AppLog.log("adPlaceId = " + event.getAdPlaceId() + " LoadAdsSuccessEvent isLoadingAds = " + isLoadingAds());
        // TextUtils.equals tolerates null ids. The loading check ignores events for this place
        // when no skeleton is waiting, for example after an ad was already shown.
        if (TextUtils.equals(event.getAdPlaceId(), adPlaceId) && isLoadingAds()) {
            showCachedAd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.log(getClass().getSimpleName() + " hidden = " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log(getClass().getSimpleName() + " onPause");

        if (!adShowing) {
            boolean adTypeEnabled = AdsManager.getInstance().isAdTypeEnabledById(adPlaceId);
            AdAnalytics.reportEvent(adPlaceId + "_" + adTypeEnabled + "_AdsViewInvisible");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.log(getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.log(getClass().getSimpleName() + " onViewCreated");

        // VIP users get no request: the placeholder is hidden and a result is sent at once.
        boolean vip = AdsManager.getInstance().isVip();

        if (vip) {
            hideAd();
        } else {
            // refreshAd requests an ad only if the fragment is resumed when this delayed call
            // runs; otherwise it just sends a result.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAd();
                }
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        AppLog.log("adPlaceId = " + event.getAdPlaceId() + " LoadAdsFailedEvent isLoadingAds = " + isLoadingAds());

        // Same guards as the success handler; clearing the flag through stopRendering makes a
        // repeated failure event a no-op.
        if (TextUtils.equals(event.getAdPlaceId(), adPlaceId) && isLoadingAds()) {
            stopRendering();
            hideAd();
            AdAnalytics.reportEvent(adPlaceId + "_LoadFailed");
        }
    }
}
