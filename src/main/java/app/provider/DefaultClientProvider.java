package app.provider;

import kotlinx.datetime.Instant;

/**
 * Default implementation of [ClientProvider].
 */
public final class DefaultClientProvider implements ClientProvider {
    @Override
    public Instant invoke() {
        // Returns whatever Clock.System.now() yields on each call; nothing is cached here.
        return kotlinx.datetime.Clock.System.INSTANCE.now();
    }
}
