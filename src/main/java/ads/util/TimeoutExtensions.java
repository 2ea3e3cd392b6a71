/*
 * Takes the Instant returned by c() on the Instant companion, passes a one-second Duration to its
 * n() method and returns the result.
 */
package ads.util;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.datetime.Instant;

public abstract class TimeoutExtensions {

    public static final Instant applyDefaultTimeout(Instant.Companion $this$applyDefaultTimeout) {
        Instant result = $this$applyDefaultTimeout.c();
        return result.n(DurationKt.toDuration(1, DurationUnit.SECONDS));
    }
}
