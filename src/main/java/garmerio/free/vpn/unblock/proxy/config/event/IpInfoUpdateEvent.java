/*
 * Has no fields, so only its type carries meaning to any receiver.
 */
package garmerio.free.vpn.unblock.proxy.config.event;

public class IpInfoUpdateEvent {
}
