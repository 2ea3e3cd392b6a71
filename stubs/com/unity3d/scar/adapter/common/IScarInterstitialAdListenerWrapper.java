// Stand-in for the Unity Ads SCAR adapter (IScarInterstitialAdListenerWrapper): the listener of an interstitial load.
package com.unity3d.scar.adapter.common;

public interface IScarInterstitialAdListenerWrapper {
}
