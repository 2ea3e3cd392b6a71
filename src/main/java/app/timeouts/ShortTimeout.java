/*
 * Holds a five-second timeout, stored as a Kotlin Duration in its raw long form and read through
 * getTimeout.
 */
package app.timeouts;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class ShortTimeout {

    private static final long timeout;

    static {
        Duration.Companion companion = Duration.Companion;
        timeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
    }

    public static final long getTimeout() {
        return timeout;
    }
}
