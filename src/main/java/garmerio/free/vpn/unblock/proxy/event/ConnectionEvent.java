/*
 * Carries one AllStateService.ConnectState value. The value is set in the constructor or later
 * through the setter, and the no-argument constructor leaves it null.
 */
package garmerio.free.vpn.unblock.proxy.event;

import garmerio.free.vpn.unblock.proxy.allconnect.AllStateService;

public class ConnectionEvent {

    public AllStateService.ConnectState connectState;

    public ConnectionEvent() {
    }

    public ConnectionEvent(AllStateService.ConnectState connectState) {
        this.connectState = connectState;
    }

    public AllStateService.ConnectState getConnectState() {
        return connectState;
    }

    public void setConnectState(AllStateService.ConnectState connectState) {
        this.connectState = connectState;
    }
}
