package app.advertising.ironsource;

import adloader.AdCache;
import consent.ConsentProvider;

public final class DelegatingFlagGate implements AdCache {
    private final ConsentProvider delegate;

    public DelegatingFlagGate(ConsentProvider consentProvider) {
        this.delegate = consentProvider;
    }

    @Override
    public boolean isEnabled(String string) {
        // The key is ignored; the answer is whatever the consent provider reports at call time.
        return this.delegate.isGranted();
    }
}
