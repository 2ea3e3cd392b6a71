package app.locale;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeConstants {
    private static final long defaultTimeout;

    static {
        Duration.Companion companion = Duration.Companion;
        defaultTimeout = DurationKt.toDuration(1, DurationUnit.SECONDS);
    }

    /**
     * Computed once at class load and never changes afterwards.
     */
    public static final long getDefaultTimeout() {
        return defaultTimeout;
    }
}
