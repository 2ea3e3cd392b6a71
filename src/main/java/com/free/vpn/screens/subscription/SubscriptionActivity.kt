/*
 * Shows a subscription paywall with a monthly and a yearly plan, driven by LiveData from
 * IapViewModel. onCreate reads the key_from extra, passes it to the view model and starts loading
 * products, then wires click listeners and observers. The observers render prices and selection
 * state, toggle progress views, and react to one-off events by starting a purchase, asking to
 * confirm a plan change, or showing a toast and closing. Purchases are sent as
 * PurchaseSubscriptionScreen descriptors through the injected EventBus, and events of that type
 * collected from the same bus are passed back to onPurchaseConfirmed. Each call to finish goes
 * through closeScreen.
 */
package com.free.vpn.screens.subscription

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base3.AppSettings
import app.billing4.ProductDetails
import app.billing4.SubscriptionOfferUtils
import app.events2.DeeplinkScreen
import app.events2.EventBus
import flow.state.EventConsumer
import app.events2.DispatchBuildersKt.createThird
import app.iap.IapViewModel
import app.iap.LoadingDialog
import app.iap.PremiumChecker
import app.purchase.PurchaseSubscriptionScreen
import app.ui.binding2.ActivitySubscriptionBinding
import com.free.vpn.screens.main.MainActivity
import dialogs.BaseDialog
import m4.WindowInsetsHelper
import garmerio.free.vpn.unblock.proxy.R
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plans.PlanUtils

/**
 * The layout id in the constructor is superseded in onCreate, which sets the view binding root as
 * content.
 */
class SubscriptionActivity : AppCompatActivity(R.layout.activity_subscription) {

    private lateinit var binding: ActivitySubscriptionBinding
    /**
     * Kept so showPaymentDialog can dismiss a previous dialog that is still showing; null until
     * the first purchaseCompleted event.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * True between onResume and onPause; the delayed close in showPaymentDialog checks it so a
     * paused activity is not closed.
     */
    private var resumed = false

    /**
     * Injected with a FragmentHostConfig pointing at this activity; it both receives purchase
     * descriptors and supplies the purchase-result flow.
     */
    private val analytics: EventBus by inject {
        parametersOf(FragmentHostConfig(host = this))
    }

    private val viewModel: IapViewModel by viewModel()

    /**
     * Shared exit used by back press, the close button, both error paths and the payment dialog:
     * notify the view model, open MainActivity on a first visit, then finish.
     */
    private fun closeScreen() {
        viewModel.onPrivacyClicked()
        openMainIfFirstLaunch()
        finish()
    }

    /**
     * Bound to the close button. Premium users and non-premium users who entered from launch or
     * guide each trigger a different view model callback; other users trigger none. The screen
     * closes in every case.
     */
    private fun handleBuyClick() {
        if (PremiumChecker.isPremium()) {
            viewModel.onSubscribeClicked()
        } else if (viewModel.isEnterFromLaunchOrGuide()) {
            viewModel.onFaqClicked()
        }

        closeScreen()
    }

    /**
     * Driven by planSelected; marks the monthly card and both of its price labels as selected or
     * not.
     */
    private fun setPrimaryPlanSelected(selected: Boolean) {
        binding.iapSkuItemMonthView.setSelected(selected)
        binding.tvUnitMonthPrice.setSelected(selected)
        binding.monthRegularPrice.setSelected(selected)
    }

    /**
     * Driven by isAnnualPlanLiveData, independently of the monthly selection.
     */
    private fun setSecondaryPlanSelected(selected: Boolean) {
        binding.iapSkuItemYearView.setSelected(selected)
        binding.tvYearPrice.setSelected(selected)
        binding.tvMonthPriceInYearSku.setSelected(selected)
        binding.iapYearSkuItem.setSelected(selected)
    }

