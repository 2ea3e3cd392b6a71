// Stand-in for tun2socks (gomobile library): the options of one tun2socks start.
package tun2socks;

/**
 * Holds one start's settings; Tun2socks.start returns -1 for a negative tunFd, a non-positive mtu,
 * or a socks5Server whose port is not 1 to 65535.
 */
public final class Tun2socksStartOptions {
    private long tunFd;
    private String socks5Server = "";
    private boolean enableIPv6;
    private boolean allowLan;
    private long mtu;
    private String fakeIPRange = "";

    public long getTunFd() { return tunFd; }
    public void setTunFd(long value) { tunFd = value; }
    public String getSocks5Server() { return socks5Server; }
    public void setSocks5Server(String value) { socks5Server = value; }
    public boolean getEnableIPv6() { return enableIPv6; }
    public void setEnableIPv6(boolean value) { enableIPv6 = value; }
    public boolean getAllowLan() { return allowLan; }
    public void setAllowLan(boolean value) { allowLan = value; }
    public long getMtu() { return mtu; }
    public void setMtu(long value) { mtu = value; }
    public String getFakeIPRange() { return fakeIPRange; }
    public void setFakeIPRange(String value) { fakeIPRange = value; }
}
