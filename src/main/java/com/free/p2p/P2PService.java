/*
 * Checks once, when started with the START_P2P_SERVICE action, whether a P2P service is running.
 * If one is, it starts whichever activity handles the P2P_DISCONNECT_VPN action, and the service
 * then stops itself. Binding yields an empty binder with no methods.
 */
package com.free.p2p;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

public class P2PService extends Service {
    private final IBinder binder = new P2PBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class P2PBinder extends Binder {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("P2P检测服务已销毁...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Logger.d((Object) ("intent = " + intent + " acion = " + intent.getAction()));
        }
        // A null intent, such as after a sticky restart, or any other action skips the check and
        // stops with START_NOT_STICKY.
        if (intent != null && TextUtils.equals(intent.getAction(), "garmerio.free.vpn.unblock.proxy.START_P2P_SERVICE")) {
            checkP2PAndDisconnectVpn();
            return START_STICKY;
        }
        Logger.d("停止检测P2P服务...");
        stopSelf();
        return START_NOT_STICKY;
    }

    private void checkP2PAndDisconnectVpn() {
        boolean runningP2PService = P2PManager.isRunningP2PService();
        Logger.d("开始检测P2P服务..." + "runningP2PService = " + runningP2PService);
        if (runningP2PService) {
            Intent i = new Intent();
            i.setAction("garmerio.free.vpn.unblock.proxy.P2P_DISCONNECT_VPN");
            // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        stopSelf();
    }
}
