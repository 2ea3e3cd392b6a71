/*
 * Holds one 60-minute session timeout, stored as a Kotlin Duration in its raw long form.
 */
package app.factories;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class SessionTimeouts {

    private static final long timeout = DurationKt.toDuration(60, DurationUnit.MINUTES);

    public static final long getTimeout() {
        return timeout;
    }
}
