// Stand-in for IronSource mediation SDK: init completes, interstitials and banners are placeholders, callbacks on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * Keeps its state in static fields and answers each load or show on a later main-looper turn. Once
 * init gets a non-empty key, interstitial loads succeed and banners get a grey placeholder view.
 * The real SDK fetches ads over the network and can report failures.
 */
public final class IronSource {
  public enum AD_UNIT { INTERSTITIAL, BANNER }

  /**
   * These codes are this stub's own and do not match the error codes the SDK reports.
   */
  private static final int ERROR_NOT_INITIALIZED = 1;
  private static final int ERROR_NO_PLACEMENT = 2;
  private static final int ERROR_NOT_READY = 3;
  private static final String DEFAULT_INTERSTITIAL_PLACEMENT = "DefaultInterstitial";

  private static volatile String appKey;
  private static volatile String userId;
  private static volatile boolean initialized;
  private static volatile InterstitialListener interstitialListener;
  private static volatile boolean interstitialReady;
  private static volatile String lastInterstitialPlacement;

  private IronSource() {}

  /** A non-empty app key completes init; an empty one leaves the SDK uninitialised, so loads fail. */
  public static void init(Activity activity, String appKey, InitializationListener listener, AD_UNIT... adUnits) {
    IronSource.appKey = appKey;
    if (appKey == null || appKey.trim().isEmpty()) {
      initialized = false;
      return;
    }
    initialized = true;
    if (listener != null) {
      post(listener::onInitializationComplete);
    }
  }

  public static void setUserId(String userId) {
    IronSource.userId = userId;
  }

  /** The device advertising id from Play services, or "" when none can be had (as on a test host). */
  public static String getAdvertiserId(Context context) {
    try {
      String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
      return id != null ? id : "";
    } catch (Exception | LinkageError e) {
      return "";
    }
  }

  /**
   * This method, onResume and onPause do nothing here, while the SDK uses them to follow network
   * state and the activity lifecycle.
   */
  public static void shouldTrackNetworkState(Context context, boolean track) {}

  public static void onResume(Activity activity) {}

  public static void onPause(Activity activity) {}

  public static void setInterstitialListener(InterstitialListener listener) {
    interstitialListener = listener;
  }

  public static void removeInterstitialListener() {
    interstitialListener = null;
  }

  public static void loadInterstitial() {
    post(() -> {
      InterstitialListener listener = interstitialListener;
      if (!initialized) {
        interstitialReady = false;
        if (listener != null) listener.onInterstitialAdLoadFailed(notInitialized());
        return;
      }
      // Once initialised, every load succeeds here; the SDK can fail a load when no ad is
      // available.
      interstitialReady = true;
      if (listener != null) listener.onInterstitialAdReady();
    });
  }

  public static boolean isInterstitialReady() {
    return interstitialReady;
  }

  public static void showInterstitial() {
    showInterstitial(DEFAULT_INTERSTITIAL_PLACEMENT);
  }

  public static void showInterstitial(String placementName) {
    post(() -> {
      InterstitialListener listener = interstitialListener;
      IronSourceError error = null;
      if (placementName == null || placementName.trim().isEmpty()) {
        error = new IronSourceError(ERROR_NO_PLACEMENT, "Empty placement name");
      } else if (!interstitialReady) {
        error = new IronSourceError(ERROR_NOT_READY, "No interstitial loaded");
      }
      if (error != null) {
        if (listener != null) listener.onInterstitialAdShowFailed(error);
        return;
      }
      interstitialReady = false;
      lastInterstitialPlacement = placementName;
      if (listener != null) {
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
      }
      // The placeholder is closed right after it is shown.
      post(() -> {
        InterstitialListener current = interstitialListener;
        if (current != null) current.onInterstitialAdClosed();
      });
    });
  }

  public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
    return new IronSourceBannerLayout(activity, size);
  }

  /** Fills the layout with a plain placeholder view sized as its banner size, then tells its listener. */
  public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
    post(() -> {
      if (banner.isDestroyed()) return;
      banner.setPlacementName(placementName);
      LevelPlayBannerListener listener = banner.getLevelPlayBannerListener();
      if (!initialized) {
        if (listener != null) listener.onAdLoadFailed(notInitialized());
        return;
      }
      if (placementName == null || placementName.trim().isEmpty()) {
        if (listener != null) listener.onAdLoadFailed(new IronSourceError(ERROR_NO_PLACEMENT, "Empty placement name"));
        return;
      }
      float density = banner.getResources().getDisplayMetrics().density;
      ISBannerSize size = banner.getSize();
      View ad = new View(banner.getContext());
      ad.setBackgroundColor(Color.LTGRAY);
      ad.setContentDescription(placementName);
      banner.removeAllViews();
      banner.addView(ad, new FrameLayout.LayoutParams(
          size.isAdaptive() ? FrameLayout.LayoutParams.MATCH_PARENT : Math.round(size.width * density),
          Math.round(size.height * density)));
      if (listener != null) listener.onAdLoaded(new AdInfo("banner", placementName));
    });
  }

  public static void destroyBanner(IronSourceBannerLayout banner) {
    banner.destroy();
  }

  /** The app key given to init (kept so a run can read it). */
  public static String getAppKey() {
    return appKey;
  }

  /** The user id given to setUserId (kept so a run can read it). */
  public static String getUserId() {
    return userId;
  }

  /** The placement of the last interstitial shown (kept so a run can read it). */
  public static String getLastInterstitialPlacement() {
    return lastInterstitialPlacement;
  }

  private static void post(Runnable task) {
    new Handler(Looper.getMainLooper()).post(task);
  }

  private static IronSourceError notInitialized() {
    return new IronSourceError(ERROR_NOT_INITIALIZED, "Init was not called with an app key");
  }
}
