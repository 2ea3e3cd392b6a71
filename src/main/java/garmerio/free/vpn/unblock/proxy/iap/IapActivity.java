/*
 * Presents the subscription offer: a seven-page intro pager above a monthly and a yearly plan,
 * with the yearly one preselected. initViews wires the views, logs the entry source and creates a
 * BillingProcessor when the billing service exists; otherwise the page exits at once.
 * onBillingInitialized starts the price lookup on a worker thread, caches owned subscriptions in
 * purchaseHistory, may start a purchase at once and may leave when a subscription is already
 * owned. subscribeMonth and subscribeYear start a new subscription or switch the first owned one.
 * onProductPurchased saves the result, logs analytics and revenue from the cached prices, and
 * shows a confirmation dialog; the page only closes itself through exitIap.
 */
package garmerio.free.vpn.unblock.proxy.iap;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.common.log.AppLog;
import com.alibaba.fastjson.JSON;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import app.base3.BaseActivity;
import com.free.base.action.ActionUtils;
import com.free.base.dialog.BaseDialog;
import com.free.base.guide.CircleIndicator;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import garmerio.free.vpn.unblock.proxy.R;
import com.free.vpn.screens.main.MainActivity;
import garmerio.free.vpn.unblock.proxy.tracking.PurchaseTracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class IapActivity extends BaseActivity implements BillingProcessor.IBillingHandler, View.OnClickListener {


    public IapActivity() {
        super(R.layout.iap_activity);
    }

    /**
     * Written on the worker thread in loadSkuDetails and read on the UI thread in
     * updateSkuDetails.
     */
    List<SkuDetails> skuDetailList = new ArrayList<>();
    private BillingProcessor billingProcessor;
    private ViewPager viewPager;
    private CircleIndicator pageIndicator;
    private IapSkuItemMonth monthItem;
    private IapSkuItemYear yearItem;
    /**
     * Null until prices load; onProductPurchased reads their currency and price for revenue
     * tracking, where a null is caught and no revenue is tracked.
     */
    private SkuDetails monthSkuDetails;
    private SkuDetails yearSkuDetails;
    private View vipBanner;

    /**
     * Held so that showing a new dialog first dismisses the open one, and so onDestroy can dismiss
     * whatever is still showing.
     */
    private FreeTrialDialog freeTrialDialog;
    private SubscribedDialog subscribedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTransparentStatusBar(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Compared with ActionUtils.buildAction(".IabAction") in onBillingInitialized and exitIap
        // to detect a launch through that action.
        action = getIntent().getAction();

        viewPager = findViewById(R.id.intro_viewpager);
        pageIndicator = findViewById(R.id.intro_pageIndicator);

        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(introPagerAdapter);
        pageIndicator.setViewPager(viewPager);

        findViewById(R.id.iap_btn).setOnClickListener(this);
        findViewById(R.id.btn_iap_no_thanks).setOnClickListener(this);

        monthItem = findViewById(R.id.item_month_subs);
        yearItem = findViewById(R.id.item_year_subs);

        monthItem.setOnClickListener(this);
        yearItem.setOnClickListener(this);

        // The yearly plan starts selected, so the main button and the start-trial-now extra buy
        // the year plan unless the user switches.
        monthItem.setItemActive(false);
        yearItem.setItemActive(true);
        vipBanner = findViewById(R.id.iap_page_banner);
        vipBanner.setOnClickListener(this);

        ((TextView) findViewById(R.id.btn_iap_toolbar_back)).setOnClickListener(this);

        // The source doubles as the entry event name, with a generic name logged when it is
        // missing; through isFromLaunch it also decides whether leaving shows the exit dialog.
        fromSource = getIntent().getStringExtra(KEY_FROM);
        IapAnalytics.logEvent(!TextUtils.isEmpty(fromSource) ? fromSource : "v2_billing_iap_page_enter");

        // Unavailable billing ends the visit immediately, and billingProcessor stays null.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            ToastUtils.showShort(R.string.iap_service_unavailable);
            IapAnalytics.logEvent("v2_billing_service_unavailable");
            exitIap();
            return;
        }

        IapAnalytics.logEvent("v2_billing_service_available");

        // init billingProcessor
        billingProcessor = new BillingProcessor(this, IapConfig.LICENSE_KEY, this);

        // Existing VIP users see a banner, and tapping it leaves the page.
        if (IapUtils.isVip()) {
            vipBanner.setVisibility(View.VISIBLE);
            if (isTransparentStatusBar()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vipBanner.getLayoutParams();
                // The top margin adds the status bar height to 16 dp so the banner sits below the
                // transparent bar; e.g. a 72 px bar with 16 dp = 48 px gives margins 48, 120, 48,
                // 48.
                final int m16 = SizeUtils.dp2px(16.0F);
                layoutParams.setMargins(m16, BarUtils.getStatusBarHeight()  +m16, m16, m16);
                vipBanner.setLayoutParams(layoutParams);
            }
        } else {
            vipBanner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The library consumes the results of its own purchase flow; any other request goes to the
        // default handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * VIP users and pages opened at launch leave directly; everyone else gets the exit dialog
     * instead of closing.
     */
    @Override
    public void onBackPressed() {
        boolean isVip = IapUtils.isVip();
        if (isVip) {
            IapAnalytics.logEvent(
                    "v2_billing_vip_exist"
            );
        } else {
            // page opened from any entry other than launch
            if (!isFromLaunch()) {
                IapAnalytics.logEvent("v2_billing_click_back_btn");

                showExitDialog();
                return;
            }
        }

        exitIap();
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        AppLog.debug(
                "onBillingError = " + errorCode + " throwable = " + throwable
        );

        // The code becomes part of the event name; e.g. code 1 logs v2_billing_error_1.
        IapAnalytics.logEvent("v2_billing_error_" + errorCode);

        // Code 1 is the Play Billing user-canceled response, so only cancellation gets a message;
        // other errors are just logged.
        if (errorCode == 1) {
            ToastUtils.showLong(R.string.iap_purchase_canceled);
        }
    }

    @Override
    public void onBillingInitialized() {
        try {
            boolean isInitialized = billingProcessor.isInitialized();
            if (isInitialized) {
                IapAnalytics.logEvent(
                        "v2_billing_init_success"
                );

                // Returns at once; prices reach the plan items later through updateSkuDetails.
                loadSkuDetails();
                List<TransactionDetails> history = IapUtils.getSubscriptionHistory(billingProcessor);
                if (history != null && !history.isEmpty()) {
                    // Appended, not replaced; the subscribe methods read this list to choose
                    // between a new subscription and a switch.
                    purchaseHistory.addAll(history);
                }

                // start subscribing right away when the intent asks for it
                String action = getIntent().getStringExtra(KEY_IAP_ACTION);
                // Buys the currently selected plan, which is the year plan unless the user has
                // already switched.
                if (TextUtils.equals(action, IAP_ACTION_START_TRIAL_NOW)) {
                    subscribeSelected();
                }

                // leave the page when opened via the IAB action and already subscribed
                String iabAction = ActionUtils.buildAction(".IabAction");
                // When opened through the IAB action by someone who already owns a subscription,
                // exitIap runs, which also opens MainActivity for this action.
                if (TextUtils.equals(this.action, iabAction) && !purchaseHistory.isEmpty()) {
                    exitIap();
                }
            } else {
                ToastUtils.showShort(R.string.iap_service_unavailable);
                IapAnalytics.logEvent("v2_billing_init_error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.iap_service_unavailable);
            IapAnalytics.logEvent("v2_billing_init_error");
        }
    }

    /**
     * Stays empty until billing is initialized; before then, a purchase tap is stopped by the
     * isInitialized check, not by this list.
     */
    List<TransactionDetails> purchaseHistory = new ArrayList<>();

    private boolean isFromLaunch() {
        return TextUtils.equals(fromSource, BILLING_IAP_PAGE_ENTER_FROM_LAUNCH);
    }

    /**
     * Branches that return keep the page open; those that break fall through to exitIap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iap_btn:
                IapAnalytics.logEvent("v2_billing_click_start_free_trial");
                subscribeSelected();
                return;
            case R.id.item_month_subs:
                // Tapping the selected item buys it, while tapping the other one only swaps the
                // selection. E.g. with year selected, a month tap sets year to false and month to
                // true, and a second month tap subscribes monthly.
                if(monthItem.isItemActive()) {
                    IapAnalytics.logEvent("v2_billing_click_month_subs");
                    subscribeMonth();
                } else {
                    yearItem.setItemActive(monthItem.isItemActive());
                    monthItem.setItemActive(!monthItem.isItemActive());
                }

                return;
            case R.id.item_year_subs:
                if(yearItem.isItemActive()) {
                    IapAnalytics.logEvent("v2_billing_click_year_subs");
                    subscribeYear();
                } else {
                    monthItem.setItemActive(yearItem.isItemActive());
                    yearItem.setItemActive(!yearItem.isItemActive());
                }
                return;
            case R.id.btn_iap_no_thanks:
                // VIP users and launch-opened pages leave at once through exitIap; others are
                // shown the exit dialog.
                boolean isVip = IapUtils.isVip();
                if (isVip) {
                    IapAnalytics.logEvent(
                            "v2_billing_vip_exist"
                    );
                } else {
                    if (isFromLaunch()) {
                        break;
                    }
                    IapAnalytics.logEvent("v2_billing_click_no_thanks");
                    showExitDialog();
                    return;
                }
                break;
            // The banner is visible only to VIP users, and tapping it closes the page.
            case R.id.iap_page_banner:
                IapAnalytics.logEvent("v2_billing_exist");
                break;
            case R.id.btn_iap_toolbar_back:
                navigateBack();
                return;
            default:
                break;
        }

        exitIap();
    }

    /** The toolbar back button acts as the system back key. */
    private void navigateBack() {
        onBackPressed();
    }

    /**
     * Logs the finish event and, when the page was opened through the IAB action, starts
     * MainActivity before finishing.
     */
    private void exitIap() {
        IapAnalytics.logEvent("v2_billing_iap_page_finish");
        String iabAction = ActionUtils.buildAction(".IabAction");
        if (TextUtils.equals(action, iabAction)) {
            MainActivity.start(this);
        }
        finish();
    }

    /**
     * Static and created once with the class; posted exits check the destroyed flag because they
     * can fire after the page is gone.
     */
    private static Handler handler = new Handler();
    private String fromSource;
    /**
     * Filled with product, price and trial data in updateSkuDetails and logged in
     * onProductPurchased; if prices never loaded, these fields are never set.
     */
    private PurchaseEvent monthPurchaseEvent = new PurchaseEvent();
    private PurchaseEvent yearPurchaseEvent = new PurchaseEvent();

    @Override
    protected void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();

        IapAnalytics.logEvent("v2_billing_iap_page_destroy");

        {
            // Dialogs still showing are dismissed so their windows do not outlive the activity.
            if (freeTrialDialog != null && freeTrialDialog.isShowing()) {
                freeTrialDialog.dismiss();
            }
        }

        {
            if (subscribedDialog != null && subscribedDialog.isShowing()) {
                subscribedDialog.dismiss();
            }
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        AppLog.debug(
                "onPurchaseHistoryRestored"
        );
        IapAnalytics.logEvent("v2_billing_subs_purchase_history_restored");
    }

    private String action;

    private void showSubscribedDialog() {
        // Keeps a single confirmation dialog: a showing one is dismissed first.
        if (subscribedDialog != null && subscribedDialog.isShowing()) {
            subscribedDialog.dismiss();
        }

        subscribedDialog = SubscribedDialog.showDialog(this);
        subscribedDialog.setDialogListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // Waits 400 ms before leaving, and skips leaving if the activity was destroyed
                // meanwhile.
                handler.postDelayed(() -> {
                    if (!destroyed) {
                        IapAnalytics.logEvent("v2_billing_exist_subs_success");
                        exitIap();
                    }

                }, 400);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showExitDialog() {
        if (freeTrialDialog != null && freeTrialDialog.isShowing()) {
            freeTrialDialog.dismiss();
        }

        freeTrialDialog = FreeTrialDialog.showDialog(this);
        freeTrialDialog.setDialogListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                IapAnalytics.logEvent("v2_billing_click_start_free_trial_from_dialog");
                // Confirm buys the selected plan; the page stays open for the purchase flow.
                subscribeSelected();
            }

            @Override
            public void onCancel() {
                // Cancel leaves without subscribing after 400 ms, unless the page is already
                // destroyed.
                handler.postDelayed(() -> {
                    if (!destroyed) {
                        IapAnalytics.logEvent("v2_billing_exist_without_subs");
                        exitIap();
                    }
                }, 400);
            }
        });

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        AppLog.debug(
                "onProductPurchased productId = " + productId
                        + " details = " + JSON.toJSONString(details)
        );

        CustomEvent subCustomEvent = new CustomEvent("v2_billing_subs_success");
        subCustomEvent.putCustomAttribute("productId", productId);
        IapAnalytics.logEvent(subCustomEvent);

        // Saved before the tracking calls, so a failure in them leaves the subscription stored.
        IapUtils.saveSubscription(productId, details);

        // Only the two known product IDs log a purchase event; any other ID logs just the custom
        // event above.
        if (TextUtils.equals(productId, JSON_MONTH_SUBS_PRODUCT_ID)) {
            IapAnalytics.logPurchase(monthPurchaseEvent);
        } else if (TextUtils.equals(productId, JSON_YEAR_SUBS_PRODUCT_ID)) {
            IapAnalytics.logPurchase(yearPurchaseEvent);
        }

        try {
            // Revenue uses the listed SKU price and currency, not an amount from the transaction;
            // a null details or an unloaded SKU ends in the catch, and no revenue is tracked.
            String orderId = details.purchaseInfo.purchaseData.orderId;
            if (TextUtils.equals(productId, JSON_MONTH_SUBS_PRODUCT_ID)) {
                PurchaseTracker.trackPurchase(orderId, monthSkuDetails.currency, monthSkuDetails.priceValue);
            } else if (TextUtils.equals(productId, JSON_YEAR_SUBS_PRODUCT_ID)) {
                PurchaseTracker.trackPurchase(orderId, yearSkuDetails.currency, yearSkuDetails.priceValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The dialog, whose confirm leaves the page, appears only when details came back.
        if(details != null) {
            showSubscribedDialog();
        }
    }

    private static final String JSON_MONTH_SUBS_PRODUCT_ID = "subs.month01";
    private static final String JSON_YEAR_SUBS_PRODUCT_ID = "subs.month12";

    /**
     * Requires an initialized processor. With no owned subscription it starts a new monthly one,
     * and if monthly is already owned it shows a toast; otherwise it switches the first owned
     * subscription to monthly via updateSubscription.
     */
    private void subscribeMonth() {
        if (billingProcessor == null || !billingProcessor.isInitialized()) {
            ToastUtils.showShort(R.string.iap_service_unavailable);
            IapAnalytics.logEvent("v2_billing_processor_not_init");
            return;
        }

        try {
            if (purchaseHistory == null || purchaseHistory.isEmpty()) {
                billingProcessor.subscribe(IapActivity.this, JSON_MONTH_SUBS_PRODUCT_ID);
            } else {
                if (IapUtils.hasSubscription(purchaseHistory, JSON_MONTH_SUBS_PRODUCT_ID)) {
                    ToastUtils.showLong(R.string.iap_user_already_owned_sub);
                    return;
                }

                // Only the first history entry is treated as the subscription being replaced.
                String subscriptionProductId = purchaseHistory.get(0).purchaseInfo.purchaseData.productId;
                billingProcessor.updateSubscription(IapActivity.this, subscriptionProductId, JSON_MONTH_SUBS_PRODUCT_ID);
            }

            IapAnalytics.logEvent("v2_billing_subs_update_month_subs");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Same flow as subscribeMonth, applied to the yearly product.
     */
    private void subscribeYear() {
        if (billingProcessor == null || !billingProcessor.isInitialized()) {
            ToastUtils.showShort(R.string.iap_service_unavailable);
            IapAnalytics.logEvent("v2_billing_processor_not_init");
            return;
        }

        try {
            if (purchaseHistory == null || purchaseHistory.isEmpty()) {
                billingProcessor.subscribe(IapActivity.this, JSON_YEAR_SUBS_PRODUCT_ID);
            } else {
                if (IapUtils.hasSubscription(purchaseHistory, JSON_YEAR_SUBS_PRODUCT_ID)) {
                    ToastUtils.showLong(R.string.iap_user_already_owned_sub);
                    return;
                }

                String subscriptionProductId = purchaseHistory.get(0).purchaseInfo.purchaseData.productId;
                billingProcessor.updateSubscription(IapActivity.this, subscriptionProductId, JSON_YEAR_SUBS_PRODUCT_ID);
            }
            IapAnalytics.logEvent("v2_billing_subs_update_month_subs");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Intent extra carrying the entry source, read in initViews.
     */
    private static final String KEY_FROM = "key_from";

    /**
     * Starts the page with a source tag; the tag sets the entry event name, and the launch value
     * lets the user leave without the exit dialog.
     */
    public static void start2(Context context, String from_source) {
        Intent intent = new Intent(context, IapActivity.class);
        intent.putExtra(KEY_FROM, from_source);
        context.startActivity(intent);
    }

    /**
     * Extra key and value that make onBillingInitialized start buying the selected plan at once.
     */
    public static final String KEY_IAP_ACTION = "key_extra_start_trial_now";
    public static final String IAP_ACTION_START_TRIAL_NOW = "extra_start_trial_now";



    public static final String BILLING_IAP_PAGE_ENTER_FROM_PROMOTION = "billing_iap_page_enter_from_promotion";
    /**
     * Source value checked by isFromLaunch; with it, back and no-thanks exit without the dialog.
     */
    public static final String BILLING_IAP_PAGE_ENTER_FROM_LAUNCH = "billing_iap_page_enter_from_launch";

    /**
     * Queries prices for both products on a new thread and applies them on the UI thread; a null
     * result leaves the list and the plan items unchanged.
     */
    private void loadSkuDetails() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<String> productId = new ArrayList<>();
                productId.add(JSON_MONTH_SUBS_PRODUCT_ID);
                productId.add(JSON_YEAR_SUBS_PRODUCT_ID);
                List<SkuDetails> skuDetailsList = billingProcessor.getSubscriptionListingDetails(productId);
                if (skuDetailsList != null) {
                    // Clear then add, so a repeated load replaces entries rather than duplicating
                    // them.
                    skuDetailList.clear();
                    skuDetailList.addAll(skuDetailsList);
                    runOnUiThread(
                            () -> updateSkuDetails()
                    );
                }
            }
        }.start();
    }

    /**
     * Applies the same readiness check as the per-plan methods, then buys whichever plan item is
     * currently active.
     */
    private void subscribeSelected() {
        if (billingProcessor == null || !billingProcessor.isInitialized()) {
            ToastUtils.showShort(R.string.iap_service_unavailable);
            IapAnalytics.logEvent("v2_billing_processor_not_init");
            return;
        }

        boolean yearUsed = yearItem.isItemActive();
        if (yearUsed) {
            subscribeYear();
        } else {
            subscribeMonth();
        }
    }

    /**
     * Picks each plan's details by product ID; a plan missing from the list keeps whatever was set
     * before.
     */
    private void updateSkuDetails() {
        AppLog.debug("skuDetailList = " + JSON.toJSONString(skuDetailList));

        for (SkuDetails details : skuDetailList) {
            if (TextUtils.equals(details.productId, JSON_MONTH_SUBS_PRODUCT_ID)) {
                monthSkuDetails = details;
            } else if (TextUtils.equals(details.productId, JSON_YEAR_SUBS_PRODUCT_ID)) {
                yearSkuDetails = details;
            }
        }

        // show sku month
        if (monthSkuDetails != null) {
            monthPurchaseEvent.putItemId(monthSkuDetails.productId);
            monthPurchaseEvent.putItemName(monthSkuDetails.productId);
            try {
                // Currency.getInstance throws for codes it does not know; the event then has no
                // currency but keeps its other fields.
                monthPurchaseEvent.putCurrency(Currency.getInstance(monthSkuDetails.currency));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            monthPurchaseEvent.putItemPrice(BigDecimal.valueOf(monthSkuDetails.priceValue));

            monthPurchaseEvent.putCustomAttribute("subscriptionFreeTrialPeriod", monthSkuDetails.subscriptionFreeTrialPeriod);
            monthPurchaseEvent.putCustomAttribute("subscriptionPeriod", monthSkuDetails.subscriptionPeriod);
            monthPurchaseEvent.putCustomAttribute("haveTrialPeriod", String.valueOf(monthSkuDetails.haveTrialPeriod));

            // The month item gets its own price as the reference price.
            monthItem.setSkuDetail(monthSkuDetails, monthSkuDetails.priceValue);
        }

        // The year block also needs the month details, because the year item is given the monthly
        // price as its second argument.
        if (yearSkuDetails != null && monthSkuDetails != null) {
            yearPurchaseEvent.putItemId(yearSkuDetails.productId);
            yearPurchaseEvent.putItemName(yearSkuDetails.productId);
            try {
                yearPurchaseEvent.putCurrency(Currency.getInstance(yearSkuDetails.currency));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            yearPurchaseEvent.putItemPrice(BigDecimal.valueOf(yearSkuDetails.priceValue));

            yearPurchaseEvent.putCustomAttribute("subscriptionFreeTrialPeriod", yearSkuDetails.subscriptionFreeTrialPeriod);
            yearPurchaseEvent.putCustomAttribute("subscriptionPeriod", yearSkuDetails.subscriptionPeriod);
            yearPurchaseEvent.putCustomAttribute("haveTrialPeriod", String.valueOf(yearSkuDetails.haveTrialPeriod));

            yearItem.setSkuDetail(yearSkuDetails, monthSkuDetails.priceValue);
        }
    }

    /**
     * Serves a fixed seven intro pages; getCount and getLayoutResId must stay in step.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        int getLayoutResId(int position) {
            switch (position) {
                case 0:
                    return R.layout.intro_step_one;
                case 1:
                    return R.layout.intro_step_two;
                case 2:
                   return  R.layout.intro_step_three;
                case 3:
                    return R.layout.intro_step_four;
                case 4:
                    return R.layout.intro_step_five;
                case 5:
                    return R.layout.intro_step_six;
                case 6:
                    return R.layout.intro_step_seven;
            }
            // Reached only for a position outside 0 to 6, which a count of 7 never requests.
            throw new RuntimeException("Invalid parameter position = " + position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
            View view = layoutInflater.inflate(getLayoutResId(position), container, false);
            if (view != null) {
                // Every intro layout must contain intro_description_one, or setText throws; its
                // text is formatted with the app name.
                TextView textView = view.findViewById(R.id.intro_description_one);
                textView.setText(getString(R.string.intro_second_part, AppUtils.getAppName()));
            }

            // Top padding keeps page content below the transparent status bar.
            if (isTransparentStatusBar()) {
                view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            }
            // The pager expects the page to be added to the container here; the returned view is
            // the key matched in isViewFromObject and removed in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
