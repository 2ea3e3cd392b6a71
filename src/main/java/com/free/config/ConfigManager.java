package com.free.config;

import com.alibaba.fastjson.JSON;
import com.free.config.bean.ServerBean;
import com.free.config.util.CountryServerConverter;

import app.base3.AppSettings;
import app.server.ServerManager;
import util.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Server state of the config loader (LoadDataService) and the by-country server list. What it is
 * given is also handed on to ServerManager, which the rest of the program reads: ports, default
 * servers, the pinged server list and the picked server.
 * The three config addresses are settings (unset: this machine), so runs and tests point
 * them at a local server.
 */
public class ConfigManager {
    private static final String KEY_GITHUB_URL = "pref_config_github_url";
    private static final String KEY_API_URL = "pref_config_api_url";
    private static final String KEY_API_URL2 = "pref_config_api_url2";
    private static final String LOCAL_URL = "http://127.0.0.1:8080/";

    private static final String KEY_SERVER_LIST = "pref_config_server_list";
    private static final String KEY_CURRENT_SERVER = "pref_config_current_server";
    private static final String KEY_TESTERS = "pref_config_testers";

    private static volatile ConfigManager instance;

    private volatile boolean loading;
    private List<ServerBean> serverList;
    private ServerBean currentServer;
    private Map<String, List<String>> defaultServers;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // The VPN-data loader state follows: loading while a load runs, loaded once one has ended.
        org.koin.java.KoinJavaComponent.<app.loader.StateUpdater>get(app.loader.StateUpdater.class)
                .update(state -> new app.loaderstate.LoaderState(loading, state.isLoaded() || !loading));
    }

    public String getGithubUrl() {
        return Preferences.getInstance().getString(KEY_GITHUB_URL, LOCAL_URL + "init");
    }

    public String getApiUrl() {
        return Preferences.getInstance().getString(KEY_API_URL, LOCAL_URL + "api");
    }

    public String getApiUrl2() {
        return Preferences.getInstance().getString(KEY_API_URL2, LOCAL_URL + "api2");
    }

    public void setTcpPorts(List<Integer> ports) {
        ServerManager.getInstance().saveTcpPorts(ports);
    }

    public void setUdpPorts(List<Integer> ports) {
        ServerManager.getInstance().saveUdpPorts(ports);
    }

    public void setTesters(List<String> testers) {
        if (testers != null) {
            Preferences.getInstance().putString(KEY_TESTERS, JSON.toJSONString(testers));
        }
    }

    public void setDefaultServers(Map<String, List<String>> defaultServers) {
        if (defaultServers != null) {
            this.defaultServers = defaultServers;
            ServerManager.getInstance().setDefaultServers(defaultServers);
        }
    }

    /**
     * True when the default-server map names servers for the user's country.
     */
    public boolean hasCountryDefault() {
        Map<String, List<String>> map = defaultServers;
        if (map == null) {
            return false;
        }
        List<String> names = map.get(AppSettings.getUserCountry());
        return names != null && !names.isEmpty();
    }

    /**
     * Keeps the pinged list and hands it on to ServerManager as its regular list.
     */
    public void saveServers(List<ServerBean> servers) {
        if (servers == null) {
            return;
        }
        serverList = new ArrayList<>(servers);
        Preferences.getInstance().putString(KEY_SERVER_LIST, JSON.toJSONString(serverList));
        List<com.free.allconnect.bean.ServerBean> beans = new ArrayList<>();
        for (ServerBean server : serverList) {
            beans.add(CountryServerConverter.toAllConnectBean(server));
        }
        ServerManager.getInstance().setServerList(beans);
    }

    /**
     * The VIP servers of the loaded config, handed on to ServerManager as its VIP list.
     */
    public void setVipServers(List<ServerBean> servers) {
        if (servers == null) {
            return;
        }
        List<com.free.allconnect.bean.ServerBean> beans = new ArrayList<>();
        for (ServerBean server : servers) {
            beans.add(CountryServerConverter.toAllConnectBean(server));
        }
        ServerManager.getInstance().setVipServerList(beans);
    }

    public List<ServerBean> getServerList() {
        if (serverList == null) {
            String stored = Preferences.getInstance().getString(KEY_SERVER_LIST);
            if (stored != null && !stored.isEmpty()) {
                serverList = JSON.parseArray(stored, ServerBean.class);
            }
        }
        return serverList;
    }

    /**
     * The best server the loader picked; it becomes the current server.
     */
    public void setSelectedServer(ServerBean server) {
        setCurrentServer(server);
    }

    public void setCurrentServer(ServerBean server) {
        if (server == null) {
            return;
        }
        currentServer = server;
        Preferences.getInstance().putString(KEY_CURRENT_SERVER, JSON.toJSONString(server));
        ServerManager.getInstance().setCurrentServer(CountryServerConverter.toAllConnectBean(server));
    }

    public ServerBean getCurrentServer() {
        if (currentServer == null) {
            String stored = Preferences.getInstance().getString(KEY_CURRENT_SERVER);
            if (stored != null && !stored.isEmpty()) {
                currentServer = JSON.parseObject(stored, ServerBean.class);
            }
        }
        return currentServer;
    }
}
