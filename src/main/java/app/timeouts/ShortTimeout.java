package app.timeouts;

import bv.c_2;
import bv.e_2;
import bv.f_2;

public abstract class ShortTimeout {

    private static final long timeout;

    static {
        c_2.a_2 companion = c_2.b;
        // Five seconds, computed once when the class loads.
        timeout = e_2.s(5, f_2.SECONDS);
    }

    public static final long getTimeout() {
        return timeout;
    }
}
