/*
 * Forwards purchase-page events to Firebase Analytics. Plain names are sent with empty parameters,
 * while Answers-style custom and purchase events have their custom attributes turned into string
 * parameters. Purchases are logged under Firebase's standard purchase event name.
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Analytics of the purchase pages, logged to Firebase Analytics.
 */
public final class IapAnalytics {
    private IapAnalytics() {
    }

    public static void logEvent(String name) {
        log(name, new Bundle());
    }

    public static void logEvent(CustomEvent event) {
        log(event.getEventName(), toBundle(event.getCustomAttributes()));
    }

    public static void logPurchase(PurchaseEvent event) {
        log(FirebaseAnalytics.Event.PURCHASE, toBundle(event.getCustomAttributes()));
    }

    private static Bundle toBundle(Map<String, Object> attributes) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            // Every value becomes its String.valueOf text, so numbers arrive as strings and a null
            // value arrives as "null".
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    private static void log(String name, Bundle params) {
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(name, params);
    }
}
