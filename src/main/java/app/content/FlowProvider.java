package app.content;

import app.outcome.NullResult;

public interface FlowProvider {
    /**
     * Gives one observable stream for the supplied NullResult.
     */
    kotlinx.coroutines.flow.Flow<Boolean> observe(NullResult nullResult);
}
