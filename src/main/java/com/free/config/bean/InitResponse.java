/*
 * Model of the decoded init payload that fastjson fills field by field. JSONField names bind
 * vip_servers, default_server2, tcp and udp to fields with different names, while the other fields
 * use their own names as keys. LoadDataService reads every part except test_url and config. Ports,
 * testers, default servers and VIP servers are passed to ConfigManager, and servers feeds the ping
 * round.
 */
package com.free.config.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InitResponse {

    private String test_url;
    private List<String> tester;
    private ConfigBean config;
    private List<ServerBean> servers;
    @JSONField(name = "vip_servers")
    private List<ServerBean> vipServerList;
    @JSONField(name = "default_server2")
    private Map<String, List<String>> defaultServers;

    @JSONField(name = "tcp")
    private ArrayList<Integer> tcpPorts;

    @JSONField(name = "udp")
    private ArrayList<Integer> udpPorts;

    public ConfigBean getConfig() {
        return config;
    }

    public Map<String, List<String>> getDefaultServers() {
        return defaultServers;
    }

    public List<ServerBean> getServers() {
        return servers;
    }

    public ArrayList<Integer> getTcpPorts() {
        return tcpPorts;
    }

    public String getTest_url() {
        return test_url;
    }

    public List<String> getTester() {
        return tester;
    }

    public ArrayList<Integer> getUdpPorts() {
        return udpPorts;
    }

    public List<ServerBean> getVipServerList() {
        return vipServerList;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setDefaultServers(Map<String, List<String>> defaultServers) {
        this.defaultServers = defaultServers;
    }

    public void setServers(List<ServerBean> servers) {
        this.servers = servers;
    }

    public void setTcpPorts(ArrayList<Integer> tcpPorts) {
        this.tcpPorts = tcpPorts;
    }

    public void setTest_url(String test_url) {
        this.test_url = test_url;
    }

    public void setTester(List<String> tester) {
        this.tester = tester;
    }

    public void setUdpPorts(ArrayList<Integer> udpPorts) {
        this.udpPorts = udpPorts;
    }

    public void setVipServerList(List<ServerBean> vipServerList) {
        this.vipServerList = vipServerList;
    }

    @Override
    public String toString() {
        // Lists every field; the servers and vipServerList entries print through
        // ServerBean.toString.
        return "InitResponse{" +
                "test_url='" + test_url + '\'' +
                ", tester=" + tester +
                ", config=" + config +
                ", servers=" + servers +
                ", vipServerList=" + vipServerList +
                ", defaultServers=" + defaultServers +
                ", tcpPorts=" + tcpPorts +
                ", udpPorts=" + udpPorts +
                '}';
    }
}
