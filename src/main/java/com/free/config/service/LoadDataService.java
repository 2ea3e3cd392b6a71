/*
 * Android service that fetches the encoded server configuration, passes its parts to
 * ConfigManager, pings every server and picks a default. A start intent either reuses a cache
 * younger than 30 minutes or sends three HTTP requests at once; the first response that decodes
 * sets loadFinished, and later ones are dropped. While loading, timeoutHandler polls every 500 ms:
 * between 5 s and 10 s with nothing decoded it queries the Firebase init node, and after 10 s it
 * falls back to the cached text. Each parsed server is pinged on a thread pool and reports back to
 * the handler; when the round completes, the list is saved, a server is selected, the callback
 * runs and a PingFinishedEvent is posted.
 */
package com.free.config.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.analytics3.Analytics;
import app.codec.Base64Utils;
import com.free.config.ConfigManager;
import com.free.config.util.PingHelper;
import com.free.config.bean.InitResponse;
import com.free.config.bean.ServerBean;
import com.free.config.event.PingFinishedEvent;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

public class LoadDataService extends Service {
    private List<ServerBean> servers = new ArrayList<>();
    private final IBinder binder = new LocalBinder();
    private LoadCallback callback;
    private long startTime;
    private long pingStartTime;

    private boolean loadFinished;
    private boolean firebaseLoading;

    private DatabaseReference firebaseRef;

    private int pingCount;
    private int pingFinishedCount;
    private int pingRound;

    private long firebaseStartTime;

