// Stand-in for ics-openvpn (Connection): one server entry of an OpenVPN profile.
package de.blinkt.openvpn.core;

public class Connection {
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public int mConnectTimeout;

    public Connection() {
    }

    public Connection(String serverName, String serverPort, boolean useUdp) {
        mServerName = serverName;
        mServerPort = serverPort;
        mUseUdp = useUdp;
    }
}
