/*
 * Holds a default timeout computed once at class load; TimeUnit converts one second, so
 * getDefaultTimeout returns 1000.
 */
package app.locale;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {
    private static final long defaultTimeout;

    static {
        // In milliseconds, as kotlinx.coroutines.delay(Long) reads it.
        defaultTimeout = TimeUnit.SECONDS.toMillis(1);
    }

    public static final long getDefaultTimeout() {
        return defaultTimeout;
    }
}