    // what 0: one server ping finished; what 1: periodic check of the loading timeout
    protected Handler timeoutHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Results from an earlier round carry an older arg1 and are dropped, so a
                    // reload during pinging does not disturb the new round's count.
                    if (msg.arg1 == pingRound) {
                        onPingFinished();
                    }
                    break;
                case 1:
                    // Example: at consumeTime 5600 with no Firebase query in flight, a query
                    // starts; at 10200 the network is abandoned. A value of exactly 10000 falls to
                    // the final branch and polls once more.
                    long consumeTime = System.currentTimeMillis() - startTime;
                    Logger.d("检查服务器是否超时...consumeTime = " + consumeTime);
                    // Once a response has decoded, the poll stops rescheduling itself.
                    if (!loadFinished) {
                        if (consumeTime > 5000L && consumeTime < 10000L && !firebaseLoading) {
                            loadFromFirebase();
                            timeoutHandler.sendEmptyMessageDelayed(1, 500L);
                        } else if (consumeTime > 10000L) {
                            // Uses the cached text whatever its age. If it does not decode,
                            // loadFinished stays false, so loading is still marked over and the
                            // callback fires with no new servers.
                            loadFromLocal();
                            if (!loadFinished) {
                                ConfigManager.getInstance().setLoading(false);
                                if (callback != null) {
                                    callback.onDataLoaded();
                                }
                            }
                        } else {
                            timeoutHandler.sendEmptyMessageDelayed(1, 500L);
                        }
                    }
                    break;
            }
        }
    };

    public static void startUseCache(Context ctx) {
        Intent intent = new Intent(ctx, LoadDataService.class);
        intent.setAction("garmerio.free.vpn.unblock.proxy.action.refresh_data_use_cache");
        ctx.startService(intent);
    }

    /**
     * A null intent or an unrecognised action does nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("garmerio.free.vpn.unblock.proxy.action.refresh_data_use_cache".equals(action)) {
                // A valid cache only marks the load done.
                loadFromCacheOrNetwork();
            } else if ("garmerio.free.vpn.unblock.proxy.action.refresh_data".equals(action)) {
                loadFromNetwork();
            }
        }
    }

    private void loadFromUrl(final String url) {
        Logger.d("url = " + url);
        // Each request has 10 s connect and read timeouts; loadFromNetworkFallback starts three of
        // these together.
        OkGo.get(url).tag(this).connTimeOut(10000L).readTimeOut(10000L).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Logger.d((Object) (url + " 加载配置耗时 = " + (System.currentTimeMillis() - startTime) / 1000.0D + "s"));
                // A source that answers after another has decoded is logged and otherwise ignored,
                // so it records no load source.
                if (loadFinished) {
                    return;
                }
                try {
                    // The source is classed as the exact GitHub URL, then any URL containing the
                    // primary API base, and otherwise the secondary API. It is recorded before
                    // decoding, so a response that then fails still leaves its source and time
                    // stored.
                    if (TextUtils.equals(ConfigManager.getInstance().getGithubUrl(), url)) {
                        SPUtils.getInstance().put("load_source", "data_load_from_github");
                        Analytics.INSTANCE.logEvent("data_load_from_github");
                    } else if (url.contains(ConfigManager.getInstance().getApiUrl())) {
                        SPUtils.getInstance().put("load_source", "data_load_from_api");
                        Analytics.INSTANCE.logEvent("data_load_from_api");
                    } else {
                        SPUtils.getInstance().put("load_source", "data_load_from_api2");
                        Analytics.INSTANCE.logEvent("data_load_from_api2");
                    }

                    SPUtils.getInstance().put("load_time", System.currentTimeMillis());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                handleServerResponse(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures are left to the base callback; the 500 ms poll covers a source that
                // fails or never answers.
                super.onError(call, response, e);
            }
        });
    }

    private void loadFromCacheOrNetwork() {
        if (!isCacheValid()) {
            loadFromNetworkFallback();
        } else {
            // The cached servers stand: the load counts as done.
            ConfigManager.getInstance().setLoading(false);
        }
    }

    /**
     * Loads from the network whatever the cache holds.
     */
    public static void startRefresh(Context ctx) {

        Intent intent = new Intent(ctx, LoadDataService.class);
        intent.setAction("garmerio.free.vpn.unblock.proxy.action.refresh_data");
        ctx.startService(intent);
    }

    private void handleServerResponse(String result) {
        // The first response that decodes wins; later ones are ignored until loadFromNetworkFallback
        // clears the flag. The raw encrypted text is cached once it decodes. Calling this from
        // loadFromLocal therefore also refreshes the cache time.
        if (!loadFinished) {
            try {
                String decryptResult = Base64Utils.decode(result);
                Logger.d("网络加载 = " + (decryptResult != null ? decryptResult.length() : 0));
                // If decoding or parsing throws, loadFinished and the cache write are both
                // skipped, which leaves the load open for the next source.
                InitResponse initResponse = JSON.parseObject(decryptResult, InitResponse.class);
                ConfigManager.getInstance().setTcpPorts(initResponse.getTcpPorts());
                ConfigManager.getInstance().setUdpPorts(initResponse.getUdpPorts());
                ConfigManager.getInstance().setTesters(initResponse.getTester());
                ConfigManager.getInstance().setDefaultServers(initResponse.getDefaultServers());
                ConfigManager.getInstance().setVipServers(initResponse.getVipServerList());
                loadFinished = true;
                SPUtils.getInstance().put("pref_encode_server_response_key", result);
                SPUtils.getInstance().put("pref_encode_response_cache_time_key", System.currentTimeMillis());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // parseServers decodes the same text a second time; it runs even when the block above
            // threw, and catches its own failure.
            parseServers(result);
        }
    }

    private void loadFromNetwork() {
        loadFromNetworkFallback();
    }

    private void parseServers(String result) {
        try {

            String decryptResult = Base64Utils.decode(result);
            InitResponse initResponse = JSON.parseObject(decryptResult, InitResponse.class);
            if (initResponse != null) {
                // Refills the existing list object instead of replacing the field.
                servers.clear();
                servers.addAll(initResponse.getServers());
                pingAllServers();  // 开始ping服务器们
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isCacheValid() {
        long cacheTime = SPUtils.getInstance().getLong("pref_encode_response_cache_time_key");
        String result = SPUtils.getInstance().getString("pref_encode_server_response_key");
        // utilcode 1.30's spans are signed (1.x's were absolute): the age is now minus the cache time.
        long cachedTime = TimeUtils.getTimeSpan(System.currentTimeMillis(), cacheTime, TimeConstants.MSEC);
        Logger.d("cacheTime = " + TimeUtils.millis2Date(cacheTime) + " cachedTime = " + cachedTime);

        // A missing or empty cached text fails here, whatever the stored time.
        if (!TextUtils.isEmpty(result)) {
            // Example: a cache written 29 minutes ago gives 1,740,000, which is below the
            // 1,800,000 limit, so the cache is valid.
            if (cachedTime < 30 * 60 * 1000L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resets loadFinished and firebaseLoading so the next decoded response is accepted and
     * Firebase can be queried again. startTime anchors the 5 s and 10 s thresholds that the first
     * poll, 500 ms later, begins checking.
     */
    private void loadFromNetworkFallback() {
        ConfigManager.getInstance().setLoading(true);
        Logger.d("缓存超时，从网络加载配置信息");
        Analytics.INSTANCE.logEvent("data_load_start");
        loadFinished = false;
        firebaseLoading = false;
        startTime = System.currentTimeMillis();
        loadFromUrl(ConfigManager.getInstance().getGithubUrl());
        loadFromUrl(PingHelper.buildUrl(ConfigManager.getInstance().getApiUrl()));
        loadFromUrl(PingHelper.buildUrl(ConfigManager.getInstance().getApiUrl2()));
        timeoutHandler.sendEmptyMessageDelayed(1, 500L);
    }

    private void loadFromFirebase() {
        // Set before the query so that the 500 ms poll does not start a second one while this one
        // is in flight.
        firebaseLoading = true;
        firebaseStartTime = System.currentTimeMillis();
        Logger.d("从firebase实时数据库加载...");
        firebaseRef = FirebaseDatabase.getInstance().getReference("init");
        firebaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Logger.d((Object) ("firebase 加载配置耗时 = " + (System.currentTimeMillis() - firebaseStartTime) / 1000.0D + "s"));
                String result = dataSnapshot.getValue(String.class);
                Logger.d("firebase result = " + (result != null ? result.length() : 0));
                // Read before handleServerResponse sets loadFinished on success, so only an answer
                // that arrives after another source has decoded skips the source record.
                boolean ignored = loadFinished;
                handleServerResponse(result);
                firebaseRef.removeEventListener(this);
                // Clearing the flag lets a later poll inside the 5 to 10 s window query again if
                // this answer failed to decode.
                firebaseLoading = false;
                if (ignored) {
                    return;
                }
                try {
                    SPUtils.getInstance().put("load_source", "data_load_from_firebase");
                    SPUtils.getInstance().put("load_time", System.currentTimeMillis());
                    Analytics.INSTANCE.logEvent("data_load_from_firebase");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                firebaseRef.removeEventListener(this);
                // Cleared on cancel as well, so the poll can retry Firebase before the 10 s mark.
                firebaseLoading = false;
            }
        });
    }

    /**
     * Called only from the 10 s branch; it records the local source before it is known whether the
     * cached text decodes.
     */
    private void loadFromLocal() {
        Logger.d("处理服务器数据加载超时...从本地加载");
        String result = SPUtils.getInstance().getString("pref_encode_server_response_key");
        try {
            SPUtils.getInstance().put("load_source", "data_load_from_local");
            SPUtils.getInstance().put("load_time", System.currentTimeMillis());
            Analytics.INSTANCE.logEvent("data_load_from_local");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        handleServerResponse(result);
    }

    private void pingAllServers() {
        ExecutorService threadPool = Executors.newCachedThreadPool();
        pingStartTime = System.currentTimeMillis();
        // The bump comes before the tasks are built, so each PingTask captures the new round;
        // messages from older rounds are then filtered out in the handler.
        pingRound++;
        pingCount = 0;
        pingFinishedCount = 0;

        synchronized (LoadDataService.class) {

            // With an empty list no task runs, so onAllPingsDone, the callback and
            // PingFinishedEvent never happen for this round.
            for (ServerBean server : servers) {
                pingCount++;
                threadPool.execute(new PingTask(server));
            }
        }

    }

    private void onPingFinished() {
        pingFinishedCount = pingFinishedCount + 1;

        // The round finishes when the finished count equals the number of tasks sent out; e.g. 12
        // servers need 12 messages tagged with the current round.
        if (pingFinishedCount == pingCount) {
            double consumeTime = (System.currentTimeMillis() - pingStartTime) / 1000.0D;
            Logger.d("耗时 = " + consumeTime + "  pingCount = " + pingCount);
            onAllPingsDone();
        }
    }

    /**
     * Each step is guarded, so a failed save or selection still ends loading, notifies the
     * callback and posts the event.
     */
    private void onAllPingsDone() {
        try {
            ConfigManager.getInstance().saveServers(servers);  // 更新下缓存的服务器节点列表
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            selectBestServer();  // 选择最优的节点
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ConfigManager.getInstance().setLoading(false);
        if (callback != null) {
            callback.onDataLoaded();
        }

        EventBus.getDefault().post(new PingFinishedEvent());
    }


    public void selectBestServer() {
        if (servers == null || servers.isEmpty()) {
            return;
        }

        // Sorts a copy, so the order in servers is left untouched.
        List<ServerBean> sortList = new ArrayList<>();
        sortList.addAll(servers);

        Collections.sort(sortList, new Comparator<ServerBean>() {
            @Override
            public int compare(ServerBean o1, ServerBean o2) {
                // Ascending pingTime, so index 0 holds the lowest time.
                return (int) (o1.getPingTime() - o2.getPingTime());
            }
        });


        if (sortList.size() > 0) {
            ServerBean bestServer = sortList.get(0);
            Logger.d((Object) ("pingTime = " + bestServer.getPingTime()));
            // A best time of 1000 or more means no server's pingTime is below 1000. When
            // ConfigManager has a country default, the selection is left unchanged here; otherwise
            // the lowest-time server is selected even when it is slow.
            if (bestServer.getPingTime() >= 1000L && ConfigManager.getInstance().hasCountryDefault()) {
                Logger.d("根据国家默认服务器规则选择默认服务器和备用默认服务器");
            } else {
                ConfigManager.getInstance().setSelectedServer(bestServer);
            }
        }
    }

    /**
     * Only one callback is kept: a new one replaces the old, and null turns notification off.
     */
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public interface LoadCallback {
        void onDataLoaded();
    }

    /**
     * Binding clients call getService to reach setCallback and selectBestServer on this instance.
     */
    public class LocalBinder extends Binder {
        public LoadDataService getService() {
            return LoadDataService.this;
        }
    }

    private class PingTask implements Runnable {
        private ServerBean bean;
        /**
         * Captured when the task is built, just after pingAllServers bumps the round.
         */
        private final int round = pingRound;

        public PingTask(ServerBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            // Both helpers run on the pool thread and act on a ServerBean that the servers list
            // also holds. The result is sent to timeoutHandler, so all counting happens on the
            // handler's thread.
            PingHelper.pingServer(bean);
            PingHelper.checkSocket(bean);
            timeoutHandler.obtainMessage(0, round, 0).sendToTarget();
        }
    }
}
