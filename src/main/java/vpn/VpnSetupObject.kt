package vpn

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import app.vpn.model.Track
import app.vpn.model.VpnConfig

/** Entry points of VpnSetup.kt for callers that reach them as members of VpnSetup. */
object VpnSetup {
    fun establishTunnel(service: VpnService, config: VpnConfig): Result<ParcelFileDescriptor> =
        vpn.establishTunnel(service, config)

    fun buildConfig(intent: Intent): Track = vpn.buildConfig(intent)
}
