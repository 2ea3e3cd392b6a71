/*
 * Defines no fields or methods; an instance signals by its type alone.
 */
package garmerio.free.vpn.unblock.proxy.config.event;

public class PingFinishedEvent {
}
