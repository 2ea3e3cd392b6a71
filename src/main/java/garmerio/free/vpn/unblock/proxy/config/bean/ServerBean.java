/*
 * Describes one server entry for both JSON binding and a two-level list, where it is the level-1,
 * type-1 child beneath a CountryBean. Connection fields (host, port, password, UDP flag) sit
 * beside probe results: ping time, reachability, and socket connect time and success. Identity
 * rests on host, since equals and hashCode compare it, while clone copies the bound and probe
 * fields into a new instance.
 */
package garmerio.free.vpn.unblock.proxy.config.bean;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.base.a.c;

public class ServerBean extends AbstractExpandableItem implements MultiItemEntity {
    /**
     * Bound to JSON key alisa_name while the Java field and accessors use aliaName.
     */
    @JSONField(name = "alisa_name")
    private String aliaName;
    private int load;
    private String country;
    @JSONField(name = "country_name")
    private String countryName;
    /**
     * Excluded from serialization; getCountryFlag ignores this field and asks c.b with the country
     * code on each call.
     */
    @JSONField(serialize = false)
    private Bitmap countryFlag;
    private String host;
    private long pingTime;
    private int port;
    private String password;
    private boolean isUdp;

    private boolean isVip;
    private boolean reachable = false;
    /**
     * Reachability and socket results start at false and the two times at 1000 until something
     * sets them, matching the 1000 fallback in CountryBean.
     */
    private long reachableTime = 1000;
    private long socketConnectTime = 1000;
    private boolean socketCanConnected;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getPingTime() {
        return pingTime;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Under JavaBeans naming this isUdp/setUdp pair exposes a property called udp.
     */
    public boolean isUdp() {
        return isUdp;
    }

    public void setUdp(boolean udp) {

        isUdp = udp;
    }

    public Bitmap getCountryFlag() {
        return c.b(country);
    }

    @Override
    public String toString() {
        return "ServerBean{" +
                "load=" + load +
                ", country='" + country + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryFlag=" + countryFlag +
                ", host='" + host + '\'' +
                ", pingTime=" + pingTime +
                ", port='" + port + '\'' +
                ", password='" + password + '\'' +
                ", isUdp=" + isUdp +
                '}';
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Builds a fresh instance through setters instead of calling super.clone, so no Cloneable is
     * needed; countryFlag and any state held by the expandable base class are not copied.
     */
    @Override
    public ServerBean clone() {
        ServerBean serverBean = new ServerBean();
        serverBean.setCountry(country);
        serverBean.setHost(host);
        serverBean.setLoad(load);
        serverBean.setPingTime(pingTime);
        serverBean.setPort(port);
        serverBean.setUdp(isUdp);
        serverBean.setPassword(password);
        serverBean.setCountryName(countryName);
        serverBean.setAliaName(aliaName);
        serverBean.setVip(isVip);
        serverBean.setReachable(reachable);
        serverBean.setReachableTime(reachableTime);
        serverBean.setSocketConnectTime(socketConnectTime);
        serverBean.setSocketCanConnected(socketCanConnected);
        return serverBean;
    }

    /**
     * Two servers are equal when their hosts are equal, whatever their ports or other fields
     * differ; otherwise it defers to the inherited equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ServerBean && ((ServerBean) o).getHost().equals(this.getHost())) {
            return true;
        }
        return super.equals(o);
    }

    /**
     * Hashes host alone, with null giving 0, to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return host == null ? 0 : host.hashCode();
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getAliaName() {
        return aliaName;
    }

    public void setAliaName(String aliaName) {
        this.aliaName = aliaName;
    }

    public boolean isReachable() {
        return reachable;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public long getReachableTime() {
        return reachableTime;
    }

    public void setReachableTime(long reachableTime) {
        this.reachableTime = reachableTime;
    }

    public long getSocketConnectTime() {
        return socketConnectTime;
    }

    public void setSocketConnectTime(long socketConnectTime) {
        this.socketConnectTime = socketConnectTime;
    }

    public boolean isSocketCanConnected() {
        return socketCanConnected;
    }

    public void setSocketCanConnected(boolean socketCanConnected) {
        this.socketCanConnected = socketCanConnected;
    }

    /**
     * Returns pingTime, as there is no separate delay field, so delay equals ping time for any one
     * server.
     */
    public long getDelayTime() {
        return pingTime;
    }
}
