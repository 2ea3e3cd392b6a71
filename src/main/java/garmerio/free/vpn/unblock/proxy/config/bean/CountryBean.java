/*
 * Groups servers under one country for a two-level expandable list, where the country is the
 * level-0, type-0 parent holding ServerBean children through its expandable base class. Ping and
 * delay values come from a server that b.a or b.b picks from this bean, with the stored pingTime
 * as the fallback.
 */
package garmerio.free.vpn.unblock.proxy.config.bean;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.base.a.c;

import garmerio.free.vpn.unblock.proxy.config.a.b;

public class CountryBean extends AbstractExpandableItem<ServerBean> implements MultiItemEntity {
    private String country;
    private String countryName;
    /**
     * Starts at 1000, the value both time getters return when no server is picked.
     */
    private long pingTime = 1000L;
    private int load;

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

    public long getPingTime() {
        ServerBean minServer = b.a(this);
        if (minServer != null) {
            return minServer.getPingTime();
        }
        return pingTime;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public Bitmap getCountryFlag() {
        return c.b(country);
    }

    /**
     * Falls back to pingTime rather than a separate delay field, so with no server picked both
     * getters give the same number, e.g. 1000.
     */
    public long getDelayTime() {
        ServerBean minServer = b.b(this);
        if (minServer != null) {
            return minServer.getDelayTime();
        }
        return pingTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Equality and hash use countryName alone, so two beans with the same name but different
     * country codes count as one, and two null names are equal.
     */
    @Override
    public int hashCode() {
        return (countryName != null ? countryName.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
    
        CountryBean that = (CountryBean) obj;
    
        return countryName != null ? countryName.equals(that.countryName) : that.countryName == null;
    
    }
}
