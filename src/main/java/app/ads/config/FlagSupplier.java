/*
 * Adapts a FlagSource into a ConditionProvider; each invoke call rereads source.isEnabled() and
 * returns it boxed as a Boolean.
 */
package app.ads.config;

import app.condition.ConditionProvider;
import app.flags.FlagSource;

public final class FlagSupplier implements ConditionProvider {
    private final FlagSource source;

    public FlagSupplier(FlagSource source) {
        this.source = source;
    }

    @Override
    public Boolean invoke() {
        return source.isEnabled();
    }
}
