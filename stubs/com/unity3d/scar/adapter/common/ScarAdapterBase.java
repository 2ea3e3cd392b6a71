// Stand-in for the Unity Ads SCAR adapter (ScarAdapterBase): holds the signal collector, the loaded ads and the error handler.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.scar.adapter.common.signals.SignalsCollectorBase;

import java.util.HashMap;
import java.util.Map;

import adrequest.AdRequest;

public abstract class ScarAdapterBase {
    protected SignalsCollectorBase _signalCollector;
    protected final Map<String, Object> _loadedAds = new HashMap<>();
    protected final IAdsErrorHandler _adsErrorHandler;

    public ScarAdapterBase(IAdsErrorHandler adsErrorHandler) {
        this._adsErrorHandler = adsErrorHandler;
    }

    public abstract void loadInterstitialAd(Context context, AdRequest request, IScarInterstitialAdListenerWrapper listener);

    public abstract void loadRewardedAd(Context context, AdRequest request, IScarRewardedAdListenerWrapper listener);
}
