package app.telephony;

import time.Constants;
import time.Duration;
import time.TimeUnit2;

public abstract class Timeouts {
    static {
        // Touches the Constants class before the timeout is computed.
        Constants.Companion companion = Constants.COMPANION;
    }

    /**
     * Static blocks run in source order, so the block above executes first.
     */
    private static final long timeout = Duration.of(1, TimeUnit2.SECONDS);

    public static final long getTimeout() {
        return timeout;
    }
}
