/*
 * Reset action that forwards each invoke call to the wrapped server manager's reset method and
 * returns Unit, as Function0 requires.
 */
package app.loader;

import app.server.ServerManager;

import kotlin.Unit;

public final class ResetServiceAction implements ResetAction {
    private final ServerManager service;

    public ResetServiceAction(ServerManager serverManager) {
        this.service = serverManager;
    }

    public void reset() {
        this.service.reset();
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        reset();
        return Unit.INSTANCE;
    }
}
