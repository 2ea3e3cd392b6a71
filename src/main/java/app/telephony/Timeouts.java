package app.telephony;

import kotlin.time.DurationKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

public abstract class Timeouts {
    static {
        // Touches the Duration companion before the timeout is computed.
        Duration.Companion companion = Duration.Companion;
    }

    /**
     * Static blocks run in source order, so the block above executes first.
     */
    private static final long timeout = DurationKt.toDuration(1, DurationUnit.SECONDS);

    public static final long getTimeout() {
        return timeout;
    }
}
