/*
 * Builds each SuspendRunnable as a new ResultMapper that wraps the given SuspendAction and
 * Fetcher.
 */
package app.mapping;

import app.fetch2.Fetcher;

public abstract class SuspendRunnableFactory {
    public static final SuspendRunnable create(SuspendRunnable.Instance instance, SuspendAction suspendAction, Fetcher supplier) {
        return new ResultMapper(suspendAction, supplier);
    }
}
