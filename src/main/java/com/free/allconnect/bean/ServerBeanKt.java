/*
 * Copies nine fields from a Server into a new ServerBean: load, country, country name, alias name,
 * host, password, seeds, ping time and the premium flag. Any other ServerBean field keeps the
 * value its no-argument constructor gives it.
 */
package com.free.allconnect.bean;

import app.server2.Server;

public final class ServerBeanKt {

    public static final ServerBean toServerBean(Server $this$toServerBean) {
        ServerBean serverBean = new ServerBean();
        serverBean.setLoad($this$toServerBean.getLoad());
        serverBean.setCountry($this$toServerBean.getCountry());
        serverBean.setCountryName($this$toServerBean.getCountryName());
        serverBean.setAliaName($this$toServerBean.getAliaName());
        serverBean.setHost($this$toServerBean.getHost());
        serverBean.setPassword($this$toServerBean.getPassword());
        serverBean.setSeeds($this$toServerBean.getSeeds());
        serverBean.setPingTime($this$toServerBean.getPingTime());
        serverBean.setPremium($this$toServerBean.isPremium());
        return serverBean;
    }
}
