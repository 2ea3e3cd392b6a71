/*
 * Shows a subscription offer right after the splash screen. It picks a wide or compact layout from
 * the screen size and drives both from one SubscriptionViewModel. initViews inflates the chosen
 * binding and starts the view model. onCreate then attaches click listeners and LiveData observers
 * that read the lateinit bindings, so inflation must already have happened. Observers turn
 * view-model events into price text, toasts, an upgrade/downgrade confirmation, a purchase launch
 * or an exit, and each exit starts one of the two main screens and finishes this activity.
 */
package com.free.vpn.screens.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.SkuDetails
import com.free.vpn.screens.main.MainActivity
import com.free.vpn.screens.main.SecureMainActivity
import c5.PriceFormatter
import app.base3.BaseActivity
import d4.SessionPrefs
import garmerio.free.vpn.unblock.proxy.R
import i4.BaseDialog
import m4.DeviceUtils
import m4.WindowInsetsHelper
import n5.LoadingDialog
import n5.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import z4.CompactSubscriptionBinding
import z4.WideSubscriptionBinding

/**
 * The layout id passed to BaseActivity is replaced by whichever binding initViews inflates through
 * setContentView.
 */
class SubscriptionAfterSplashActivity : BaseActivity(R.layout.activity_subscription_after_splash) {
    /**
     * Only one of these two bindings is ever assigned, and isLargeScreen decides which. Reading
     * the other throws UninitializedPropertyAccessException.
     */
    private lateinit var compactBinding: CompactSubscriptionBinding
    private lateinit var wideBinding: WideSubscriptionBinding
    private var isLargeScreen = false

    private val viewModel: SubscriptionViewModel by viewModel()

    private var loadingDialog: LoadingDialog? = null
    /**
     * Set in onResume and cleared in onPause. It is read by the delayed callback in
     * showInterstitial to tell whether the activity is still in the foreground.
     */
    private var isResumed = false


    private fun inflateWideLayout() {
        wideBinding = WideSubscriptionBinding.inflate(layoutInflater).also { wide ->
            setContentView(wide.root)
            // Pads the top by the status bar height so the content clears the bar that onCreate
            // makes transparent.
            wide.root.setPadding(0, WindowInsetsHelper.getStatusBarHeight(), 0, 0)
        }
    }

    private fun inflateCompactLayout() {
        compactBinding = CompactSubscriptionBinding.inflate(layoutInflater).also { compact ->
            setContentView(compact.root)
            compact.root.setPadding(0, WindowInsetsHelper.getStatusBarHeight(), 0, 0)
        }
    }

    /**
     * Each branch touches only the binding that initViews inflated. Close leaves without
     * purchasing and skips the view model's finish handling.
     */
    private fun setupClickListeners() {
        if (isLargeScreen) {
            wideBinding.closeButton.setOnClickListener {
                handleMainButtonClick()
            }
            wideBinding.subscribeButton.setOnClickListener {
                viewModel.subscribe()
            }
        } else {
            compactBinding.closeButton.setOnClickListener {
                handleMainButtonClick()
            }
            compactBinding.subscribeButton.setOnClickListener {
                viewModel.subscribe()
            }
        }
    }


    private fun observeViewModel() {
        // The trial line shows getFormattedPrice, while the billed line shows formatPrice built
        // from getPriceAmount, so the two texts can show the price in different formats.
        viewModel.displaySkuDetails().observe(this) { skuDetails: SkuDetails ->
            val price = PriceFormatter.formatPrice(
                skuDetails,
                this,
                PriceFormatter.getPriceAmount(skuDetails)
            )
            if (isLargeScreen) {
                wideBinding.trialText.text = getString(
                    R.string.seven_days_free_trial,
                    PriceFormatter.getFormattedPrice(skuDetails)
                )
                // The billed_monthly string is used as a format pattern, and the formatted price
                // fills its placeholder.
                wideBinding.priceText.text = java.lang.String.format(
                    getString(R.string.billed_monthly),
                    price
                )
            } else {
                compactBinding.trialText.text = getString(
                    R.string.seven_days_free_trial,
                    PriceFormatter.getFormattedPrice(skuDetails)
                )
                compactBinding.priceText.text = java.lang.String.format(
                    getString(R.string.billed_monthly),
                    price
                )
            }
        }

        viewModel.subscriptionStatus().observe(this) { status: String ->
            showStatusAndSave(status)
        }

        viewModel.showDialogEvent().observe(this) {
            showInterstitial()
        }

        viewModel.messages().observe(this) { message: String ->
            showMessage(message)
        }

        viewModel.changeSubscriptionRequest().observe(this) { result: Pair<String, SkuDetails> ->
            showConfirmDialog(result)
        }

        viewModel.purchaseRequest().observe(this) { skuDetails: SkuDetails ->
            startPurchase(skuDetails)
        }

        viewModel.serviceUnavailableEvent().observe(this) {
            showServiceUnavailableAndFinish()
        }

        viewModel.errorEvent().observe(this) {
            showErrorAndFinish()
        }
    }

    /**
     * onFinish runs first, and shouldOpenMain is checked after it. The first-run check below is
     * separate, so when both conditions hold, a main screen is started twice before finish.
     */
    private fun finishAndOpenMain() {
        viewModel.onFinish()
        if (viewModel.shouldOpenMain()) {
            if (DeviceUtils.useSecureMain()) {
                SecureMainActivity.start(this)
            } else {
                MainActivity.start(this)
            }
        }

        openMainScreenIfFirstRun()
        finish()
    }

