/*
 * Models the full init payload parsed with fastjson: a test URL and tester list, a ConfigBean,
 * ordinary and VIP ServerBean lists, a default server map, TCP and UDP port lists, a proxy port
 * map, a method string and an allow list. Fields marked with JSONField bind to differently named
 * JSON keys, and the rest bind by their own names through the getters and setters. Nothing is
 * validated or defaulted, so any key missing from the input leaves its field null.
 */
package garmerio.free.vpn.unblock.proxy.config.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InitResponse {

    private String test_url;
    private List<String> tester;
    private ConfigBean config;
    private List<ServerBean> servers;
    /**
     * Read from key default_server2; each string key maps to a list of strings, and an absent key
     * leaves this null.
     */
    @JSONField(name = "default_server2")
    private Map<String, List<String>> defaultServers;
    /**
     * Top-level tcp and udp arrays land here, apart from the tcp and udp lists inside
     * config.ports; this class does not merge the two sets.
     */
    @JSONField(name = "tcp")
    private ArrayList<Integer> tcpPorts;
    @JSONField(name = "udp")
    private ArrayList<Integer> udpPorts;
    @JSONField(name = "proxy_port")
    private Map<String, String> proxyPort;
    private String method;
    @JSONField(name = "proxy_allow")
    protected List<String> proxyAllow;
    /**
     * Read from vip_servers; holds ServerBean objects shaped like the servers list, each with
     * whatever vip flag it carries.
     */
    @JSONField(name = "vip_servers")
    private List<ServerBean> vipServerList;

    public List<String> getProxyAllow() {
        return proxyAllow;
    }

    public void setProxyAllow(List<String> proxyAllow) {
        this.proxyAllow = proxyAllow;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(Map<String, String> proxyPort) {
        this.proxyPort = proxyPort;
    }

    public ArrayList<Integer> getTcpPorts() {
        return tcpPorts;
    }

    public void setTcpPorts(ArrayList<Integer> tcpPorts) {
        this.tcpPorts = tcpPorts;
    }

    public ArrayList<Integer> getUdpPorts() {
        return udpPorts;
    }

    public void setUdpPorts(ArrayList<Integer> udpPorts) {
        this.udpPorts = udpPorts;
    }

    public String getTest_url() {
        return test_url;
    }

    public void setTest_url(String test_url) {
        this.test_url = test_url;
    }

    public List<ServerBean> getServers() {
        return servers;
    }

    public void setServers(List<ServerBean> servers) {
        this.servers = servers;
    }

    public List<String> getTester() {
        return tester;
    }

    public void setTester(List<String> tester) {
        this.tester = tester;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public Map<String, List<String>> getDefaultServers() {
        return defaultServers;
    }

    public void setDefaultServers(Map<String, List<String>> defaultServers) {
        this.defaultServers = defaultServers;
    }

    public List<ServerBean> getVipServerList() {
        return vipServerList;
    }

    public void setVipServerList(List<ServerBean> vipServerList) {
        this.vipServerList = vipServerList;
    }

    /**
     * Prints every field, rendering nested values through their own toString, which for ConfigBean
     * is the default Object form.
     */
    @Override
    public String toString() {
        return "InitResponse{" +
                "test_url='" + test_url + '\'' +
                ", tester=" + tester +
                ", config=" + config +
                ", servers=" + servers +
                ", vipServerList=" + vipServerList +
                ", defaultServers=" + defaultServers +
                ", tcpPorts=" + tcpPorts +
                ", udpPorts=" + udpPorts +
                ", proxyPort=" + proxyPort +
                ", method='" + method + '\'' +
                ", proxyAllow=" + proxyAllow +
                '}';
    }
}
