package app.content;

import app.outcome.NullResult;

public interface FlowProvider {
    /**
     * Gives one observable stream for the supplied NullResult.
     */
    kotlinx.coroutines.flow.Flow<Boolean> observe(NullResult nullResult);

    /**
     * The watcher of MaxInstallVersion conditions: each holds while the installed version code
     * (from versionCode) is at most the condition's bound (see app.flow2.BoundedFlowSource).
     */
    static FlowProvider create(app.flow2.VersionCodeProvider versionCode) {
        app.flow2.BoundedFlowSource source = new app.flow2.BoundedFlowSource(versionCode);
        return condition -> source.asFlow((app.install.MaxInstallVersionCondition) condition);
    }
}