    /**
     * state.first is used as the existing purchase token and state.second as the target product.
     * PlanUtils.isUpgrade picks both the message and the button label, so they always match.
     * Cancel only dismisses; the view model is not told.
     */
    private fun showPlanChangeConfirmation(state: Pair<String, ProductDetails>) {
        val product = state.second
        val message = if (PlanUtils.isUpgrade(product))
            getString(R.string.subscription_upgrade_subscription)
        else
            getString(R.string.subscription_downgrade_subscription)
        val actionLabel = if (PlanUtils.isUpgrade(product))
            getString(R.string.subscription_upgrade)
        else
            getString(R.string.subscription_downgrade)

        AlertDialog.Builder(this)
            .setTitle(R.string.subscription_confirm)
            .setMessage(message)
            .setPositiveButton(actionLabel) { _, _ ->
                viewModel.onContactClicked()
                // The plan-change purchase carries the existing token along with the new product.
                startPurchaseWithToken(state.first, product)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Runs on each purchaseCompleted event. A dialog still showing from an earlier event is
     * dismissed before a new one is created, so only the latest instance is kept.
     */
    private fun showPaymentDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }

        loadingDialog = LoadingDialog.create(this)
        loadingDialog!!.setListener(object : BaseDialog.DialogStateListener {
            override fun onShown() {
                // Close the screen shortly after the dialog appears, if still in the foreground
                val handler = Handler()
                // About 300 ms after the dialog appears the screen closes, but only if the
                // activity is still resumed at that moment.
                handler.postDelayed(Runnable {
                    if (resumed) {
                        closeScreen()
                    }
                }, 300L)
            }

            override fun onDismissed() {
            }
        })
    }

    /**
     * Card height and background come from PlanUtils.buttonStyle. The recurring price feeds the
     * struck-through regular price and the trial text, while the paid price feeds the main
     * per-month label.
     */
    private fun renderMonthlyProduct(product: ProductDetails) {
        val style = PlanUtils.buttonStyle(product)

        binding.iapSkuItemMonthView.apply {
            layoutParams.height = this@SubscriptionActivity.resources.getDimensionPixelSize(style.heightRes)
            // Reassigning the layout params makes the view lay out again with the new height.
            setLayoutParams(layoutParams)
            setBackgroundResource(style.backgroundRes)
        }

        // INVISIBLE rather than GONE keeps the card layout the same whether or not a discount
        // exists.
        binding.monthRegularPrice.visibility =
            if (SubscriptionOfferUtils.hasDiscount(product)) View.VISIBLE else View.INVISIBLE

        val perMonth = PlanUtils.formatPrice(product, this, SubscriptionOfferUtils.getRecurringPriceAmount(product))
        val monthText = getString(R.string.iap_redesign_per_months_with_parameter, perMonth)
        binding.monthRegularPrice.text = monthText
        binding.trialDescMonth.text = getString(PlanUtils.periodResId(product), perMonth)
        binding.tvUnitMonthPrice.text = getString(
            R.string.iap_redesign_per_months_with_parameter,
            PlanUtils.formatPrice(product, this, SubscriptionOfferUtils.getPaidPriceAmount(product))
        )
    }

    /**
     * Same price split as the monthly card, without restyling; the yearly discount badge is set
     * separately from discountPercent.
     */
    private fun renderYearlyProduct(product: ProductDetails) {
        val perYear = PlanUtils.formatPrice(product, this, SubscriptionOfferUtils.getRecurringPriceAmount(product))
        binding.trialDescYear.text = getString(PlanUtils.periodResId(product), perYear)
        binding.tvYearPrice.text = getString(
            R.string.iap_redesign_per_year,
            PlanUtils.formatPrice(product, this, SubscriptionOfferUtils.getPaidPriceAmount(product))
        )
    }

    /**
     * The toast is posted via runOnUiThread, then the view model is notified and the screen closes
     * at once, so the toast is the only feedback shown.
     */
    private fun showServiceUnavailable() {
        runOnUiThread {
            Toast.makeText(this, R.string.subscription_service_unavailable, Toast.LENGTH_LONG).show()
        }

        viewModel.onHelpClicked()
        closeScreen()
    }

    /**
     * Like showServiceUnavailable but without notifying the view model.
     */
    private fun showGenericError() {
        runOnUiThread {
            Toast.makeText(this, R.string.app_something_went_wrong, Toast.LENGTH_LONG).show()
        }

        closeScreen()
    }

