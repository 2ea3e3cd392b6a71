/*
 * Keeps the VPN server catalogue and the user's chosen servers in a lazily created singleton, as
 * two parallel tracks: a regular list and pick, and a premium (VIP) list and pick, with vipMode
 * choosing between them. Reads fall back from memory to Base64-encoded JSON in Preferences, and
 * then to the stored init response. loadInternalConfig seeds that response on first run, and
 * getLocalInitResponse backs it up from a bundled path. Each list update hands mapped items to an
 * injected listener, and each pick or mode change posts an event through the injected BiasDefaults
 * bus. The switching flag freezes both picks; the class also tracks connection state, session
 * timing, port lists and the install version.
 */
package app.server;

import android.text.TextUtils;

import app.vpn.state.BiasDefaults;
import app.vpn.state.OnRegularMode;
import app.vpn.state.OnRegularServerChanged;
import app.vpn.state.OnVipMode;
import app.vpn.state.OnVipServerChanged;

import app.loader.StateHolder;
import app.markers.Keyed;
import app.markers.Tagged;
import app.markers.Versioned;
import app.json.JsonUtilsKt;
import app.ads8.AdsManager;
import app.base3.AppSettings;
import app.connectmode.DefaultConsent;
import app.connectmode2.ConnectModesMsgUpdater;
import app.dispatch.Dispatcher;
import app.server2.Server;
import app.server3.ServerMapper;
import app.lookup.ServerLookup;
import app.server4.ServerPathResolver;
import app.vpn.connectmode.ConnectModeMapperKt;

