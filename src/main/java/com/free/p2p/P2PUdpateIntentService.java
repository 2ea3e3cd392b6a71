/*
 * Refreshes the cached P2P app block list on an IntentService worker thread. startUpdate sends the
 * UPDATE action, onHandleIntent checks how old the cached copy in SharedPreferences is, and only a
 * missing or stale copy triggers an HTTP fetch. The response body and the fetch time in
 * milliseconds are stored under key_p2p_pkgs and key_p2p_cache_time.
 */
package com.free.p2p;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class P2PUdpateIntentService extends IntentService {

    public P2PUdpateIntentService() {
        super("P2PUdpateIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if ("com.free.p2p.action.UPDATE".equals(action)) {
                checkCacheExpiry();
            }
        }
    }

    /**
     * 判断p2p app 列表缓存是否过期
     */
    private void checkCacheExpiry() {
        long localCacheTime = SPUtils.getInstance().getLong("key_p2p_cache_time");
        long cost = TimeUtils.getTimeSpanByNow(localCacheTime, TimeConstants.SEC);
        // getLong returns -1 when the key has never been written, so a first run always fetches.
        // Otherwise a span above 60 * 60 = 3600 seconds counts as expired.
        if (localCacheTime == -1 || cost > 60 * 60) {
            Logger.d("P2P缓存配置失效，重新加载");
            fetchP2PBlockList();
        }
    }

    public static void startUpdate(Context context) {
        Intent intent = new Intent(context, P2PUdpateIntentService.class);
        intent.setAction("com.free.p2p.action.UPDATE");
        context.startService(intent);
    }

    /**
     * 从远程服务器获取P2P APP 阻止列表
     */
    private void fetchP2PBlockList() {
        // The request is asynchronous and only onSuccess is handled. After a failure the stored
        // timestamp stays old, so the next startUpdate tries again.
        OkGo.get("https://raw.githubusercontent.com/example-user/store/master/ver2/p2p.json").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                saveP2PList(s, call, response);
            }

            private void saveP2PList(String s, Call call, Response response) {
                Logger.d("更新本地P2P禁止列表");
                SPUtils.getInstance().put("key_p2p_cache_time", System.currentTimeMillis());
                SPUtils.getInstance().put("key_p2p_pkgs", s);
            }
        });
    }
}
