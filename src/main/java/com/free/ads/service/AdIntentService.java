/*
 * Foreground service that downloads the ad configuration, stores the first valid copy and
 * announces it over EventBus. The start action chooses between two kinds of refresh. A normal
 * refresh is skipped while the cached config is valid, and a forced refresh only needs a network
 * connection. Both go through loadAdsConfig, which fires a primary request and a country-formatted
 * request together and falls back to a third address when the formatted one answers 404. The
 * refreshing, adsLoaded and pendingRequests fields are shared by the request callbacks, and
 * finishRequest uses them to decide when the round is over and the service stops.
 */
package com.free.ads.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import app.notification.NotificationFactory;
import app.notification.TextProvider;

import app.notificationmodel.NotificationData;

import com.free.ads.config.AdsConfigBean;
import com.free.ads.event.ForceLoadAdConfigFinished;
import com.free.ads.event.LoadAdConfigFinished;

import app.notify.NotificationHandler;
import app.notify.NotificationHelperKt;

import org.koin.java.KoinJavaComponent;

import util.Preferences;
import utils.NetworkUtils;

import kotlin.Lazy;
import kotlin.Unit;

import adconfig.AdsConfigCache;
import adconfig.InstallInfo;

import java.util.Locale;

import kotlinx.coroutines.CoroutineScope;

import app.ServiceStarter;
import app.ads8.AdsManager;
import app.base3.AppSettings;
import logging.AppLog;
import timeutil.TimeFormatter;
import adlog.AdConfigLog;
import configstats.AdConfigStats;
import callback.NotFoundCallback;
import http.HttpHelper;
import org.greenrobot.eventbus.EventBus;

public class AdIntentService extends Service implements Handler.Callback {

    /**
     * Only initial values: loadAdsConfig overwrites all three from preferences at the start of
     * each round.
     */
    static String apiUrl = "https://api.example/ads_config.php";
    static String githubUrl = "https://ads-config.example/ads.json";
    static String githubForceUrl = "https://ads-config.example/ads.json";
    /**
     * Status code that makes the formatted request invoke its not-found callback.
     */
    private static int notFoundCode = 404;
    private static final String KEY_API_URL = "pref_ads_config_api_url";
    private static final String KEY_GITHUB_URL = "pref_ads_config_github_url";
    private static final String KEY_GITHUB_FORCE_URL = "pref_ads_config_github_force_url";
    private static final String LOCAL_URL = "http://127.0.0.1:8080/";

    /**
     * Shared by all requests of a round and reset by each new request, so the logged load time is
     * measured from the latest request start.
     */
    private long loadStartTime;
    //true，代表正在获取配置文件，其他为false
    private boolean refreshing;
    /**
     * Start action of the latest command. onAdsConfigLoaded reads it to pick which event to post.
     */
    private String action;
    /**
     * True once a valid config from this round has been stored; later responses in the round are
     * ignored.
     */
    private boolean adsLoaded;
    /**
     * Number of requests of the current round that have not completed yet.
     */
    private int pendingRequests;

    /**
     * Handle of the async notification job, cancelled before a new one starts and on destroy.
     */
    private NotificationHandler loadingTask = null;

    private final Lazy configProvider =
            KoinJavaComponent.inject(NotificationFactory.class);
    private final Lazy channelProvider =
            KoinJavaComponent.inject(TextProvider.class);
    private final Lazy notificationManager =
            KoinJavaComponent.inject(NotificationManagerCompat.class);
    private final Lazy coroutineScope =
            KoinJavaComponent.inject(CoroutineScope.class);

    /**
     * Its callback is this service's handleMessage, which consumes every message without acting.
     */
    protected Handler handler = new Handler(this);

    private void refreshAdsIfNeeded() {
        if (!NetworkUtils.isConnected()) {
            //无网络连接
            AdConfigLog.log("handleActionRefreshData no network connection.");
            stopForegroundService();
            return;
        }

        // Unlike forceRefreshAds, a still-valid cached config ends the service without any
        // request.
        if (AdsConfigCache.isCacheValid()) {
            AdConfigLog.log("handleActionRefreshData ads cache valid");
            stopForegroundService();
            return;
        }

        AdConfigStats.track("loadStart");
        AdConfigLog.log("handleActionRefreshData isRefreshingAdsConfig = " + refreshing);
        // A second start command while a round is running does not start another round, though
        // loadStart is still tracked.
        if (!refreshing) {
            //当前不正在加载广告参数配置
            refreshing = true;

            loadAdsConfig();
        }
    }

    private void forceRefreshAds() {
        if (!NetworkUtils.isConnected()) {
            //无网络连接
            AdConfigLog.log("handleActionRefreshData no network connection.");
            stopForegroundService();
            return;
        }

        AdConfigStats.track("loadStart");

        AdConfigLog.log("handleActionRefreshData isRefreshingAdsConfig = " + refreshing);

        if (!refreshing) {
            //当前不正在加载广告参数配置
            refreshing = true;

            loadAdsConfig();
        }
    }

