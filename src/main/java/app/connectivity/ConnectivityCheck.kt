/*
 * Returns true when ConnectionStatus reports no connection, by negating its isConnected result.
 */
package app.connectivity

import state.ConnectionStatus
import unnamed.Cipher2

class ConnectivityCheck : app.network.NetworkCheck {
    override suspend fun invoke(): Boolean {
        return isDisconnected()
    }


    suspend fun isDisconnected(): Boolean {
        return ConnectionStatus.isConnected().not()
    }

}
