/*
 * Reads and stores subscription state for the anjlab billing screens. Premium status comes from
 * PremiumChecker, and owned subscriptions are gathered from a BillingProcessor and matched against
 * a product id. saveSubscription writes the product id and the is_vip flag together.
 * clearSubscription blanks the id and leaves the premium flag to PremiumChecker.clear().
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.text.TextUtils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.List;

import app.iap.PremiumChecker;
import util.Preferences;

/**
 * Subscription state of the legacy (anjlab) billing screens, kept in the same "is_vip" preference
 * that PremiumChecker reads.
 */
public final class IapUtils {
    private static final String KEY_VIP = "is_vip";
    private static final String KEY_PRODUCT_ID = "iap_subscription_product_id";

    private IapUtils() {
    }

    public static boolean isVip() {
        return PremiumChecker.isPremium();
    }

    /** Details of every subscription the processor knows as owned (refresh it from Google first). */
    public static List<TransactionDetails> getSubscriptionHistory(BillingProcessor billingProcessor) {
        List<TransactionDetails> history = new ArrayList<>();
        // A null processor yields an empty list rather than an exception.
        if (billingProcessor == null) {
            return history;
        }
        for (String productId : billingProcessor.listOwnedSubscriptions()) {
            TransactionDetails details = billingProcessor.getSubscriptionTransactionDetails(productId);
            // Owned ids that have no transaction details are skipped, so the list can be shorter
            // than the owned list.
            if (details != null) {
                history.add(details);
            }
        }
        return history;
    }

    public static boolean hasSubscription(List<TransactionDetails> history, String productId) {
        if (history == null) {
            return false;
        }
        for (TransactionDetails details : history) {
            // Null entries are skipped. TextUtils.equals treats two nulls as equal, so a null
            // productId matches details that carry no id.
            if (details != null && TextUtils.equals(productIdOf(details), productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the subscription; premium is granted only while the store reports it purchased.
     */
    public static void saveSubscription(String productId, TransactionDetails details) {
        boolean purchased = details != null && details.purchaseInfo != null
                && details.purchaseInfo.purchaseData != null
                && details.purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully;
        // Any state other than PurchasedSuccessfully, or missing details, stores an empty product
        // id and is_vip false, which turns premium off.
        Preferences.getInstance().putString(KEY_PRODUCT_ID, purchased ? productId : "");
        Preferences.getInstance().putBoolean(KEY_VIP, purchased);
    }

    public static void clearSubscription() {
        Preferences.getInstance().putString(KEY_PRODUCT_ID, "");
        PremiumChecker.clear();
    }

    private static String productIdOf(TransactionDetails details) {
        // The id inside the purchase data wins, and the detail's own productId is used only when
        // that data is absent.
        if (details.purchaseInfo != null && details.purchaseInfo.purchaseData != null) {
            return details.purchaseInfo.purchaseData.productId;
        }
        return details.productId;
    }
}
