package app.clock;

import android.os.SystemClock;

import bv.f_2;

public final class MonotonicTimeSource extends bv.a_2 {

    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    private MonotonicTimeSource() {
        // Nanosecond unit matches elapsedRealtimeNanos, which keeps counting in deep sleep and
        // never goes backwards.
        super(f_2.NANOSECONDS);
    }

    @Override
    protected long d() {
        return SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public String toString() {
        return "TimeSource(SystemClock.elapsedRealtimeNanos())";
    }
}
