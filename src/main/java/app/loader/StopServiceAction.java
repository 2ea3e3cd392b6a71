/*
 * Void action wrapping a server manager; each invoke calls stopService on it and returns Unit to
 * satisfy Function0.
 */
package app.loader;

import app.server.ServerManager;

import kotlin.Unit;

public final class StopServiceAction implements VoidAction {
    private final ServerManager service;

    public StopServiceAction(ServerManager serverManager) {
        this.service = serverManager;
    }

    public void stopService() {
        this.service.loadIpInfo();
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        stopService();
        return Unit.INSTANCE;
    }
}
