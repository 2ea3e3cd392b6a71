package app.media

/** Connection data handed to the JaltaZo flows. */
typealias Track = app.vpn.model.Track

/** TUN settings the VPN service establishes the interface from. */
typealias TrackInfo = app.vpn.model.VpnConfig
