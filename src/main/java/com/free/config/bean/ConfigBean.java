/*
 * Holds the config section of the init payload: feature flags kept as ints, a port timeout, a
 * nested ports holder and two strings, each with a plain getter and setter. A fresh instance has
 * ad_enable and allow_self_use_vpn at 1 and enable_connect_fail_log and p2p_enable at 0. The
 * remaining ints start at 0 and the references at null until a setter overwrites them.
 */
package com.free.config.bean;

public class ConfigBean {
    private int ad_enable = 1;
    private int allow_self_use_vpn = 1;
    private String config_file;
    private int enable_connect_fail_log = 0;
    private String last_update;
    private int p2p_enable = 0;
    private int port_timeout;
    /**
     * Nested holder of the TCP and UDP port lists; it stays null until setPorts is called.
     */
    private PortsBean ports;
    private int use_udp;

    public int getAd_enable() {
        return ad_enable;
    }

    public int getAllow_self_use_vpn() {
        return allow_self_use_vpn;
    }

    public String getConfig_file() {
        return config_file;
    }

    public int getEnable_connect_fail_log() {
        return enable_connect_fail_log;
    }

    public String getLast_update() {
        return last_update;
    }

    public int getP2p_enable() {
        return p2p_enable;
    }

    public int getPort_timeout() {
        return port_timeout;
    }

    public PortsBean getPorts() {
        return ports;
    }

    public int getUse_udp() {
        return use_udp;
    }

    public void setAd_enable(int ad_enable) {
        this.ad_enable = ad_enable;
    }

    public void setAllow_self_use_vpn(int allow_self_use_vpn) {
        this.allow_self_use_vpn = allow_self_use_vpn;
    }

    public void setConfig_file(String config_file) {
        this.config_file = config_file;
    }

    public void setEnable_connect_fail_log(int enable_connect_fail_log) {
        this.enable_connect_fail_log = enable_connect_fail_log;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setP2p_enable(int p2p_enable) {
        this.p2p_enable = p2p_enable;
    }

    public void setPort_timeout(int port_timeout) {
        this.port_timeout = port_timeout;
    }

    public void setPorts(PortsBean ports) {
        this.ports = ports;
    }

    public void setUse_udp(int use_udp) {
        this.use_udp = use_udp;
    }
}
