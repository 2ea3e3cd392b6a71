package app.advertising.ironsource;

import adloader.AdCache;
import ads.interstitial.InterstitialAdManager;

public final class DelegatingFlagGate implements AdCache {
    private final InterstitialAdManager delegate;

    public DelegatingFlagGate(InterstitialAdManager interstitialAdManager) {
        this.delegate = interstitialAdManager;
    }

    @Override
    public boolean isEnabled(String string) {
        // The key is ignored; the answer is whether IronSource has an interstitial ready at call time.
        return this.delegate.isReady();
    }
}
