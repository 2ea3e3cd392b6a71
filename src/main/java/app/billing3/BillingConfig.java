/*
 * Holds billing constants: a five-minute timeout exposed through getTimeout, and the two SKU type
 * strings.
 */
package app.billing3;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class BillingConfig {

    /**
     * Kotlin's Duration reaches Java as a packed long, so the five minutes are stored here in that
     * form.
     */
    private static final long timeout = DurationKt.toDuration(5, DurationUnit.MINUTES);

    private static final String[] skuTypes = {"subs", "inapp"};

    public static final long getTimeout() {
        return timeout;
    }
}
