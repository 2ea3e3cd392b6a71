package connection;

import app.vpn.state2.VpnState;

import kotlinx.coroutines.flow.Flow;

/**
 * The current VPN state and its changes (the latest state first). A Java interface, so Kotlin
 * callers may read it as the property {@code state} as well as through {@code getState()}.
 */
public interface ConnectionStateProvider {
    Flow<VpnState> getState();
}
