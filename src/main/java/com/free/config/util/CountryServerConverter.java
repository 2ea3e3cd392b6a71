package com.free.config.util;

import com.free.config.ConfigManager;
import com.free.config.bean.CountryBean;
import com.free.config.bean.ServerBean;

import java.util.List;

/**
 * Picks one server of a country group, and turns config beans into the beans ServerManager keeps.
 */
public final class CountryServerConverter {
    private CountryServerConverter() {
    }

    /**
     * The group's server that is the current server, or null when another country is current.
     */
    public static ServerBean getSelectedServer(CountryBean country) {
        ServerBean current = ConfigManager.getInstance().getCurrentServer();
        List<ServerBean> servers = country.getSubItems();
        if (current == null || servers == null) {
            return null;
        }
        for (ServerBean server : servers) {
            if (server.equals(current)) {
                return server;
            }
        }
        return null;
    }

    /**
     * The group's server with the lowest ping, or null for an empty group.
     */
    public static ServerBean getPingServer(CountryBean country) {
        List<ServerBean> servers = country.getSubItems();
        ServerBean best = null;
        if (servers != null) {
            for (ServerBean server : servers) {
                if (best == null || server.getPingTime() < best.getPingTime()) {
                    best = server;
                }
            }
        }
        return best;
    }

    /**
     * The server to use when a whole country is picked: its fastest one.
     */
    public static ServerBean toServerBean(CountryBean country) {
        return getPingServer(country);
    }

    public static com.free.allconnect.bean.ServerBean toAllConnectBean(ServerBean server) {
        com.free.allconnect.bean.ServerBean bean = new com.free.allconnect.bean.ServerBean();
        bean.setLoad(server.getLoad());
        bean.setCountry(server.getCountry() != null ? server.getCountry() : "");
        bean.setCountryName(server.getCountryName() != null ? server.getCountryName() : "");
        bean.setAliaName(server.getAliaName() != null ? server.getAliaName() : "");
        bean.setHost(server.getHost() != null ? server.getHost() : "");
        bean.setPassword(server.getPassword() != null ? server.getPassword() : "");
        bean.setPingTime(server.getPingTime());
        bean.setPremium(server.isVip());
        return bean;
    }
}
