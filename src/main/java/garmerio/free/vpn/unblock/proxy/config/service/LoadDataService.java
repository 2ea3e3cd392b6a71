/*
 * Fetches the app's server configuration and then measures each listed server to choose a default.
 * A start intent either refreshes at once or first checks a 30-minute stored copy. A fetch races
 * three HTTP sources, adds a Firebase read after about 5 seconds and falls back to the stored copy
 * after 10. The first body to reach applyResponse wins, because the dataLoaded flag shuts out the
 * rest. That body configures ConnectConfig and its servers are pinged in parallel. Results return
 * through the handler, so counting happens on one thread, and a round ends when every ping reports
 * or after 10 seconds.
 */
package garmerio.free.vpn.unblock.proxy.config.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ConstUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.Utils;
import com.free.base.EventReporter;
import com.free.base.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.orhanobut.logger.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import garmerio.free.vpn.unblock.proxy.config.ConnectConfig;
import garmerio.free.vpn.unblock.proxy.config.bean.InitResponse;
import garmerio.free.vpn.unblock.proxy.config.bean.ServerBean;
import garmerio.free.vpn.unblock.proxy.config.event.PingFinishedEvent;
import garmerio.free.vpn.unblock.proxy.config.net.ServerHelper;
import garmerio.free.vpn.unblock.proxy.logger.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadDataService extends Service {
    /**
     * Shared server list: parseServers fills it, PingTask objects ping its entries, and finishPing
     * publishes it to ConnectConfig.
     */
    private List<ServerBean> servers = new ArrayList<>();
    /**
     * pingCount is the number of tasks queued this round, and finishedCount is how many have
     * reported; both are touched only in startPing and on the handler's thread.
     */
    private int pingCount;
    private int finishedCount;
    private OnPingFinishedListener pingListener;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Tasks from an older round carry an older round number and are dropped, so
                    // they cannot inflate finishedCount for the current round.
                    if (msg.arg1 == pingRound) {
                        onPingDone();
                    }
                    break;
                case 1:// 检查配置加载是否超时
                    long consumeTime = System.currentTimeMillis() - loadStartTime;
                    Logger.d("检查服务器是否超时...consumeTime = " + consumeTime);
                    // 大于10000毫秒，从本地加载
                    if (!dataLoaded) {
                        // Polled every 500 ms from fetchConfig. For example, at about 5500 ms with
                        // no data, a single Firebase read starts because firebaseLoading blocks
                        // repeats. Past 10000 ms the stored copy is applied and polling stops.
                        // Once any source has loaded data, the poll also stops.
                        if (consumeTime > 5000 && consumeTime < 10000) {
                            if (!firebaseLoading) {
                                loadFromFirebase();
                            }
                        } else if (consumeTime > 10000) {
                            loadFromLocal();
                            return;
                        }
                    } else {
                        return;
                    }
                    handler.sendEmptyMessageDelayed(1, 500);
                    break;
                case 2:// 处理ping超时
                    long pingCostTime = System.currentTimeMillis() - pingStartTime;
                    Logger.d("检查ping是否超时...pingCostTime = " + pingCostTime + " isPinging = " + ConnectConfig.getInstance().isPinging());
                    // ping超时，从当前已ping服务器列表选择最快服务器
                    if (ConnectConfig.getInstance().isPinging()) {
                        // Re-armed every 500 ms while pinging. After 10 seconds the round is
                        // closed with whatever pings have completed, so servers that never
                        // answered keep their previous ping times.
                        if (pingCostTime > 10000) {
                            Logger.d("ping超时，从当前已ping服务器列表选择最快服务器...");
                            finishPing();
                        } else {
                            handler.sendEmptyMessageDelayed(2, 500);
                        }
                    } else {
                        return;
                    }

                    break;
            }
        }

    };
    private long pingStartTime;
    /**
     * Incremented at each startPing so that messages from earlier rounds can be told apart.
     */
    private int pingRound;
    private DatabaseReference firebaseRef;
    private long firebaseStartTime;
    private boolean firebaseLoading;
    private boolean dataLoaded;
    private long loadStartTime;

    private final IBinder binder = new LocalBinder();

    public static void startWithCache(Context context) {
        Intent intent = new Intent(context, LoadDataService.class);
        // This action goes through isCacheValid first, so a fetch happens only when the stored
        // copy is missing or stale.
        intent.setAction("garmerio.free.vpn.unblock.proxy.action.refresh_data_use_cache");
        context.startService(intent);
    }

    private void handleIntent(Intent intent) {
        // A null intent, or one with any other action, does nothing.
        if (intent != null) {
            String action = intent.getAction();
            if ("garmerio.free.vpn.unblock.proxy.action.refresh_data_use_cache".equals(action)) {
                loadCacheOrNetwork();
            } else if ("garmerio.free.vpn.unblock.proxy.action.refresh_data".equals(action)) {
                refreshFromNetwork();
            }
        }
    }

    private void loadFromUrl(final String url) {
        Logger.d("url = " + url);
        // Requests are tagged with this service so that the first success can cancel the others
        // through cancelTag.
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String loadCostTime = (System.currentTimeMillis() - loadStartTime) / 1000.0 + "s";
                Logger.i(url + " 加载配置耗时 = " + loadCostTime);
                try {
                    // All three URLs are in flight at once, and only the first success past this
                    // check records statistics and applies its body. Later successes return here
                    // without doing anything.
                    if (!dataLoaded) {
                        String tag = "data_load_from_api";
                        // The source tag is derived from the URL. An exact match with the GitHub
                        // URL gives "github"; otherwise, a URL containing the primary API host
                        // gives "api", and anything else, meaning the second host, gives "api2".
                        if (TextUtils.equals(ConnectConfig.getInstance().getGithubUrl(), url)) {
                            tag = "data_load_from_github";
                            Utils.getSpUtils().put("load_source", tag);
                        } else {
                            if (url.contains(ConnectConfig.getInstance().getApiHost())) {
                                tag = "data_load_from_api";
                                Utils.getSpUtils().put("load_source", tag);
                            } else {
                                tag = "data_load_from_api2";
                                Utils.getSpUtils().put("load_source", tag);
                            }
                        }
                        EventReporter.report(tag);
                        Utils.getSpUtils().put("load_time", System.currentTimeMillis());
                        Utils.getSpUtils().put("load_cost_time", loadCostTime);
                    } else {
                        return;
                    }
                    applyResponse(response.body());
                    OkGo.getInstance().cancelTag(LoadDataService.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadCacheOrNetwork() {
        // When the stored body is present and younger than 30 minutes, nothing is loaded here at
        // all.
        if (!isCacheValid()) {
            // 重新从网络加载数据
            fetchConfig();
        }
    }

    public static void startRefresh(Context context) {
        Intent intent = new Intent(context, LoadDataService.class);
        intent.setAction("garmerio.free.vpn.unblock.proxy.action.refresh_data");
        context.startService(intent);
    }

    private void applyResponse(String body) {
        // Every source (the three URLs, Firebase and the local copy) funnels into this method.
        // Setting the flag before parsing makes the first caller the only one, even if parsing
        // then fails.
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        try {
            // The raw body is stored together with its time. This stored copy is what isCacheValid
            // checks and what loadFromLocal replays.
            Utils.getSpUtils().put("pref_encode_server_response_key", body);
            Utils.getSpUtils().put("pref_encode_response_cache_time_key", System.currentTimeMillis());
            String result = Decoder.decode(body);
            Logger.d("网络加载 = " + result);
            InitResponse initResponse = JSON.parseObject(result, InitResponse.class);
            ConnectConfig.getInstance().setTcpPorts(initResponse.getTcpPorts());
            ConnectConfig.getInstance().setUdpPorts(initResponse.getUdpPorts());
            ConnectConfig.getInstance().setTester(initResponse.getTester());
            ConnectConfig.getInstance().setMethod(initResponse.getMethod());
            ConnectConfig.getInstance().setProxyPort(initResponse.getProxyPort());
            ConnectConfig.getInstance().setDefaultServers(initResponse.getDefaultServers());
            ConnectConfig.getInstance().setProxyAllow(initResponse.getProxyAllow());
            ConnectConfig.getInstance().setLoadingData(false);
            Logger.d("proxyPort = " + ConnectConfig.getInstance().getProxyPort());
            Logger.d("method = " + ConnectConfig.getInstance().getMethod());
        } catch (Exception e) {
            e.printStackTrace();
            // The loading flag is cleared on both paths, so ConnectConfig never stays marked as
            // loading after a response arrives.
            ConnectConfig.getInstance().setLoadingData(false);
        }
        // This runs even if the configuration parse failed, because it decodes the body again on
        // its own and starts a ping round only if that succeeds.
        parseServers(body);
    }

    private void refreshFromNetwork() {
        fetchConfig();
    }

    private void parseServers(String result) {
        try {
            String decodeResult = Decoder.decode(result);
            InitResponse initResponse = JSON.parseObject(decodeResult, InitResponse.class);
            if (initResponse != null) {
                // The list is replaced, not appended to, so a repeat load does not duplicate
                // servers.
                servers.clear();
                servers.addAll(initResponse.getServers());
                startPing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isCacheValid() {
        long cacheTime = Utils.getSpUtils().getLong("pref_encode_response_cache_time_key");
        String cachedResult = Utils.getSpUtils().getString("pref_encode_server_response_key");
        // The result is the age of the stored copy in milliseconds. For example, a copy saved 20
        // minutes ago gives 1200000, which is under the 1800000 limit, so the copy counts as
        // valid.
        long cachedTime = TimeUtils.getTimeSpanByNow(cacheTime, ConstUtils.TimeUnit.MSEC);
        Logger.d("cacheTime = " + TimeUtils.millis2Date(cacheTime) + " cachedTime = " + cachedTime);
        if (!TextUtils.isEmpty(cachedResult) && cachedTime < 1800000L) {
            Logger.d("服务器数据缓存有效");
            return true;
        }
        Logger.d("服务器数据缓存无效");
        return false;
    }

    private void fetchConfig() {
        ConnectConfig.getInstance().setLoadingData(true);
        // 从网络加载数据
        Logger.d("缓存超时，从网络加载配置信息");
        EventReporter.report("data_load_start");
        // The previous load's statistics are removed so that they cannot be mistaken for this
        // attempt's.
        Utils.getSpUtils().remove("load_source");
        Utils.getSpUtils().remove("load_time");
        Utils.getSpUtils().remove("load_cost_time");
        Utils.getSpUtils().remove("ping_cost_time");
        // Resetting dataLoaded reopens applyResponse for this attempt, and loadStartTime is the
        // base for both the timeout poll and the reported cost.
        dataLoaded = false;

        firebaseLoading = false;
        loadStartTime = System.currentTimeMillis();
        loadFromUrl(ServerHelper.buildUrl(ConnectConfig.getInstance().getApiHost()));
        loadFromUrl(ServerHelper.buildUrl(ConnectConfig.getInstance().getApi2Host()));
        loadFromUrl(ConnectConfig.getInstance().getGithubUrl());

        // This starts the message-1 poll that brings in Firebase and then the local fallback if no
        // URL answers in time.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    private void loadFromFirebase() {
        firebaseLoading = true;
        firebaseStartTime = System.currentTimeMillis();
        Logger.d("从firebase实时数据库加载...");
        firebaseRef = FirebaseDatabase.getInstance().getReference("init");
        // A one-shot read of the "init" node. Its string value goes through the same applyResponse
        // path as an HTTP body.
        firebaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String firebaseCostTime = (System.currentTimeMillis() - firebaseStartTime) / 1000.0 + "s";
                Logger.i("firebase 加载配置耗时 = " + firebaseCostTime);
                if (!dataLoaded) {
                    String result = snapshot.getValue(String.class);
                    Logger.d("firebase result = " + Decoder.decode(result));
                    applyResponse(result);
                    firebaseRef.removeEventListener(this);
                    firebaseLoading = false;
                    try {
                        Utils.getSpUtils().put("load_source", "data_load_from_firebase");
                        Utils.getSpUtils().put("load_time", System.currentTimeMillis());
                        Utils.getSpUtils().put("load_cost_time", firebaseCostTime);
                        EventReporter.report("data_load_from_firebase");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                firebaseRef.removeEventListener(this);
                // Clearing the flag on cancel lets the next 500 ms poll in the 5–10 second window
                // start another Firebase read.
                firebaseLoading = false;
            }
        });
    }

    private void loadFromLocal() {
        Logger.d("处理服务器数据加载超时...从本地加载");
        // The stored body is replayed whatever its age, and the cost time is recorded as "-1" to
        // mark this source.
        String results = Utils.getSpUtils().getString("pref_encode_server_response_key");
        try {
            Utils.getSpUtils().put("load_source", "data_load_from_local");
            Utils.getSpUtils().put("load_time", System.currentTimeMillis());
            Utils.getSpUtils().put("load_cost_time", "-1");
            EventReporter.report("data_load_from_local");
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyResponse(results);
    }

    private void startPing() {
        Logger.d("startPing...");
        ConnectConfig.getInstance().setPinging(true);
        // Each round gets its own thread pool, and pinging starts before the timeout poll is
        // armed.
        ExecutorService service = Executors.newCachedThreadPool();
        pingStartTime = System.currentTimeMillis();
        pingRound++;
        pingCount = 0;
        finishedCount = 0;
        // The round number is already incremented at this point, so each PingTask captures the
        // current round in its field initializer. With an empty list no task reports, and only the
        // message-2 timeout ends the round after 10 seconds.
        synchronized (LoadDataService.class) {
            for (ServerBean s : servers) {
                pingCount++;
                service.execute(new PingTask(s));
            }
        }
        handler.sendEmptyMessageDelayed(2, 500);
        Logger.d("所有任务已加入线程池... isPinging = " + ConnectConfig.getInstance().isPinging());

    }

    private void onPingDone() {
        finishedCount++;
        // Because this runs only on the handler's thread, the counter needs no lock. For example,
        // with 8 servers the eighth report closes the round.
        if (finishedCount == pingCount) {
            finishPing();
        }
    }

    private void finishPing() {
        // Both the last ping report and the timeout can reach this method. The isPinging guard
        // lets only the first of them publish the results.
        if (!ConnectConfig.getInstance().isPinging()) {
            return;
        }
        String pingCostTime = (System.currentTimeMillis() - pingStartTime) / 1000.0 + "s";
        Logger.d("耗时 = " + pingCostTime + "  pingCount = " + pingCount);
        Utils.getSpUtils().put("ping_cost_time", pingCostTime);
        try {
            // The full list, including servers that did not answer, is handed to ConnectConfig
            // before the default is picked from it.
            ConnectConfig.getInstance().setServers(servers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            selectFastestServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConnectConfig.getInstance().setPinging(false);
        if (pingListener != null) {
            pingListener.onPingFinished();
        }
        EventBus.getDefault().post(new PingFinishedEvent());
        LogHelper.writeServerLog(JSON.toJSONString(servers));
    }

    /**
     * 选择最快服务器
     * 若ping值最小的服务器ping值不小于1秒且有国家默认服务器规则，则按该规则选择默认服务器，否则使用ping值最小的服务器
     */
    public void selectFastestServer() {
        if (servers == null || servers.isEmpty()) {
            return;
        }
        // The sort is done on a copy, so the order of the shared list, which is also published and
        // logged, stays unchanged.
        List<ServerBean> tempServers = new ArrayList<>();
        tempServers.addAll(servers);
        //对服务器列表按ping值升序进行排序
        Collections.sort(tempServers, new Comparator<ServerBean>() {
            @Override
            public int compare(ServerBean lhs, ServerBean rhs) {
                return (int) (lhs.getPingTime() - rhs.getPingTime());
            }
        });
        if (tempServers.size() > 0) {
            //优先使用ping值最小服务器
            ServerBean fastestServer = tempServers.get(0);
            Logger.i("pingTime = " + fastestServer.getPingTime());
            // For example, if the fastest ping is 1200 and a country default rule exists, no
            // default is set here. If the fastest ping is 300, that server becomes the default.
            if (fastestServer.getPingTime() >= 1000 && ConnectConfig.getInstance().hasCountryDefaultServer()) {
                Logger.d("根据国家默认服务器规则选择默认服务器和备用默认服务器");
                return;
            }
            ConnectConfig.getInstance().setDefaultServer(fastestServer);
        }
    }

    /**
     * The listener is called on the handler's thread from finishPing, in addition to the
     * PingFinishedEvent posted on EventBus.
     */
    public void setPingListener(OnPingFinishedListener pingListener) {
        this.pingListener = pingListener;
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

    private class PingTask implements Runnable {
        private ServerBean server;
        /**
         * This field is initialised when startPing constructs the task, not when the task runs, so
         * it keeps the round the task was created in.
         */
        private final int round = pingRound;

        public PingTask(ServerBean server) {
            this.server = server;
        }

        @Override
        public void run() {
            // The ping runs on a pool thread. Only the completion notice is passed back to the
            // handler, which keeps the counting on one thread.
            ServerHelper.ping(server);
            handler.obtainMessage(0, round, 0).sendToTarget();
        }
    }

    public interface OnPingFinishedListener {
        void onPingFinished();
    }

    public class LocalBinder extends Binder {
        /**
         * Gives clients bound in the same process direct access to this instance, for example to
         * call setPingListener.
         */
        public LoadDataService getService() {
            return LoadDataService.this;
        }
    }
}