    /**
     * Selection and purchase clicks only call the view model; the LiveData it emits is what
     * updates the cards and starts purchases.
     */
    private fun setupViews() {
        binding.monthRegularPrice.apply {
            // OR-ing the flag adds strike-through while keeping any paint flags already set.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        binding.close.setOnClickListener { handleBuyClick() }

        val offerText = getString(R.string.iap_redesign_offer_text)
        binding.tvPrivacyPolicy.apply {
            // LinkMovementMethod lets clickable spans in the mapped text respond to taps.
            text = StringToRichTextMapper(offerText)
            setMovementMethod(LinkMovementMethod.getInstance())
        }

        binding.titleDescTv.apply {
            text = StringToRichTextMapper(getString(R.string.iap_redesign_buy_guide_tip))
            setMovementMethod(LinkMovementMethod.getInstance())
        }

        binding.btnGetPremiumBackground.setOnClickListener {
            viewModel.refreshPurchaseState()
        }

        binding.btnGetPremium.setOnClickListener {
            viewModel.refreshPurchaseState()
        }

        binding.btnRestorePurchaseRedesign.setOnClickListener {
            viewModel.restorePurchases()
        }

        binding.iapSkuItemMonthView.setOnClickListener {
            viewModel.selectMonthlyPlan()
        }

        binding.iapSkuItemYearView.setOnClickListener {
            viewModel.selectYearlyPlan()
        }
    }

    /**
     * A stored value of 1 marks a first visit; resetting it to 0 right after the launch means
     * MainActivity opens only once per time the flag is set.
     */
    private fun openMainIfFirstLaunch() {
        if (AppSettings.getFirstTimeSubscription() == 1) {
            MainActivity.start(this)
            AppSettings.setFirstTimeSubscription(0)
        }
    }

    /**
     * Fresh purchase from purchaseInfo: the token of the cheapest offer from
     * SubscriptionOfferUtils is wrapped with createThird and handed to analytics, then
     * awaiting-result is set to false; the plan-change path sets it to true.
     */
    private fun startPurchase(product: ProductDetails) {
        viewModel.onClosePage()
        analytics.subscribe(
            PurchaseSubscriptionScreen(
                productId = product.productId,
                offerToken = SubscriptionOfferUtils.findCheapestOffer(product).offerToken
            ).let(::createThird)
        )
        viewModel.setAwaitingResult(false)
    }

    /**
     * Same dispatch as startPurchase plus the existing purchase token, without the onClosePage
     * call.
     */
    private fun startPurchaseWithToken(oldPurchaseToken: String, product: ProductDetails) {
        analytics.subscribe(
            PurchaseSubscriptionScreen(
                productId = product.productId,
                offerToken = SubscriptionOfferUtils.findCheapestOffer(product).offerToken,
                oldPurchaseToken = oldPurchaseToken
            ).let(::createThird)
        )
        viewModel.setAwaitingResult(true)
    }

    /**
     * Passing true hides all plan views and the discount badge as INVISIBLE, keeping their space;
     * false shows them. loadingProducts passes its value here, so cards stay hidden while products
     * load.
     */
    private fun setContentVisible(hidden: Boolean) {
        binding.iapSkuItemMonthView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.tvUnitMonthPrice.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.iapSkuItemYearView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.tvYearPrice.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.tvMonthPriceInYearSku.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.iapYearSkuItem.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.iapSkuItemMonthView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.tvUnitMonthPrice.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.iapSkuItemYearView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.tvYearPrice.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.tvMonthPriceInYearSku.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.iapYearSkuItem.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.tvDiscount.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Must run after binding is assigned, since every observer touches it.
     */
    private fun observeViewModel() {
        // Collection stops when lifecycleScope is cancelled on destroy. Each event is cast to
        // EventConsumer and its result, cast to Result, goes to onPurchaseConfirmed.
        lifecycleScope.launch {
            analytics
                .flowOf(PurchaseSubscriptionScreen::class)
                .collect { event ->
                    (event as EventConsumer).consume(Unit) { result ->
                        viewModel.onPurchaseConfirmed(result as Result<*>)
                    }
                }
        }

        viewModel.planSelected.observe(this) { setPrimaryPlanSelected(it) }
        viewModel.isAnnualPlanLiveData.observe(this) { setSecondaryPlanSelected(it) }
        viewModel.discountPercent.observe(this) {
            binding.tvDiscount.text =
                getString(R.string.iap_discount, it)
        }
        viewModel.monthlyPrice.observe(this) {
            binding.tvMonthPriceInYearSku.text =
                getString(R.string.iap_redesign_per_months_with_parameter, it)
        }
        viewModel.monthlyProduct.observe(this) { renderMonthlyProduct(it) }
        viewModel.yearlyProduct.observe(this) { renderYearlyProduct(it) }
        // The first element of the pair is ignored; only the product decides which trial text is
        // visible.
        viewModel.selectedProduct.observe(this) { (_, product) ->
            binding.trialDescYear.visibility =
                if (PlanUtils.isUpgrade(product)) View.VISIBLE else View.INVISIBLE
            binding.trialDescMonth.visibility =
                if (PlanUtils.isMonthlyPlan(product)) View.VISIBLE else View.INVISIBLE
        }
        // processing and loadingProducts both set the button and progress visibility, so whichever
        // emits last decides what is shown.
        viewModel.processing.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            binding.btnGetPremiumBackground.visibility = if (it) View.INVISIBLE else View.VISIBLE
            binding.btnGetPremium.visibility = if (it) View.INVISIBLE else View.VISIBLE
            binding.btnRestorePurchaseRedesign.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
        viewModel.loadingProducts.observe(this) {
            setContentVisible(it)
            binding.btnRestorePurchaseRedesign.visibility = if (it) View.INVISIBLE else View.VISIBLE
            binding.btnGetPremiumBackground.visibility = if (it) View.INVISIBLE else View.VISIBLE
            binding.btnGetPremium.visibility = if (!it) View.VISIBLE else View.INVISIBLE
            binding.progressBar.visibility = if (!it) View.GONE else View.VISIBLE
        }
        // Besides the toast, the text is saved as the companion's sourceTag, which outlives this
        // activity instance.
        viewModel.subscriptionText.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG)
                .show()
            storeSource(it)
        }
        viewModel.purchaseCompleted.observe(this) {
            showPaymentDialog()
        }
        viewModel.ownedMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG)
                .show()
        }
        // The pair carries the existing purchase token and the target product into the
        // confirmation dialog.
        viewModel.purchaseStatus.observe(this) { showPlanChangeConfirmation(it) }
        viewModel.purchaseInfo.observe(this) { startPurchase(it) }
        viewModel.emptyEvent.observe(this) { showServiceUnavailable() }
        viewModel.errorEvent.observe(this) { showGenericError() }
    }

    /**
     * Premium users trigger onSubscribeClicked; non-premium users trigger onRestoreClicked only
     * when they did not enter from launch or guide. closeScreen finishes in every case, so super
     * is not called.
     */
    override fun onBackPressed() {
        if (PremiumChecker.isPremium()) {
            viewModel.onSubscribeClicked()
        } else if (!viewModel.isEnterFromLaunchOrGuide()) {
            viewModel.onRestoreClicked()
        }

        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fully transparent status bar combined with the fullscreen flag lets the paywall cover
        // the whole screen.
        WindowInsetsHelper.setStatusBarColor(this, Color.argb(0, 0, 0, 0))
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = ActivitySubscriptionBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string. The entry source is set first, then page entry
        // is reported, then loading starts.
        val source = this.intent.getStringExtra("key_from")
        this.viewModel.setEnterFrom(source ?: "")
        this.viewModel.onPageEntered()
        this.viewModel.loadSubscriptions()

        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reported after super.onDestroy, on every destruction including ones that do not go
        // through closeScreen.
        viewModel.onTermsClicked()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    companion object {
        /**
         * Starts as inactive until storeSource runs; living in the companion, it is shared by all
         * instances in the process.
         */
        private var sourceTag: String = "inactive"

        /**
         * Copies the from query parameter of the deep link URL into key_from; a query of from=push
         * yields push, while a URL without it puts null, which onCreate turns into an empty
         * string.
         */
        fun putFromExtra(screen: DeeplinkScreen, intent: Intent): Intent {
            val source = Uri.parse(screen.url)
                .getQueryParameter("from")
            return intent.putExtra("key_from", source)
        }

        /**
         * Prefix match on the URL path, so /subscriptions and /subscriptions/annual both match; a
         * URL with no path gives false.
         */
        fun matches(screen: DeeplinkScreen): Boolean {
            val path = Uri.parse(screen.url).path
            return path?.startsWith("/subscriptions") ?: false
        }

        /** Opens the paywall; from names the place it is opened from. */
        fun start(context: Context, from: String) {
            // The from value travels as key_from and is read in onCreate.
            context.startActivity(Intent(context, SubscriptionActivity::class.java).putExtra("key_from", from))
        }

        /**
         * Overwrites the shared sourceTag; called with each subscriptionText value.
         */
        fun storeSource(source: String) {
            sourceTag = source
        }
    }
}
