/*
 * Holds the config section of an init response: two strings, four int switches, a port timeout, a
 * UDP switch and a nested PortsBean of port lists. Every member is a plain field with a getter and
 * setter, so the object is filled by a JSON binder or by setters and read back unchanged.
 */
package garmerio.free.vpn.unblock.proxy.config.bean;

public class ConfigBean {
    private String last_update;
    private String config_file;
    /**
     * These four switches start with set defaults (1, 0, 0, 1) that stay in place when input never
     * sets them; the fields below start at zero or null.
     */
    private int ad_enable = 1;
    private int p2p_enable = 0;
    private int enable_connect_fail_log = 0;
    private int allow_self_use_vpn = 1;

    private int port_timeout;
    private int use_udp;
    /**
     * Null until set, so getPorts() can return null.
     */
    private PortsBean ports;

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public int getPort_timeout() {
        return port_timeout;
    }

    public void setPort_timeout(int port_timeout) {
        this.port_timeout = port_timeout;
    }

    public PortsBean getPorts() {
        return ports;
    }

    public void setPorts(PortsBean ports) {
        this.ports = ports;
    }

    public int getUse_udp() {
        return use_udp;
    }

    public void setUse_udp(int use_udp) {
        this.use_udp = use_udp;
    }

    public int getAllow_self_use_vpn() {
        return allow_self_use_vpn;
    }

    public void setAllow_self_use_vpn(int allow_self_use_vpn) {
        this.allow_self_use_vpn = allow_self_use_vpn;
    }

    public int getEnable_connect_fail_log() {
        return enable_connect_fail_log;
    }

    public void setEnable_connect_fail_log(int enable_connect_fail_log) {
        this.enable_connect_fail_log = enable_connect_fail_log;
    }

    public String getConfig_file() {
        return config_file;
    }

    public void setConfig_file(String config_file) {
        this.config_file = config_file;
    }

    public int getAd_enable() {
        return ad_enable;
    }

    public void setAd_enable(int ad_enable) {
        this.ad_enable = ad_enable;
    }

    public int getP2p_enable() {
        return p2p_enable;
    }

    public void setP2p_enable(int p2p_enable) {
        this.p2p_enable = p2p_enable;
    }
}
