package app.billing3;

import bv.e_2;
import bv.f_2;

public abstract class BillingConfig {

    /**
     * Five minutes, stored as the long that e_2.s returns.
     */
    private static final long timeout = e_2.s(5, f_2.MINUTES);

    private static final String[] skuTypes = {"subs", "inapp"};

    public static final long getTimeout() {
        return timeout;
    }
}
