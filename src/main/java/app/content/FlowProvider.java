package app.content;

import app.outcome.NullResult;

public interface FlowProvider {
    /**
     * Gives one observable stream for the supplied NullResult.
     */
    kotlinx.coroutines.flow.g_2 observe(NullResult nullResult);
}
