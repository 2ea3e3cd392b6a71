package ads.util;

import bv.e_2;
import bv.f_2;
import hv.k_2;

public abstract class TimeoutExtensions {

    /**
     * Builds from the receiver with c() and passes a one-second duration to n().
     */
    public static final k_2 applyDefaultTimeout(k_2.a_2 $this$applyDefaultTimeout) {
        k_2 result = $this$applyDefaultTimeout.c();
        return result.n(e_2.s(1, f_2.SECONDS));
    }
}