import com.free.allconnect.bean.InitResponse;
import com.free.allconnect.bean.ServerBean;
import com.free.allconnect.bean.ServerBeanKt;
import com.free.config.event.IpInfoUpdateEvent;
import com.free.allconnect.service.AllStateService;
import com.free.base.bean.IPApiBean;
import com.free.base.bean.IPBean;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppContextHolder;
import util.AppInfo;
import util.Preferences;
import kotlin.Lazy;
import kotlinx.serialization.json.Json;
import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;
import utils.CountryUtils;
import http.HttpHelper;
import timeutil.TimeFormatter;
import app.codec.Base64Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerManager {
    /**
     * Regular pick; it stays null until it is restored from Preferences or chosen, and
     * getCurrentServer does the restoring.
     */
    private ServerBean currentServer;
    /**
     * Synchronized wrapper. updateServerList clears and refills it in place rather than replacing
     * it, so a reference returned by getServerList sees later updates.
     */
    private List<ServerBean> serverList;
    private ServerBean currentVipServer;
    private List<ServerBean> vipServerList;
    private boolean vipMode;
    private boolean autoMode;
    /**
     * Maps a country code to a list of server keys; reset sets it to null and getDefaultServers2
     * rebuilds it on demand.
     */
    private Map<String, List<String>> defaultServers;
    private AllStateService.VpnState connectState;
    /**
     * Session start and latest timestamps are both set from outside; only getDuration combines
     * them.
     */
    private long baseTime;
    private long currentTime;
    private static volatile ServerManager instance;
    /**
     * Volatile so each read sees the latest write; while it is true, setCurrentServer and
     * setVipCurrentServer ignore every call.
     */
    private volatile boolean switching;
    /**
     * Holds the kotlinx serialization Json used for every encode and decode in this class.
     */
    private final Lazy<Json> gsonProvider = KoinJavaComponent.inject(Json.class);
    /**
     * These three receivers are called via invoke with mapped items: the active pick, the regular
     * list and the VIP list, in that order.
     */
    private final Lazy<Tagged> currentServerListener = KoinJavaComponent.inject(Tagged.class);
    private final Lazy<Keyed> serverListListener = KoinJavaComponent.inject(Keyed.class);
    private final Lazy<Versioned> vipServerListListener = KoinJavaComponent.inject(Versioned.class);
    private final Lazy<StateHolder> bmProvider = KoinJavaComponent.inject(StateHolder.class);

    public final Lazy<ModeObserver> modeObserver = KoinJavaComponent.inject(ModeObserver.class);
    private final Lazy<Dispatcher> proxyDispatcher = KoinJavaComponent.inject(Dispatcher.class);
    /**
     * Bus for mode and server-change events; it is separate from the greenrobot EventBus that
     * loadIpInfo uses.
     */
    private Lazy<BiasDefaults> eventBus = KoinJavaComponent.inject(BiasDefaults.class);

    /**
     * Restores both saved picks eagerly, and each posts a change event if it decodes. vipMode is
     * still false here, so the mode event posted is always OnRegularMode. A failed regular restore
     * falls into selectFirstAvailableServer, which runs while the instance is still being built.
     */
    private ServerManager() {
        this.vipServerList = Collections.synchronizedList(new ArrayList<>());
        this.serverList = Collections.synchronizedList(new ArrayList<>());
        this.defaultServers = new HashMap<>();
        this.connectState = AllStateService.VpnState.DISABLED;
        this.getCurrentServer();
        this.getVipCurrentServer();
        this.postModeEvent();
    }

    private void postModeEvent() {
        eventBus.getValue().post(this.isVipMode() ? OnVipMode.INSTANCE : OnRegularMode.INSTANCE);
    }

    private void postCurrentServerEvent() {
        eventBus.getValue().post(new OnRegularServerChanged(ServerMapper.fromServerBean(currentServer)));
    }

    private void postVipServerEvent() {
        eventBus.getValue().post(new OnVipServerChanged(ServerMapper.fromServerBean(currentVipServer)));
    }

    /**
     * Stored as Base64 of the JSON list under the key getServerList reads; encoding failures are
     * only printed, and the old stored value remains.
     */
    private void saveServerList() {
        try {
            String list = ServerBean.Companion.encodeToString(gsonProvider.getValue(), this.serverList);
            Preferences.getInstance().putString("pref_server_list_key_6", Base64Utils.encode(list));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps each bean through ServerMapper and keeps the order; an empty input gives an empty list.
     */
    private List toItemList(List<ServerBean> servers) {
        List items = new ArrayList<>();
        for (ServerBean server : servers) {
            items.add(ServerMapper.fromServerBean(server));
        }
        return items;
    }

    /**
     * Refills the existing list in place, then hands the listener the ServerMapper items rather
     * than the beans.
     */
    private void updateServerList(List<ServerBean> servers) {
        this.serverList.clear();
        this.serverList.addAll(servers);
        List itemList = toItemList(servers);
        this.serverListListener.getValue().invoke(itemList);
    }

    private void updateVipServerList(List<ServerBean> servers) {
        this.vipServerList.clear();
        this.vipServerList.addAll(servers);
        List itemList = toItemList(servers);
        this.vipServerListListener.getValue().invoke(itemList);
    }

    /**
     * Looks up the server keys for a country. A missing or empty entry falls back to the "A"
     * entry, and null comes back if that is missing too; for example, with "DE" absent and "A"
     * mapped to [k1, k2], the result is [k1, k2].
     */
    private List<String> getServersByKey(String key) {
        List<String> result = getDefaultServers2().get(key);
        if (result == null || result.isEmpty()) {
            result = getDefaultServers2().get("A");
        }
        return result;
    }

    /**
     * Loads lazily: first the stored map JSON, then the default servers from the stored init
     * response, and setDefaultServers writes those back under the map key. A decoded map that is
     * empty but not null is returned as is.
     */
    private Map<String, List<String>> getDefaultServers2() {
        if (this.defaultServers == null || this.defaultServers.isEmpty()) {
            String ds = null;
            try {
                ds = Preferences.getInstance().getString("pref_default_server_key_6");
                this.defaultServers = JsonUtilsKt.decodeStringMap(gsonProvider.getValue(), ds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a null field reaches this fallback; an empty map left by a failed decode skips it.
        if (this.defaultServers == null) {
            try {
                String responseString = Preferences.getInstance().getString("pref_encode_server_response_key_6");
                InitResponse response = InitResponse.Companion.decade(gsonProvider.getValue(), Base64Utils.decode(responseString));
                this.setDefaultServers(response.getDefaultServers());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultServers;
    }

    /**
     * Double-checked locking; the volatile instance field keeps another thread from seeing a
     * half-built object.
     */
    public static ServerManager getInstance() {
        if (ServerManager.instance == null) {
            synchronized (ServerManager.class) {
                if (ServerManager.instance == null) {
                    ServerManager.instance = new ServerManager();
                }
            }
        }
        return ServerManager.instance;
    }

    /**
     * Loads from storage only when the device country code is in AdsManager's signatureIds;
     * otherwise it returns what is in memory, which may be empty. The saved list is preferred. If
     * nothing is saved, the init response's servers are adopted and saved. A saved list that
     * decodes to empty leaves memory empty.
     */
    public List<ServerBean> getServerList() {
        String value = CountryUtils.getCode(AppContextHolder.getContext());
        if (AdsManager.getInstance().signatureIds.contains(value)) {
            try {
                if (this.serverList == null) {
                    this.serverList = new ArrayList<>();
                }
                if (this.serverList.isEmpty()) {
                    String serversStr = Preferences.getInstance().getString("pref_server_list_key_6");
                    if (!TextUtils.isEmpty(serversStr)) {
                        serversStr = Base64Utils.decode(serversStr);
                        List<ServerBean> servers = ServerBean.Companion.decodeList(gsonProvider.getValue(), serversStr);
                        if (!servers.isEmpty()) {
                            this.updateServerList(servers);
                        }
                    } else {
                        String responseString = Preferences.getInstance().getString("pref_encode_server_response_key_6");
                        InitResponse response = InitResponse.Companion.decade(gsonProvider.getValue(), Base64Utils.decode(responseString));
                        this.setServerList(response.getServers());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.serverList;
    }

    /**
     * Both the field and the argument must be non-null; the new contents reach the listener before
     * they are persisted.
     */
    public void setServerList(List<ServerBean> serverList) {
        if (this.serverList != null && serverList != null) {
            this.updateServerList(serverList);
            this.saveServerList();
        }
    }

    /**
     * Same country gate and fallback chain as getServerList, using the VIP key and the init
     * response's VIP list.
     */
    public List<ServerBean> getVipServerList2() {
        String value = CountryUtils.getCode(AppContextHolder.getContext());
        if (AdsManager.getInstance().signatureIds.contains(value)) {
            try {
                if (this.vipServerList == null) {
                    this.vipServerList = new ArrayList<>();
                }
                if (this.vipServerList.isEmpty()) {
                    String serversStr = Preferences.getInstance().getString("pref_vip_server_list_key_6");

                    if (!TextUtils.isEmpty(serversStr)) {
                        serversStr = Base64Utils.decode(serversStr);
                        List<ServerBean> servers = ServerBean.Companion.decodeList(gsonProvider.getValue(), serversStr);
                        if (!servers.isEmpty()) {
                            this.updateVipServerList(servers);
                        }
                    } else {
                        String responseString = Preferences.getInstance().getString("pref_encode_server_response_key_6");
                        InitResponse response = InitResponse.Companion.decade(gsonProvider.getValue(), Base64Utils.decode(responseString));
                        this.setVipServerList(response.getVipServerList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.vipServerList;
    }

    /**
     * Marks every incoming bean premium, which changes the caller's own objects, before storing
     * and persisting them.
     */
    public void setVipServerList(List<ServerBean> vipServerList) {
        if (this.vipServerList != null && vipServerList != null) {
            for (ServerBean serverBean : vipServerList) {
                serverBean.setPremium(true);
            }
            this.updateVipServerList(vipServerList);
            this.saveVipServerList();
        }
    }

    public void saveVipServerList() {
        try {
            String servers = ServerBean.Companion.encodeToString(gsonProvider.getValue(), this.vipServerList);
            Preferences.getInstance().putString("pref_vip_server_list_key_6", Base64Utils.encode(servers));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the map, then has the Dispatcher deliver a ConnectModesMsgUpdater that carries the
     * server groups built from it, under DefaultConsent; the map itself is not kept here.
     */
    public void setAutoModeMap(Map<String, List<String>> autoModeMap) {
        Timber.d("setAutoModeMap %s", autoModeMap);

        // 构建服务器组并发送消息
        proxyDispatcher.getValue().dispatch(DefaultConsent.INSTANCE, new ConnectModesMsgUpdater(ConnectModeMapperKt.buildServerGroups(autoModeMap)));
    }

    /**
     * Only CONNECTED and DISABLED change ad readiness; any other state is stored and leaves
     * readiness as it was.
     */
    public void setConnectState(AllStateService.VpnState connectState) {
        this.connectState = connectState;
        if (this.connectState == AllStateService.VpnState.CONNECTED) {
            AdsManager.getInstance().setAdsReady(true);
        } else if (this.connectState == AllStateService.VpnState.DISABLED) {
            AdsManager.getInstance().setAdsReady(false);
        }
    }

    /**
     * Ignored while switching and for null. The event is posted before persisting, so listeners
     * learn of a pick even if encoding fails; a successful save also stamps the selection time.
     */
    public void setCurrentServer(ServerBean server) {
        if (this.isSwitching()) {
            return;
        }
        if (server == null) {
            return;
        }
        this.currentServer = server;
        this.postCurrentServerEvent();
        try {
            String currentServerString = ServerBean.Companion.encodeToString(gsonProvider.getValue(), this.currentServer);
            Preferences.getInstance().putString("pref_encode_current_server_key_6", Base64Utils.encode(currentServerString));
            Preferences.getInstance().putLong("pref_current_server_select_time_key_6", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 选择第一个可用的服务器
     * 从用户国家对应的服务器列表中，找到一个在服务器列表中存在的服务器并设置为当前服务器
     *
     * @return true 如果找到并设置了服务器，false 如果未找到可用服务器
     */
    public boolean selectFirstAvailableServer() {
        // Tries the country's keys in order and takes the first that ServerLookup resolves in the
        // regular list. If there are no keys, iterating null throws, which is caught and gives
        // false. A pick ignored because switching is on still returns true.
        try {
            String country = AppSettings.getUserCountry();
            List<String> serverNames = this.getServersByKey(country);
            for (String serverName : serverNames) {
                ServerBean server = ServerLookup.resolveBean(ServerLookup.findByKey(serverName, this.getServerList()));
                if (server != null) {
                    this.setCurrentServer(server);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null is ignored. The field is replaced before encoding, so a failed save still changes the
     * in-memory map.
     */
    public void setDefaultServers(Map<String, List<String>> defaultServers) {
        if (defaultServers != null) {
            try {
                this.defaultServers = defaultServers;
                String dss = JsonUtilsKt.encodeStringMap(gsonProvider.getValue(), this.defaultServers);
                Preferences.getInstance().putString("pref_default_server_key_6", dss);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the install version, computing it on first use, and records it as the ins_ver user
     * property in Firebase Analytics.
     */
    public void reportInsVersion() {
        try {
            int userInsVer = this.getInsVersion();
            Timber.i("userInsVer = %s", userInsVer);
            FirebaseAnalytics.getInstance(AppContextHolder.getContext()).setUserProperty("ins_ver", String.valueOf(userInsVer));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the VIP pick only when vipMode is on and the stored is_vip flag is true; otherwise the
     * regular pick, which may be null, is mapped and sent.
     */
    public void notifyCurrentServer() {
        ServerBean server;
        if (this.vipMode) {
            if (this.isVip()) {
                server = this.getVipCurrentServer();
            } else {
                server = this.getCurrentServer();
            }
        } else {
            server = this.getCurrentServer();
        }
        currentServerListener.getValue().invoke(ServerMapper.fromServerBean(server));
    }

    /**
     * Mode is set first, so the mode event comes before the server event. The converted bean goes
     * to the pick that matches isPremium, subject to the switching guard.
     */
    public void applyServerConfig(Server server) {
        this.setVipMode(server.isPremium());
        if (server.isPremium()) {
            this.setVipCurrentServer(ServerBeanKt.toServerBean(server));
        } else {
            this.setCurrentServer(ServerBeanKt.toServerBean(server));
        }
    }

    /**
     * Stored as plain JSON, not Base64 as the server entries are.
     */
    public void saveSmartProxyList(List<String> list) {
        try {
            String listStr = JsonUtilsKt.encodeStringList(gsonProvider.getValue(), list);
            Preferences.getInstance().putString("pref_smart_proxy", listStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty lists are not written, so any earlier stored list stays in place.
     */
    public void saveTcpPorts(List<Integer> ports) {
        if (ports != null && !ports.isEmpty()) {
            String listStr = JsonUtilsKt.encodeIntList(gsonProvider.getValue(), ports);
            Preferences.getInstance().putString("pref_tcp_list_key_6", listStr);
        }
    }

    public void saveUdpPorts(List<Integer> ports) {
        if (ports != null && !ports.isEmpty()) {
            String listStr = JsonUtilsKt.encodeIntList(gsonProvider.getValue(), ports);
            Preferences.getInstance().putString("pref_udp_list_key_6", listStr);
        }
    }

    /**
     * Posts the mode event on every call, even when the value is unchanged.
     */
    public void setVipMode(boolean vipMode) {
        this.vipMode = vipMode;
        this.postModeEvent();
    }

    public boolean isAutoMode() {
        return this.autoMode;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public boolean isVipMode() {
        return this.vipMode;
    }

    /**
     * Mirrors setCurrentServer for the VIP pick, with its own storage keys.
     */
    public void setVipCurrentServer(ServerBean server) {
        if (this.isSwitching()) {
            return;
        }
        if (server == null) {
            return;
        }
        this.currentVipServer = server;
        this.postVipServerEvent();
        try {
            String currentServerString = ServerBean.Companion.encodeToString(gsonProvider.getValue(), this.currentVipServer);
            Preferences.getInstance().putString("pref_encode_vip_current_server_key_6", Base64Utils.encode(currentServerString));
            Preferences.getInstance().putLong("pref_current_vip_server_select_time_key_6", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取用户安装版本号
     */
    public int getInsVersion() {
        // 0 is both the default and the marker for "not yet set". If this is not the first open,
        // the install is taken to predate this version: versionCode 120 stores 119, while a first
        // open stores 120. A computed 0 (versionCode 1, not first open) is stored but recomputed
        // on each call.
        int userInsVersion = Preferences.getInstance().getInt("pref_ins_ver_key", 0);
        if (userInsVersion == 0) {
            boolean isFirstOpen = AppSettings.isGuideFirstOpen();
            int insVer = AppInfo.getVersionCode();
            if (!isFirstOpen) {
                userInsVersion = insVer - 1;
            } else {
                userInsVersion = insVer;
            }

            setInsVersion(userInsVersion);
        }
        return userInsVersion;
    }

    public void setInsVersion(int insVersion) {
        Preferences.getInstance().putInt("pref_ins_ver_key", insVersion);
    }


    public boolean isConnected() {
        return connectState == AllStateService.VpnState.CONNECTED;
    }

    /**
     * Chooses by vipMode alone, whereas notifyCurrentServer also checks is_vip.
     */
    public ServerBean getActiveServer() {
        if (this.vipMode) {
            return this.getVipCurrentServer();
        }
        return this.getCurrentServer();
    }

    /**
     * Tries only the first key for the country against the VIP list. No keys, or an empty key
     * list, throws and gives false. A key that resolves to nothing still returns true and leaves
     * the pick unchanged.
     */
    public boolean selectFirstVipServer() {
        try {
            String country = AppSettings.getUserCountry();
            List<String> serverNames = this.getServersByKey(country);
            List<ServerBean> serverList = this.getVipServerList2();
            ServerBean server = ServerLookup.resolveBean(ServerLookup.findByKey(serverNames.get(0), serverList));
            if (server != null) {
                this.setVipCurrentServer(server);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On a cold read, a missing or bad stored value throws and triggers
     * selectFirstAvailableServer. After that, every call applies the fixed-IP override when it is
     * enabled, writing host and seeds onto the held bean itself.
     */
    public ServerBean getCurrentServer() {
        if (this.currentServer == null) {
            try {
                String currentServerStr = Preferences.getInstance().getString("pref_encode_current_server_key_6");
                this.currentServer = ServerBean.Companion.decode(gsonProvider.getValue(), Base64Utils.decode(currentServerStr));
                this.postCurrentServerEvent();
            } catch (Exception e) {
                e.printStackTrace();
                this.selectFirstAvailableServer();
            }
        }
        boolean enableFixIp = Preferences.getInstance().getBoolean("key_enable_fix_ip");
        String fixIp = Preferences.getInstance().getString("key_fix_ip");
        if (enableFixIp && !TextUtils.isEmpty(fixIp) && currentServer != null) {
            currentServer.setHost(fixIp);
            currentServer.setSeeds(fixIp);
        }
        return this.currentServer;
    }

    /**
     * Unlike the regular pick, nothing saved means null, with no event and no fallback selection;
     * decode errors are printed and also leave null.
     */
    public ServerBean getVipCurrentServer() {
        if (this.currentVipServer == null) {
            try {
                String currentServerStr = Preferences.getInstance().getString("pref_encode_vip_current_server_key_6");
                if (TextUtils.isEmpty(currentServerStr)) {
                    return this.currentVipServer;
                }
                this.currentVipServer = ServerBean.Companion.decode(gsonProvider.getValue(), Base64Utils.decode(currentServerStr));
                this.postVipServerEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.currentVipServer;
    }

    /**
     * Empty storage falls back to the bundled config; stored data is Base64 of the JSON response.
     */
    public InitResponse getInitResponse() {
        String responseString = Preferences.getInstance().getString("pref_encode_server_response_key_6");
        if (TextUtils.isEmpty(responseString)) {
            return getLocalInitResponse();
        }
        String decoded = Base64Utils.decode(responseString);
        return InitResponse.Companion.decade(gsonProvider.getValue(), decoded);
    }

    /**
     * ServerPathResolver supplies Base64 text, which is decoded the same way as the stored
     * response.
     */
    public InitResponse getLocalInitResponse() {
        String localConfig = ServerPathResolver.INSTANCE.resolvePath(AppContextHolder.getContext());
        String responseString = Base64Utils.decode(localConfig);
        return InitResponse.Companion.decade(gsonProvider.getValue(), responseString);
    }

    /**
     * A missing key yields "[]", which decodes to an empty list. The defaults 443 and 8080 are
     * then added and saved, so later reads get them from storage.
     */
    public List<Integer> getTcpPorts() {
        String listStr = Preferences.getInstance().getString("pref_tcp_list_key_6", "[]");
        List<Integer> ports = JsonUtilsKt.decodeIntList(gsonProvider.getValue(), listStr);
        if (ports == null) {
            ports = new ArrayList<>();
        }
        if (ports.isEmpty()) {
            ports.add(443);
            ports.add(8080);
            this.saveTcpPorts(ports);
        }
        return ports;
    }

    /**
     * Same as getTcpPorts, with defaults 800 and 119.
     */
    public List<Integer> getUdpPorts() {
        String listStr = Preferences.getInstance().getString("pref_udp_list_key_6", "[]");
        List<Integer> ports = JsonUtilsKt.decodeIntList(gsonProvider.getValue(), listStr);
        if (ports.isEmpty()) {
            ports.add(800);
            ports.add(119);
            this.saveUdpPorts(ports);
        }
        return ports;
    }

    public String getIpAddress() {
        return modeObserver.getValue().currentMode();
    }

    /**
     * Only the first call, guarded by a flag that defaults to true, stores the given config as the
     * server response and records its source and time; later calls keep what is already there. The
     * final getValue forces the Lazy ModeObserver to be created.
     */
    public void loadInternalConfig(String config) {
        if (Preferences.getInstance().getBoolean("pref_config_first_init_key_6", true)) {
            Timber.i("load from internal server config for servers...");
            Preferences.getInstance().putString("pref_encode_server_response_key_6", config);
            Preferences.getInstance().putBoolean("pref_config_first_init_key_6", false);
            Preferences.getInstance().putString("load_source", "data_load_from_local");
            Preferences.getInstance().putLong("load_time", System.currentTimeMillis());
        }
        modeObserver.getValue();
    }

    /**
     * Sends two independent requests. Each success saves its own result and posts its own
     * IpInfoUpdateEvent, so listeners may be notified twice; failures are only logged.
     */
    public void loadIpInfo() {
        Timber.i("start load IpInfo...");
        HttpHelper.get(AppSettings.getIpInfoUrl(), new HttpHelper.Callback() {
            @Override
            public void onFailure(String body, int code) {
                try {
                    Timber.i("IpInfo load failed response = %s", body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String body) {
                try {
                    Timber.i("IpInfo load success response.body = %s", body);
                    AppSettings.saveIpInfo(IPBean.Companion.fromJson(gsonProvider.getValue(), body));
                    EventBus.getDefault().post(new IpInfoUpdateEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        HttpHelper.get(AppSettings.getIpApiUrl(), new HttpHelper.Callback() {
            @Override
            public void onFailure(String body, int code) {
                try {
                    Timber.i("IpApi load failed response = %s", body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String body) {
                try {
                    Timber.i("IpApi load success response.body = %s", body);
                    AppSettings.saveIpApiInfo(IPApiBean.Companion.fromJson(gsonProvider.getValue(), body));
                    EventBus.getDefault().post(new IpInfoUpdateEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forgets the lists, picks and default-server map held in memory (a switch in progress ends
     * too); the next reads load them again from what is stored.
     */
    public void reset() {
        this.switching = false;
        this.serverList.clear();
        this.vipServerList.clear();
        this.defaultServers = null;
        this.currentServer = null;
        this.currentVipServer = null;
    }

    public AllStateService.VpnState getConnectState() {
        return this.connectState;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    /**
     * With baseTime 0, or with currentTime equal to baseTime, the result is 0. If currentTime is
     * behind baseTime, the value comes from baseTime alone; otherwise it comes from both via
     * TimeFormatter with a divisor of 1000.
     */
    public long getDuration() {
        if (this.currentTime < this.baseTime && this.baseTime > 0L) {
            return TimeFormatter.divide(this.baseTime, 1000);
        }
        return this.currentTime > this.baseTime && this.baseTime > 0L ? TimeFormatter.elapsedUnits(this.currentTime, this.baseTime, 1000) : 0L;
    }

    public long getBaseTime() {
        return this.baseTime;
    }

    public boolean isSwitching() {
        return this.switching;
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    public void setMsgInterval(int msgInterval) {
        Preferences.getInstance().putInt("pref_msg_interval", msgInterval);
    }

    public Integer getSuperPort() {
        return Preferences.getInstance().getInt("pref_super_port_key_6");
    }

    public void setSuperPort(Integer superPort) {
        Preferences.getInstance().putInt("pref_super_port_key_6", superPort);
    }

    /**
     * Reads the stored is_vip flag, which is separate from vipMode; vipMode only selects the
     * active track.
     */
    public boolean isVip() {
        return Preferences.getInstance().getBoolean("is_vip");
    }

    public void setVip(boolean vip) {
        Preferences.getInstance().putBoolean("is_vip", vip);
    }

}
