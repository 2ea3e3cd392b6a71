package app.provider;

import hv.k_2;

/**
 * Default implementation of [ClientProvider].
 */
public final class DefaultClientProvider implements ClientProvider {
    @Override
    public k_2 invoke() {
        // Returns whatever hv.a_2.a.a() yields on each call; nothing is cached here.
        return hv.a_2.a.a();
    }
}
