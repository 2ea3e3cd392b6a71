/*
 * Holds two nullable lists of integer ports, one for TCP and one for UDP, nested under the config
 * section.
 */
package garmerio.free.vpn.unblock.proxy.config.bean;

import java.util.List;

public class PortsBean {
    private List<Integer> tcp;
    private List<Integer> udp;

    public List<Integer> getTcp() {
        return tcp;
    }

    public void setTcp(List<Integer> tcp) {
        this.tcp = tcp;
    }

    public List<Integer> getUdp() {
        return udp;
    }

    public void setUdp(List<Integer> udp) {
        this.udp = udp;
    }
}
