package vpn

import android.net.VpnService
import android.os.ParcelFileDescriptor
import app.vpn.model.VpnConfig

/**
 * The TUN interface of a VPN service: built by [load], closed by [stop]; sockets handed to
 * [setState] are protected from the tunnel.
 */
class VpnController(private val service: VpnService) : VpnSession {

    private var tunnel: ParcelFileDescriptor? = null

    override fun load(config: VpnConfig): Result<Int> =
        establishTunnel(service, config).map { pfd ->
            tunnel = pfd
            pfd.fd
        }

    override fun setState(socket: Int) {
        service.protect(socket)
    }

    override fun stop(): Result<Unit> = runCatching {
        tunnel?.close()
        tunnel = null
    }

    override fun dismiss() {
        service.stopSelf()
    }
}