    private Unit showForeground(Notification notification) {
        ((NotificationManagerCompat) notificationManager.getValue()).notify(39999, notification);
        return Unit.INSTANCE;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    /**
     * Load Ad config
     */
    private void loadFromServer(String apiUrl) {
        loadStartTime = System.currentTimeMillis();

        final String finalUrl = apiUrl;
        // Counted before the request starts. finishRequest balances it in both the failure and the
        // success callback.
        pendingRequests++;
        AdConfigLog.log("start loadFromServer ads config url = " + finalUrl);
        HttpHelper.get(finalUrl, new HttpHelper.Callback() {

            @Override
            public void onFailure(String response, int code) {
                AppLog.log("finalUrl = " + finalUrl + "\n" + response);
                finishRequest();
            }

            @Override
            public void onSuccess(String response) {
                //广告项配置获取成功
                double interval = System.currentTimeMillis() - loadStartTime;
                // interval is in milliseconds, so dividing by 1000 logs seconds; for example 1500
                // ms prints 1.5s.
                AdConfigLog.log("loadAds = " + finalUrl + " config consume time = " + (interval / 1000) + "s");
                onAdsConfigLoaded(String.valueOf(AppSettings.getUserCountry()), response, "loadFromServer");

                finishRequest();
            }
        });


    }

    private void finishRequest() {
        pendingRequests--;
        // Ends the round as soon as a config is stored or no request is left outstanding. Trace:
        // primary and formatted make the count 2. The primary fails, giving 1. The formatted
        // request gets a 404, its callback starts the backup (2), and it finishes (1). The backup
        // completes, giving 0, and the service stops.
        if (adsLoaded || pendingRequests <= 0) {
            AdConfigLog.log("loadFromServer Finished");
            refreshing = false;
            stopForegroundService();
        }
    }

    private void loadFromServerFormatted(String url, NotFoundCallback callback) {
        loadStartTime = System.currentTimeMillis();

        // An empty address returns before the count is raised, so it never holds the round open.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The address is a format string filled with the user country. Locale.ENGLISH keeps the
        // formatting independent of the device locale, and the extra argument is ignored if the
        // address has no placeholder.
        final String finalUrl = String.format(Locale.ENGLISH, url, AppSettings.getUserCountry());
        pendingRequests++;
        AdConfigLog.log("start loadFromServer ads config url = " + finalUrl);
        HttpHelper.get(finalUrl, new HttpHelper.Callback() {

            @Override
            public void onFailure(String response, int code) {
                AppLog.log("finalUrl = " + finalUrl + "\n" + response);

                // On a 404 with a callback, the callback's request is started before this one
                // counts as done, so refreshing stays true and the service keeps running until it
                // completes.
                if (code == notFoundCode && callback != null) {
                    callback.onNotFound();
                }

                finishRequest();
            }

            @Override
            public void onSuccess(String response) {
                //广告项配置获取成功
                double interval = System.currentTimeMillis() - loadStartTime;
                AdConfigLog.log("loadAds = " + finalUrl + " config consume time = " + (interval / 1000) + "s");
                onAdsConfigLoaded(String.valueOf(AppSettings.getUserCountry()), response, "loadFromServer");

                finishRequest();
            }
        });


    }

    /**
     * The primary and formatted requests run at the same time, so this can be reached twice. The
     * first valid response to arrive is the only one stored.
     */
    private void onAdsConfigLoaded(String loadCountry, String finalBody, String source) {
        //避免loadAdsConfig先响应，判断是否已成功获取
        AppLog.log("loadAdsConfigSuccess = %s", adsLoaded);
        if (adsLoaded) {
            return;
        }

        // An empty or invalid body leaves adsLoaded false, so the other request's response can
        // still be stored.
        if (!TextUtils.isEmpty(finalBody) && AdsConfigCache.isValidConfig(finalBody)) {
            adsLoaded = true;
            AdConfigStats.track(source);

            Preferences.getInstance().putString("key_ads_config6", finalBody);
            Preferences.getInstance().putLong("key_ads_config_encode_cache_time_6", System.currentTimeMillis());

            // The reload must come before saveConfigCache, which reads the last-updated time from
            // the reloaded config.
            AdsManager.getInstance().reloadAdsConfig();

            saveConfigCache(loadCountry, source);

            // Listeners of a forced refresh get a separate event type from those of a normal one.
            if (TextUtils.equals(action, "com.free.ads.service.action.refresh_data_force")) {
                EventBus.getDefault().post(new ForceLoadAdConfigFinished());
            } else {
                EventBus.getDefault().post(new LoadAdConfigFinished());
            }
        }
    }

    public static void requestRefresh() {
        // Skips starting the service at all while the cache is valid; refreshAdsIfNeeded checks
        // again once the service is running.
        if (!AdsConfigCache.isCacheValid()) {
            ServiceStarter bridge = (ServiceStarter) KoinJavaComponent.get(ServiceStarter.class);
            bridge.start(AdIntentService.class, "com.free.ads.service.action.refresh_data");
        }
    }

    private void startForegroundNotification() {
        NotificationData config = ((NotificationFactory) configProvider.getValue()).create();
        Notification notification = NotificationHelperKt.createSimpleNotification(this, (String) ((TextProvider) channelProvider.getValue()).invoke());
        // Starts the foreground with a simple notification on the same id that showForeground
        // later updates.
        startForeground(39999, notification);

        // Only one notification job is kept: a previous one is cancelled before it is replaced.
        if (loadingTask != null) {
            loadingTask.cancelJob();
        }

        loadingTask = NotificationHelperKt.launchNotificationAsync(getBaseContext(),
                (CoroutineScope) coroutineScope.getValue(),
                (String) ((TextProvider) channelProvider.getValue()).invoke(),
                config.getTitle(),
                config.getFgText(),
                config.getIcon(),
                config.getIconTop(),
                config.getColor(),
                config.getUrl(),
                null);

        // Each notification the job produces replaces the foreground one through showForeground.
        loadingTask.setOnNotification(notificationNullable -> showForeground((Notification) notificationNullable));
    }

    private void loadAdsConfig() {
        // Per-round state is reset before any request is issued, so counts from an earlier round
        // cannot end this one.
        adsLoaded = false;
        pendingRequests = 0;
        // The three config addresses are settings; unset, they point at this machine, so runs and
        // tests serve the config locally.
        apiUrl = Preferences.getInstance().getString(KEY_API_URL, LOCAL_URL + "ads_config.php");
        githubUrl = Preferences.getInstance().getString(KEY_GITHUB_URL, LOCAL_URL + "ads.json");
        githubForceUrl = Preferences.getInstance().getString(KEY_GITHUB_FORCE_URL, LOCAL_URL + "ads.json");

        loadFromServer(apiUrl);  // 从第一个URL尝试
        // The formatted request's 404 callback chains the backup address. The backup passes no
        // callback, so the chain stops there.
        loadFromServerFormatted(githubUrl, () -> this.loadBackupConfig());
    }

    private void stopForegroundService() {
        AdConfigLog.log("AdIntentService stopForegroundService");
        // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification is removed as the service leaves
        // the foreground; stopSelf then ends the service.
        ServiceCompat.stopForeground(this, 1);
        stopSelf();
    }

    /**
     * 保存广告项配置数据成功
     */
    private void saveConfigCache(String loadCountry, String loadFromWhere) {
        // Records the country the config was loaded for.
        Preferences.getInstance().putString("key_ad_param_name_6", loadCountry);

        // A null config skips only the last-updated entry. The other entries below are written
        // regardless, including the install age in whole days computed with 86400000 ms per day.
        AdsConfigBean configBean = AdsManager.getInstance().getAdsConfig();
        if (configBean != null) {
            //记录广告参数配置文件的最后更新时间
            Preferences.getInstance().putString("key_ad_last_update_time_6", configBean.getLastUpdated());
        }

        //保存本次成功加载广告项配置的时间
        Preferences.getInstance().putLong("key_ad_load_success_time_6", System.currentTimeMillis());
        //保存本次加载广告项配置文件的来源
        Preferences.getInstance().putString("key_ad_load_from_source_6", loadFromWhere);

        //加载广告时的安装时间
        Preferences.getInstance().putLong("key_load_ads_install_time_6", InstallInfo.getInstallTime());
        //加载广告时的安装天数
        Preferences.getInstance().putLong("key_load_ads_install_days_6",
                TimeFormatter.elapsedUnits(InstallInfo.getInstallTime(), 86400000));
        //本次是否是来自网络加载的广告数据
        Preferences.getInstance().putBoolean("key_load_ads_from_network_6", true);
    }

    protected void handleIntent(Intent intent) {
        if (intent != null) {
            action = intent.getAction();
            // Unknown actions and a null intent both stop the service.
            if ("com.free.ads.service.action.refresh_data".equals(action)) {
                refreshAdsIfNeeded();
            } else if ("com.free.ads.service.action.refresh_data_force".equals(action)) {
                forceRefreshAds();
            } else {
                stopForegroundService();
            }
        } else {
            stopForegroundService();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground() must be called within 5 seconds of foreground service starts.
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        if (loadingTask != null) {
            // Cancelling the notification job first keeps it from re-posting the foreground
            // notification after the service stops.
            loadingTask.cancelJob();
        }

        stopForegroundService();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AdConfigLog.log("AdIntentService onStartCommand");

        handleIntent(intent);

        // The default result from Service is sticky, so the system may restart the service with a
        // null intent, which handleIntent turns into a stop.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is reported as handled with no action taken.
        return true;
    }

    private void loadBackupConfig() {
        // Last fallback in the chain, started only from the formatted request's 404 callback.
        loadFromServerFormatted(githubForceUrl, null);
    }

    public static void requestForceRefresh() {
        ServiceStarter bridge = (ServiceStarter) KoinJavaComponent.get(ServiceStarter.class);
        // Starts the forced refresh without checking the cache; forceRefreshAds only requires a
        // network connection.
        bridge.start(AdIntentService.class, "com.free.ads.service.action.refresh_data_force");
    }
}