    private fun openMainScreenIfFirstRun() {
        // Only a flag value of exactly 1 counts. Resetting it to 0 first means later calls in this
        // or any other session skip the start.
        if (SessionPrefs.getFirstRunFlag() == 1) {
            SessionPrefs.setFirstRunFlag(0)
            if (DeviceUtils.useSecureMain()) {
                SecureMainActivity.start(this)
            } else {
                MainActivity.start(this)
            }
        }
    }


    private fun showServiceUnavailableAndFinish() {
        // The toast is posted to the UI thread, but finishAndOpenMain below runs at once without
        // waiting for it.
        runOnUiThread {
            Toast.makeText(
                this,
                R.string.subscription_service_unavailable,
                Toast.LENGTH_LONG
            ).show()
        }
        viewModel.onServiceUnavailable()
        finishAndOpenMain()
    }

    private fun showErrorAndFinish() {
        runOnUiThread {
            Toast.makeText(
                this,
                R.string.app_something_went_wrong,
                Toast.LENGTH_LONG
            ).show()
        }
        finishAndOpenMain()
    }

    override fun initViews() {
        // The comparison is strict, so a value of exactly 2.0 selects the compact layout.
        isLargeScreen = DeviceUtils.getScreenSize(this) > 2.0
        // A missing KEY_FROM extra becomes an empty string. The intent action may be null, because
        // start() sets none.
        viewModel.setSource(intent.action, intent.getStringExtra(KEY_FROM) ?: "")
        viewModel.start()
        viewModel.setAfterSplash(true)

        if (isLargeScreen) {
            inflateWideLayout()
        } else {
            inflateCompactLayout()
        }
    }

    /**
     * The pair's first value is a code handed to launchPurchase on confirmation, and the second is
     * the target SKU. isUpgrade is evaluated twice to pick the message and the button label.
     */
    private fun showConfirmDialog(s_: Pair<String, SkuDetails>) {
        val skuDetails = s_.second
        val message = if (PriceFormatter.isUpgrade(skuDetails)) {
            getString(R.string.subscription_upgrade_subscription)
        } else {
            getString(R.string.subscription_downgrade_subscription)
        }
        val positiveButtonText = if (PriceFormatter.isUpgrade(skuDetails)) {
            getString(R.string.subscription_upgrade)
        } else {
            getString(R.string.subscription_downgrade)
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.subscription_confirm)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ ->
                viewModel.onChangeConfirmed()
                startPurchaseWithCode(s_.first, skuDetails)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * This is a plain purchase: it passes a null code and then marks the purchase as not being a
     * subscription change.
     */
    private fun startPurchase(skuDetails: SkuDetails?) {
        viewModel.onPurchaseStarted()
        viewModel.launchPurchase(skuDetails, null, this)
        viewModel.setSubscriptionChange(false)
    }

    /**
     * This is a subscription change: the confirmed code goes to launchPurchase, and the change
     * flag is set to true afterwards.
     */
    private fun startPurchaseWithCode(code: String, skuDetails: SkuDetails?) {
        viewModel.launchPurchase(skuDetails, code, this)
        viewModel.setSubscriptionChange(true)
    }

    private fun showStatusAndSave(status: String) {
        Toast.makeText(
            this,
            status,
            Toast.LENGTH_LONG
        ).show()
        // Writes a companion field, so the last status outlives this activity instance and is
        // shared by every instance.
        subscriptionState = status
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Any dialog still showing is dismissed before a new one replaces the reference, so only one
     * LoadingDialog is tracked at a time.
     */
    private fun showInterstitial() {
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        loadingDialog = LoadingDialog.show(this).apply {
            setCallback(object : BaseDialog.Callback {
                override fun onConfirm() {
                    // Only leave the screen if it is still in the foreground
                    Handler().postDelayed({
                        if (isResumed) {
                            finishAndOpenMain()
                        }
                    }, 300)
                }

                override fun onCancel() {}
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transparent status bar is applied both before and after super.onCreate. The layout
        // itself is inflated during super.onCreate via initViews.
        setTransparentStatusBar(true)
        super.onCreate(savedInstanceState)
        setupClickListeners()
        observeViewModel()
        setTransparentStatusBar(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released after the activity's own teardown.
        viewModel.release()
    }

    /**
     * Unlike finishAndOpenMain, this path skips onFinish, shouldOpenMain and the first-run flag.
     */
    private fun handleMainButtonClick() {
        if (DeviceUtils.useSecureMain()) {
            SecureMainActivity.start(this)
        } else {
            MainActivity.start(this)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    companion object {
        private const val KEY_FROM = "key_from"
        /**
         * Starts as "inactive" and is overwritten by every status that showStatusAndSave receives.
         */
        private var subscriptionState = "inactive"
        /**
         * Only the source extra is added. The caller's context launches the activity with no
         * action or flags.
         */
        fun start(context: Context, from: String) {
            val intent = Intent(context, SubscriptionAfterSplashActivity::class.java).apply {
                putExtra(KEY_FROM, from)
            }
            context.startActivity(intent)
        }

    }
}
