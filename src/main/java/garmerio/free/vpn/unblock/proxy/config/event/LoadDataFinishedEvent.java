/*
 * Empty class with no fields; receivers can only react to its type.
 */
package garmerio.free.vpn.unblock.proxy.config.event;

public class LoadDataFinishedEvent {
}
