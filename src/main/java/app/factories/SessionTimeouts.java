package app.factories;

import bv.e_2;
import bv.f_2;

public abstract class SessionTimeouts {

    /**
     * Sixty minutes, computed once when the class loads.
     */
    private static final long timeout = e_2.s(60, f_2.MINUTES);

    public static final long getTimeout() {
        return timeout;
    }
}
