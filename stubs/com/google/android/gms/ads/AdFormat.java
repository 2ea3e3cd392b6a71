// Stand-in for the Google Mobile Ads SDK (AdFormat): the ad formats a query info is generated for.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
