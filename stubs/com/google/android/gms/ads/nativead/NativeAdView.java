// Stand-in for the Google Mobile Ads SDK (NativeAdView): the layout that holds a native ad's views; records its impression and clicks.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Only stores the asset views it is given and does not register them with anything. Binding an ad
 * whose listener is null does nothing. Otherwise the impression fires without any check that the
 * view is on screen, unlike the SDK, which waits until the ad is visible.
 */
public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    /** The call-to-action view reports clicks; the ad's first binding reports its impression on the main looper. */
    public void setNativeAd(final NativeAd nativeAd) {
        final AdListener listener = nativeAd.adListener;
        if (listener == null) {
            return;
        }
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> listener.onAdClicked());
        }
        if (!nativeAd.impressionRecorded) {
            nativeAd.impressionRecorded = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!nativeAd.destroyed) {
                    listener.onAdImpression();
                }
            });
        }
    }
}
