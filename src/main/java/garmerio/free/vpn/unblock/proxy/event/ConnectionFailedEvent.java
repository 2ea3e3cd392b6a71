/*
 * Has no fields or data, so an instance conveys meaning only through its type.
 */
package garmerio.free.vpn.unblock.proxy.event;

public class ConnectionFailedEvent {
    public ConnectionFailedEvent(){

    }
}
