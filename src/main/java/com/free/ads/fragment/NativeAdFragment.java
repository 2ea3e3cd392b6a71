/*
 * Shows one native ad for a configured ad place inside a fragment, using either a card layout or a
 * plain one. On each resume of a non-VIP user, showHomeNativeAd runs after a delay and either
 * binds an ad already cached by AdsManager or starts a load. While a load runs, a skeleton
 * placeholder fills the container and the loading flag from BaseAdsFragment is set. The result
 * arrives through the SyncAdLoader callback or through LoadAdsSuccessEvent and LoadAdsFailedEvent
 * on EventBus, and these events are honoured only for this place id and only while loading.
 * nativeAdObject, syncAdLoader and skeletonScreen are shared by these paths and released in
 * onDestroyView.
 */
package com.free.ads.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.orhanobut.logger.Logger;

import ads.R;
import app.tracking.AdAnalytics;
import callback.AdCallback;
import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.event.LoadAdsFailedEvent;
import com.free.ads.event.LoadAdsSuccessEvent;

import ads.view.AdViewBinder;
import app.ads8.AdsManager;
import app.ads8.SyncAdLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NativeAdFragment extends BaseAdsFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    public static final String KEY_AD_THEME = "key_ad_theme";
    public static final String KEY_LAYOUT_TYPE = "key_layout_type";
    public static final String KEY_AD_PLACE_ID = "key_ad_place_id";
    public static final String KEY_AD_SHOW_STYLE = "key_ad_show_style";

    public static final int LAYOUT_TYPE_CARD = 0;
    public static final int LAYOUT_TYPE_COMMON = 1;

    /**
     * Defaults used when the fragment has no arguments; onCreate replaces all four from the bundle
     * whenever arguments exist.
     */
    public int adTheme = AdsManager.getInstance().getAdsMode();
    public int layoutType = LAYOUT_TYPE_CARD;
    private String adPlaceId = "vpn_shouye2";
    private int adShowStyle = 11;
    private FrameLayout adContainer;
    private View adRootView;
    /**
     * Created on the thread that constructs the fragment and used only to delay showHomeNativeAd
     * from onResume.
     */
    private Handler handler = new Handler();
    private com.ethanhua.skeleton.ViewSkeletonScreen skeletonScreen;
    private AdObject nativeAdObject;
    /**
     * Becomes true once doInflateAd reaches an ad. Each showHomeNativeAd clears it, and onPause
     * checks it to log an unseen ad.
     */
    private boolean isShowAds;
    private AdPlaceBean adPlaceBean;
    private SyncAdLoader syncAdLoader;

    public static NativeAdFragment newInstance(String adPlaceId, int adShowStyle) {
        return newInstance(AdsManager.getInstance().getAdsMode(), LAYOUT_TYPE_CARD,
                adPlaceId, adShowStyle);
    }

    public static NativeAdFragment newInstance(int adTheme, int layoutType,
                                               String adPlaceId, int adShowStyle) {
        NativeAdFragment fragment = new NativeAdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AD_THEME, adTheme);
        bundle.putInt(KEY_LAYOUT_TYPE, layoutType);
        bundle.putString(KEY_AD_PLACE_ID, adPlaceId);
        bundle.putInt(KEY_AD_SHOW_STYLE, adShowStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(NativeAdFragment.class.getSimpleName() + " onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(NativeAdFragment.class.getSimpleName() + " onCreate");
        // Bundle.getInt gives 0 for a missing key, so a bundle without the layout key still yields
        // LAYOUT_TYPE_CARD.
        if (getArguments() != null) {
            adTheme = getArguments().getInt(KEY_AD_THEME);
            layoutType = getArguments().getInt(KEY_LAYOUT_TYPE);
            adPlaceId = getArguments().getString(KEY_AD_PLACE_ID);
            adShowStyle = getArguments().getInt(KEY_AD_SHOW_STYLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.d(NativeAdFragment.class.getSimpleName() + " onCreateView");
        View view;
        // Both layouts must provide ad_root_view and ad_native_container. In the card layout the
        // container must also be a CardView, because it is cast to set the theme color.
        if (layoutType == LAYOUT_TYPE_CARD) {
            view = inflater.inflate(R.layout.ad_fragment_middle_native_ad, container, false);
            adRootView = view.findViewById(R.id.ad_root_view);
            adContainer = view.findViewById(R.id.ad_native_container);
            ((CardView) adContainer).setCardBackgroundColor(AdsManager.getInstance().getThemeColor());
        } else {
            view = inflater.inflate(R.layout.ad_fragment_home_native, container, false);
            adRootView = view.findViewById(R.id.ad_root_view);
            adContainer = view.findViewById(R.id.ad_native_container);
        }

        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so this call runs once per
        // created view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(NativeAdFragment.class.getSimpleName() + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(NativeAdFragment.class.getSimpleName() + " onDestroyView");
        // Unregistering first keeps late events away from a view that is going away. The skeleton
        // is dropped because it was bound to the old container. The loading flag is cleared
        // directly, since hideAdsLoading would no longer find a skeleton.
        EventBus.getDefault().unregister(this);
        destroyNativeAd();
        skeletonScreen = null;
        setLoadingAds(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(NativeAdFragment.class.getSimpleName() + " onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(NativeAdFragment.class.getSimpleName() + " hidden = " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(NativeAdFragment.class.getSimpleName() + " onPause");
        // Logs only when no ad was shown during this resume, tagging the place id with the result
        // of isAdTypeEnabledById, for example vpn_shouye2_false_AdsViewInvisible.
        if (!isShowAds) {
            boolean isAdCached = AdsManager.getInstance().isAdTypeEnabledById
                    (adPlaceId);
            AdAnalytics.logInvisible(adPlaceId + "_" + isAdCached + "_AdsViewInvisible");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(NativeAdFragment.class.getSimpleName() + " onResume");
        // VIP users get the root view hidden. Others get the ad after a 300 ms delay, and
        // showHomeNativeAd checks isResumed again because the fragment may have paused by then.
        if (AdsManager.getInstance().isVip()) {
            hideAdView();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHomeNativeAd();
                }
            }, 300);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(NativeAdFragment.class.getSimpleName() + " onStart");
    }

    public void showHomeNativeAd() {
        boolean isResumed = isResumed();

        // Cleared at the start so that onPause reports an unseen ad until doInflateAd sets the
        // flag again.
        isShowAds = false;
        if (isResumed) {
            // The previous ad is destroyed before a new one is requested, so each refresh replaces
            // ads rather than stacking them.
            if (nativeAdObject != null) {
                nativeAdObject.destroy();
                nativeAdObject = null;
            }
            AdAnalytics.logRequest(adPlaceId);
            try {
                adPlaceBean = AdsManager.getInstance().getAdPlaceBean(adPlaceId);
                // When the place is disabled, nothing is shown or hidden. An exception thrown on
                // this path is printed and swallowed, which leaves the views as they were.
                if (AdsManager.getInstance().isAdPlaceEnabled(adPlaceId)) {
                    nativeAdObject = AdsManager.getInstance().getCachedAd(adPlaceId);
                    if (nativeAdObject != null) {
                        doInflateAd();
                    } else {
                        loadInstantAd(adPlaceBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LoadAdsSuccessEvent event) {
        Logger.d("adPlaceId = " + event.getAdPlaceId() + " LoadAdsSuccessEvent isLoadingAds = " + isLoadingAds());
        // Events for other places, or events arriving while this fragment is not loading, are
        // ignored. A matching event re-reads the ad from the AdsManager cache and binds it.
        if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
            if (isLoadingAds()) {
                showAdsFromCache();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LoadAdsFailedEvent event) {
        Logger.d("adPlaceId = " + event.getAdPlaceId() + " LoadAdsFailedEvent isLoadingAds = " + isLoadingAds());
        // On a matching failure during a load, the skeleton and the whole root view are hidden and
        // the failure is logged.
        if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
            if (isLoadingAds()) {
                hideAdsLoading();
                hideAdView();
                AdAnalytics.logInvisible(adPlaceId + "_LoadFailed");
            }
        }
    }

    private void showAdsFromCache() {
        nativeAdObject = AdsManager.getInstance().getCachedAd(adPlaceId);
        doInflateAd();
    }

    private void doInflateAd() {
        // Without an attached fragment or an ad there is nothing to bind into, so only the
        // invisible event is logged.
        if (!isAdded() || nativeAdObject == null) {
            AdAnalytics.logInvisible(adPlaceId + "_AdsViewInvisible");
            return;
        }

        showAdView();
        // isShowAds is set before binding, so a bind that throws or returns false still counts as
        // shown for onPause.
        isShowAds = true;
        nativeAdObject.setAdStyle(adShowStyle);

        try {
            boolean inflateSuccess = AdViewBinder.bindAdSimple(nativeAdObject, adContainer, adTheme);
            AdAnalytics.logShowResult(adPlaceId + "_"+inflateSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            AdAnalytics.logShowError(adPlaceId);
        }

        // The skeleton is hidden and the finished event is logged whichever way binding ends.
        hideAdsLoading();
        AdAnalytics.logShowFinished(adPlaceId);
    }

    private void loadInstantAd(final AdPlaceBean adPlaceBean) {
        showAdView();
        // When isAdTypeEnabled holds, only the skeleton is shown and the result is expected
        // through the EventBus handlers. Otherwise a new SyncAdLoader replaces any earlier one,
        // whose ads are destroyed first.
        if (AdsManager.getInstance().isAdTypeEnabled(adPlaceBean)) {
            showAdsLoading();
        } else {
            if (syncAdLoader != null) {
                syncAdLoader.destroyAds();
            }
            SyncAdLoader syncAdsLoader = new SyncAdLoader(
                    adPlaceBean);
            syncAdsLoader.setCallback(new AdCallback() {
                @Override
                public void onLoadFailed(int errorCode) {
                    hideAdsLoading();
                    hideAdView();
                    AdAnalytics.logInvisible(adPlaceId + "_code="+errorCode);
                }

                @Override
                public void onLoadStart() {
                    showAdsLoading();
                }

                @Override
                public void onLoaded(AdObject adObject) {
                    // The old ad is destroyed unless the loader hands back the same object, since
                    // destroying it then would destroy the ad about to be bound.
                    if (nativeAdObject != null && nativeAdObject != adObject) {
                        nativeAdObject.destroy();
                    }
                    nativeAdObject = adObject;
                    doInflateAd();
                }
            });
            // Kept so destroyNativeAd can call destroyAds() on the loader.
            this.syncAdLoader = syncAdsLoader.startLoad();
        }
    }

    private void showAdsLoading() {
        // Setting the flag first is what lets the EventBus handlers and hideAdsLoading act on this
        // load.
        setLoadingAds(true);
        // The skeleton is built once per view. The layout is chosen from adShowStyle at first
        // build: 12 picks the small layout, anything else the big one.
        if (skeletonScreen == null) {
            int layout;
            if (adShowStyle == 12) {
                layout = R.layout.ad_admob_adv_unified_small_layout_loading;
            } else {
                layout = R.layout.ad_admob_adv_unified_big_cta_layout_loading;
            }

            com.ethanhua.skeleton.ViewSkeletonScreen.Builder builder = com.ethanhua.skeleton.Skeleton.bind(adContainer);
            builder.load(layout);
            skeletonScreen = builder.show();
        } else {
            skeletonScreen.show();
        }
    }

    private void hideAdsLoading() {
        // Does nothing unless a skeleton exists and a load is marked in progress, so repeated
        // calls leave the state unchanged.
        if (skeletonScreen != null && isLoadingAds()) {
            skeletonScreen.hide();
            setLoadingAds(false);
        }
    }

    private void showAdView() {
        // adRootView is null until onCreateView runs, so both visibility helpers skip quietly
        // before then.
        if (adRootView != null) {
            adRootView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAdView() {
        if (adRootView != null) {
            adRootView.setVisibility(View.GONE);
        }
    }

    private void destroyNativeAd() {
        // The destroyed ad is dropped, so a later refresh neither keeps nor destroys it again.
        if (nativeAdObject != null) {
            nativeAdObject.destroy();
            nativeAdObject = null;
        }
        // The loader stays referenced after destroyAds, and loadInstantAd calls destroyAds on it
        // again before replacing it.
        if (syncAdLoader != null) {
            syncAdLoader.destroyAds();
        }
    }
}
