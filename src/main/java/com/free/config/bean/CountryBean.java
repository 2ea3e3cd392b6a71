/*
 * Country-level row of an expandable list whose children are ServerBean entries; item type and
 * level 0 put it above the server rows, which report 1. Identity rests on countryName alone, so
 * two instances with the same name are equal and hash alike, even when their codes or child lists
 * differ. Delay and ping figures come from a server that CountryServerConverter picks, with the
 * stored pingTime as the fallback. That fallback starts at 1000.
 */
package com.free.config.bean;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.config.util.CountryServerConverter;
import com.free.config.util.FlagUtils;

public class CountryBean extends AbstractExpandableItem<ServerBean> implements MultiItemEntity {
    private String country;
    private String countryName;
    private int load;
    private long pingTime = 1000L;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CountryBean that = (CountryBean) obj;

        // Null-safe compare: two instances whose names are both null count as equal.
        return countryName != null ? countryName.equals(that.countryName) : that.countryName == null;
    }

    public String getCountry() {
        return country;
    }

    public Bitmap getCountryFlag() {
        // Looked up on each call from the country code; no bitmap is stored on this object.
        return FlagUtils.getFlag(country);
    }

    public String getCountryName() {
        return countryName;
    }

    public long getDelayTime() {
        ServerBean server = CountryServerConverter.getSelectedServer(this);
        // With no selected server, this returns the stored pingTime, e.g. 1000 for a fresh
        // instance.
        return server != null ? server.getDelayTime() : pingTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public int getLoad() {
        return load;
    }

    public long getPingTime() {
        ServerBean server = CountryServerConverter.getPingServer(this);
        // The ping figure uses a different server lookup from getDelayTime, so the two values can
        // differ.
        return server != null ? server.getPingTime() : pingTime;
    }

    @Override
    public int hashCode() {
        return countryName != null ? countryName.hashCode() : 0;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    /**
     * Only read when no matching server is found by getPingTime or getDelayTime.
     */
    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }
}
