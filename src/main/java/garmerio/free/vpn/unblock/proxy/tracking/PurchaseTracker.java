/*
 * Logs a Firebase Analytics purchase event for the app: the order id goes in as the transaction
 * id, along with the currency and, when known, the price as the value.
 */
package garmerio.free.vpn.unblock.proxy.tracking;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports a completed subscription purchase (order, currency, price) to Firebase Analytics.
 */
public final class PurchaseTracker {
    private PurchaseTracker() {
    }

    public static void trackPurchase(String orderId, String currency, Double price) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        // A null price leaves the value parameter out rather than reporting zero.
        if (price != null) {
            params.putDouble(FirebaseAnalytics.Param.VALUE, price);
        }
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }
}
