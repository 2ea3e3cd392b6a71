/*
 * A boolean action that reads the FlagSource's current value again on every invoke.
 */
package admob;

import flags.FlagSource;

public final class FlagBooleanAction implements AdBooleanAction {
    private final FlagSource source;

    public FlagBooleanAction(FlagSource flagSource) {
        this.source = flagSource;
    }

    @Override
    public Boolean invoke() {
        return this.source.getValue();
    }
}
