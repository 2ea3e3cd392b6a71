/*
 * Supplies a Kotlin time source in nanoseconds whose readings come from elapsed realtime, a clock
 * that keeps counting while the device sleeps.
 */
package app.clock;

import android.os.SystemClock;

import kotlin.time.DurationUnit;

public final class MonotonicTimeSource extends kotlin.time.AbstractLongTimeSource {

    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    private MonotonicTimeSource() {
        super(DurationUnit.NANOSECONDS);
    }

    @Override
    protected long read() {
        return SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public String toString() {
        return "TimeSource(SystemClock.elapsedRealtimeNanos())";
    }
}
