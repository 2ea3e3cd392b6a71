/*
 * One server entry from the init payload, and also the child row under a CountryBean in the
 * expandable list. Alongside the payload fields it carries timing and reachability fields, which
 * LoadDataService hands to PingHelper once per ping round. selectBestServer then sorts on
 * pingTime. Equality and hashing follow host only. clone copies every field except the flag
 * bitmap.
 */
package com.free.config.bean;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.config.util.FlagUtils;

public class ServerBean extends AbstractExpandableItem implements MultiItemEntity {

    private String host;
    private int port;
    private String password;
    /**
     * The payload key is alisa_name, spelled as it stands; changing the annotation stops aliases
     * from loading.
     */
    @JSONField(name = "alisa_name")
    private String aliaName;
    private boolean isVip;
    private boolean isUdp;
    private int load;
    private String country;
    @JSONField(name = "country_name")
    private String countryName;

    @JSONField(serialize = false)
    private Bitmap countryFlag;

    /**
     * Starts at 0, unlike the other timing fields below, which start at 1000.
     */
    private long pingTime;
    private long socketConnectTime = 1000L;
    private boolean reachable = false;
    private long reachableTime = 1000L;
    private boolean socketCanConnected;

    @Override
    public ServerBean clone() {
        ServerBean bean = new ServerBean();
        bean.setCountry(this.country);
        bean.setHost(host);
        bean.setLoad(load);
        bean.setPingTime(pingTime);
        bean.setPort(port);
        bean.setUdp(isUdp);
        bean.setPassword(password);
        bean.setAliaName(aliaName);
        bean.setVip(isVip);
        bean.setCountryName(countryName);
        bean.setReachable(reachable);
        bean.setReachableTime(reachableTime);
        bean.setSocketConnectTime(socketConnectTime);
        bean.setSocketCanConnected(socketCanConnected);
        return bean;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches on host alone: any ServerBean with an equal host is equal, whatever its port,
        // password or country. Anything else goes to the inherited equals.
        if (obj instanceof ServerBean) {
            ServerBean bean = (ServerBean) obj;
            if (bean.getHost().equals(this.getHost())) {
                return true;
            }
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null host hashes to 0, which keeps the hash consistent with host-based equality.
        return host == null ? 0 : host.hashCode();
    }

    public String getAliaName() {
        return aliaName;
    }

    public String getCountry() {
        return country;
    }

    public Bitmap getCountryFlag() {
        return FlagUtils.getFlag(country);
    }

    public String getCountryName() {
        return countryName;
    }

    public long getDelayTime() {
        // Returns the same value as getPingTime; CountryBean.getDelayTime reads this from its
        // selected server.
        return pingTime;
    }

    public String getHost() {
        return host;
    }

    @Override
    public int getItemType() {
        // Type 1 marks a server row; country rows report 0.
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public int getLoad() {
        return load;
    }

    public String getPassword() {
        return password;
    }

    public long getPingTime() {
        return pingTime;
    }

    public int getPort() {
        return port;
    }

    public long getReachableTime() {
        return reachableTime;
    }

    public long getSocketConnectTime() {
        return socketConnectTime;
    }

    public boolean isReachable() {
        return reachable;
    }

    public boolean isSocketCanConnected() {
        return socketCanConnected;
    }

    public boolean isUdp() {
        return isUdp;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAliaName(String aliaName) {
        this.aliaName = aliaName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public void setReachableTime(long reachableTime) {
        this.reachableTime = reachableTime;
    }

    public void setSocketCanConnected(boolean socketCanConnected) {
        this.socketCanConnected = socketCanConnected;
    }

    public void setSocketConnectTime(long socketConnectTime) {
        this.socketConnectTime = socketConnectTime;
    }

    public void setUdp(boolean udp) {
        isUdp = udp;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public String toString() {
        // Leaves out the alias, the VIP flag and the reachability and socket fields.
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
}
