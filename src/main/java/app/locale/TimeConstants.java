package app.locale;

import bv.c_2;
import bv.e_2;
import bv.f_2;

public abstract class TimeConstants {
    private static final long defaultTimeout;

    static {
        c_2.a_2 companion = c_2.b;
        defaultTimeout = e_2.s(1, f_2.SECONDS);
    }

    /**
     * Computed once at class load and never changes afterwards.
     */
    public static final long getDefaultTimeout() {
        return defaultTimeout;
    }
}
