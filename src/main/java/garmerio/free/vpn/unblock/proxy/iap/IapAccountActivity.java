/*
 * Shows whether the user's subscription is active and when it ends, and re-syncs that state with
 * Google Play. initViews wires the toolbar and views, then builds and starts a BillingProcessor,
 * but only if the billing service is available. The library answers in onBillingInitialized, which
 * runs restorePurchase once by itself; the restore button runs it again. restorePurchase reads the
 * first owned subscription, shows its expiry and saves it through IapUtils. When nothing is owned
 * it clears the saved state and hands over to IapActivity, and the processor is released in
 * onDestroy.
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import base.common.log.AppLog;
import com.alibaba.fastjson.JSON;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.Crashlytics;
import app.base3.BaseActivity;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import garmerio.free.vpn.unblock.proxy.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IapAccountActivity extends BaseActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    private static final DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
    private BillingProcessor billingProcessor;
    private long initStartTime;
    private TextView statusView;
    private TextView expiryDateView;
    private ProgressBar progressBar;
    public IapAccountActivity() {
        super(R.layout.iap_account_activity);
    }

    private Handler handler = new Handler();

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        findViewById(R.id.btn_setting_restore).setOnClickListener(this);
        progressBar = findViewById(R.id.page_loading_progress);
        statusView = findViewById(R.id.iap_status);
        // Shows the locally saved VIP flag; restorePurchase later refreshes the saved subscription
        // but never resets this text.
        statusView.setText(IapUtils.isVip() ? R.string.iap_status_vip_active : R.string.iap_status_vip_inactive);

        expiryDateView = findViewById(R.id.iap_expiry_date);

        // init billingProcessor
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            ToastUtils.showShort(R.string.iap_service_unavailable);
            return;
        }

        // newBillingProcessor only builds the processor; the explicit initialize() call below
        // binds the service, which later answers through onBillingInitialized.
        billingProcessor = BillingProcessor.newBillingProcessor(this, IapConfig.LICENSE_KEY, this);

        AppLog.debug("start init billingProcessor");

        billingProcessor.initialize();
        initStartTime = System.currentTimeMillis();
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        AppLog.debug(
                "onBillingError errorCode = " + errorCode + " throwable = " + throwable
        );
    }

    @Override
    public void onBillingInitialized() {
        try {
            // Milliseconds since initialize() was called; e.g. a start at 1000 and a callback at
            // 1350 logs initTime = 350.
            long costTime = System.currentTimeMillis() - initStartTime;
            AppLog.debug(
                    "onBillingInitialized = " + billingProcessor.isInitialized() +
                            "\nisSubscriptionUpdateSupported = " + billingProcessor.isSubscriptionUpdateSupported() +
                            "\ninitTime = " + costTime
            );
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Called outside the try, so a failure while logging cannot stop the automatic restore.
        restorePurchase();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        AppLog.debug(
                "onPurchaseHistoryRestored"
        );
    }

    @Override
    protected void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        AppLog.debug(
                "onProductPurchased productId = " + productId +
                        " transactionDetails = " + details
        );
    }

    private static final String JSON_MONTH_SUBS_PRODUCT_ID = "subs.month01";
    private static final String JSON_YEAR_SUBS_PRODUCT_ID = "subs.month12";

    /**
     * Shows the progress bar, does one pass of the sync below, and hides the bar 1.5 s later
     * whatever the outcome; any exception becomes the unavailable toast.
     */
    private void restorePurchase() {
        progressBar.setVisibility(View.VISIBLE);
        AppLog.debug("restorePurchase");

        // The body runs once, because every path reaches the break at its end.
        while (true) {
            try {
                if (billingProcessor.isInitialized() && billingProcessor.isSubscriptionUpdateSupported()) {
                    billingProcessor.loadOwnedPurchasesFromGoogle();
                    List<TransactionDetails> purchaseHistory = IapUtils.getSubscriptionHistory(billingProcessor);
                    if (!purchaseHistory.isEmpty()) {
                        // Only the first entry is used; further subscriptions in the history are
                        // ignored.
                        TransactionDetails subscriptionTransactionDetails = purchaseHistory.get(0);
                        // If the entry or its purchase data is missing, nothing is shown or saved,
                        // but the progress bar still hides later.
                        if (subscriptionTransactionDetails != null && subscriptionTransactionDetails.purchaseInfo != null
                                && null != subscriptionTransactionDetails.purchaseInfo.purchaseData) {
                            PurchaseData subscriptionPurchaseData = subscriptionTransactionDetails.purchaseInfo.purchaseData;
                            PurchaseState purchaseState = subscriptionPurchaseData.purchaseState;
                            String subscriptionProductId = subscriptionPurchaseData.productId;

                            AppLog.debug(
                                    "subscriptionProductId = " + subscriptionProductId + "\n" +
                                            "purchaseState = " + purchaseState + "\n" +
                                            "subscriptionTransactionDetails = " + JSON.toJSONString(subscriptionTransactionDetails)
                            );
                            showExpiryDate(subscriptionTransactionDetails);
                            // Saved whatever the purchase state is; only the expiry text depends
                            // on PurchasedSuccessfully.
                            IapUtils.saveSubscription(subscriptionProductId, subscriptionTransactionDetails);

                        }
                    } else {
                        // With no subscription owned, this drops the saved one, opens the purchase
                        // page tagged with this screen as its source, and closes this screen. The
                        // delayed hide below is guarded by the destroyed check.
                        IapUtils.clearSubscription();
                        IapActivity.start2(this, "billing_iap_page_enter_from_account");
                        finish();
                    }
                } else {
                    ToastUtils.showShort(R.string.iap_service_unavailable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                ToastUtils.showShort(R.string.iap_service_unavailable);
            }
            break;
        }

        // Runs 1500 ms later; the destroyed flag keeps it from touching the bar once the activity
        // is gone.
        handler.postDelayed(() -> {
            if (!destroyed) {
                progressBar.setVisibility(View.GONE);
            }
        }, 1500);
    }


    /**
     * Estimates the end as purchase time plus one period rather than reading an expiry field. Only
     * a PurchasedSuccessfully state with one of the two known product IDs changes the text;
     * otherwise the old text stays, and a null anywhere in the chain is caught and logged.
     */
    private void showExpiryDate(TransactionDetails subscriptionTransactionDetails) {
        try {
            boolean active = subscriptionTransactionDetails.purchaseInfo.purchaseData.purchaseState ==
                    PurchaseState.PurchasedSuccessfully;
            if (active) {
                Date purchaseTime = subscriptionTransactionDetails.purchaseInfo.purchaseData.purchaseTime;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(purchaseTime);

                String subscriptionProductId = subscriptionTransactionDetails.purchaseInfo.purchaseData.productId;
                if (TextUtils.equals(subscriptionProductId, JSON_MONTH_SUBS_PRODUCT_ID)) {
                    // Calendar adds a calendar month, so a purchase on the 31st ends on the last
                    // day of a shorter following month.
                    calendar.add(Calendar.MONTH, 1);
                    expiryDateView.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), dateFormat));
                } else if (TextUtils.equals(subscriptionProductId, JSON_YEAR_SUBS_PRODUCT_ID)) {
                    calendar.add(Calendar.YEAR, 1);
                    expiryDateView.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), dateFormat));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_restore:
                restorePurchase();
                break;
            default:
                break;
        }
    }
}
