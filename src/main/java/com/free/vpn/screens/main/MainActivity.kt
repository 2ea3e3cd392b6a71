/*
 * Drives the home screen. initViews routes the button clicks to onClick. onCreate requests ad
 * consent for non-VIP users, pads the root for the status bar, initialises mobile ads and starts
 * observing. User actions and the start and stop lifecycle calls reach StateViewModel as messages.
 * Its MainViewState returns through bindViewModel, which consumes one-shot events and sets the
 * state of the browser and share buttons. The consent outcome is written to Preferences under
 * canRequestAds, and CanRequestAdsEvent values from the Koin-injected EventBus are relayed back to
 * the view model.
 */
package com.free.vpn.screens.main

import admob.MobileAdsInitializer
import app.ads8.AdsManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import base.ToolbarActivity
import app.events2.EventBus
import app.events2.EventProvider
import com.free.allconnect.location.IpInfoActivity
import com.free.allconnect.service.AllConnectService
import com.free.allconnect.service.AllStateService
import com.google.android.ump.FormError
import com.quarato.base.navigation.android.fragment.NavHostFragment
import ads.admob.config.ConsentManager
import dialog.UpdateDialog
import garmerio.free.vpn.unblock.proxy.R
import events.CanRequestAdsEvent
import fragment.host.FragmentHostConfig
import fragment.host.ResultSupplier
import timber.log.Timber
import messages.CanRequestAdsMessage
import messages.MainMessages
import messages.MenuClicked
import messages.ShareClicked
import flow.state.send
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import app.server.ServerManager
import app.state3.StateViewModel
import app.util.AppContextHolder
import util.AppInfo
import util.Preferences
import m4.WindowInsetsHelper
import garmerio.free.vpn.unblock.proxy.faq.FaqActivity
import app.connect2.MainViewState
import viewstate.isDisconnected
import viewstate.isOffline

class MainActivity : ToolbarActivity(R.layout.activity_main), View.OnClickListener, ResultSupplier {
    private var updateDialog: UpdateDialog? = null

    /**
     * Holds the key_start_from extra of the latest intent delivered through onNewIntent.
     */
    private var pendingStartFrom: String? = null

    private val viewModel by viewModel<StateViewModel>()

    /**
     * Koin resolves this lazily, passing a FragmentHostConfig built from this activity as its
     * parameter; Java sees the getter as hostEventBus.
     */
    @get:JvmName("hostEventBus") private val eventBus: EventBus by KoinJavaComponent.inject(EventBus::class.java, null) { createScope() }

    override val adsManager: EventBus
        get() = eventBus

    private fun createScope(): ParametersHolder = parametersOf(FragmentHostConfig(this))

    private fun requestConsent(activity: Activity) {
        val consentManager = ConsentManager.getOrCreate(activity)
        // The callback runs onConsentUpdated, which stores canRequestAds again once the consent
        // flow reports back.
        consentManager.requestConsent(
            this
        ) { formError: FormError? ->
            this.onConsentUpdated(
                consentManager,
                formError
            )
        }
        // This stores the canRequestAds2 value known when the request is made, before the callback
        // above has run.
        Preferences.getInstance().putBoolean("canRequestAds", consentManager.canRequestAds2())
        if (consentManager.canRequestAds2()) {
            Log.i("ConsentInfo", "Consent from Google2 canRequestAds is TRUE")
            Preferences.getInstance().putBoolean("canRequestAds", true)
        } else {
            Log.i("ConsentInfo", "Consent from Google2 canRequestAds is FALSE")
            Preferences.getInstance().putBoolean("canRequestAds", false)
        }
    }

    private fun dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog!!.dismiss()
        }
    }

    private fun observeViewModel() {
        viewModel.state4.observe(this) { e: MainViewState ->
            this.bindViewModel(
                e
            )
        }
        eventBus.flowOf(CanRequestAdsEvent::class).asLiveData()
            .observe(this) { it: Any? -> this.onCanRequestAds(it) }
    }

    /**
     * A form error is only logged; the current canRequestAds2 value is stored whether or not the
     * form failed.
     */
    private fun onConsentUpdated(consentManager: ConsentManager, error: FormError?) {
        if (error != null) {
            Log.i("ConsentInfo", String.format("%s: %s", error.getErrorCode(), error.getMessage()))
        }
        Preferences.getInstance().putBoolean("canRequestAds", consentManager.canRequestAds2())
        if (consentManager.canRequestAds2()) {
            Log.i("ConsentInfo", "Consent from Google canRequestAds is TRUE")
        } else {
            Log.i("ConsentInfo", "Consent from Google canRequestAds is FALSE")
        }
    }

    private fun onCanRequestAds(value: Any?) {
        // The bus value is cast to Boolean, so an event carrying any other type throws
        // ClassCastException here.
        viewModel.send(CanRequestAdsMessage(value as Boolean))
    }

    private fun bindViewModel(e: MainViewState) {
        // The update-dialog event leads to checkContentAds. The navigate event is forwarded to
        // this activity's bus, and the banner event to the banner host's own bus.
        e.checkIfShowUpdateDialog.consume(Unit, { value ->
            this.onAdsReady(
                value as Unit
            )
        })
        e.navigate.consume(Unit, { value ->
            this.forwardAdRequest(
                value as EventProvider
            )
        })
        e.bannerTopNavigate.consume(Unit, { value ->
            this.forwardBannerRequest(
                value as EventProvider
            )
        })
        // The browser button is hidden while offline and enabled from isBrowserButtonAvailable.
        // The share button is visible only while disconnected.
        setBrowserVisible(e.isOffline)
        setBrowserEnabled(e.isBrowserButtonAvailable)
        setShareVisible(e.isDisconnected)
    }

    /**
     * Nothing happens unless both the config and the ad are present. appStatus 2 always shows the
     * dialog, refreshing its installed flag if it is already open. appStatus 1 shows it only while
     * the target app is missing: if the app is installed, an open dialog is dismissed, and
     * otherwise none is created. Any other status dismisses it. For example, appStatus 1 with the
     * app installed and no dialog open shows nothing.
     */
    fun checkContentAds() {
        val contentAdsConfig = AdsManager.getInstance().getContentAdsConfig()
        val contentAdsBean = AdsManager.getInstance().getContentAd()

        // The showing state is captured once before branching, so every branch tests the same
        // value.
        val isUpdateDialogShowing = isUpdateDialogShowing
        if ((contentAdsConfig != null) && (contentAdsBean != null)) {
            // Every use compares this with == true, so a null result is handled the same as not
            // installed.
            val appInstalled = AppInfo.isAppInstalled(contentAdsBean.packageName)
            Timber.i(
                "packageName = " + contentAdsBean.packageName + " appInstalled = " + appInstalled + " forceUpdateDialogShow = " + isUpdateDialogShowing + " appStatus = " + contentAdsConfig.appStatus
            )

            if (contentAdsConfig.appStatus == 2) {
                if (isUpdateDialogShowing) {
                    updateDialog?.setInstalled(appInstalled == true)
                } else {
                    // The boolean argument passes the installed state to the new dialog.
                    updateDialog = if (appInstalled == true) {
                        UpdateDialog(
                            this,
                            contentAdsBean,
                            true
                        )
                    } else {
                        UpdateDialog(
                            this,
                            contentAdsBean,
                            false
                        )
                    }

                    updateDialog?.show()
                }
            } else if (contentAdsConfig.appStatus == 1) {
                if (isUpdateDialogShowing) {
                    if (appInstalled == true) {
                        // The dialog is dismissed but the reference is kept; isUpdateDialogShowing
                        // then reports false because isShowing is false.
                        dismissUpdateDialog()
                    } else {
                        updateDialog?.setInstalled(false)
                    }
                } else {
                    if (appInstalled != true) {
                        updateDialog = UpdateDialog(
                            this,
                            contentAdsBean,
                            false
                        )
                        updateDialog?.show()
                    }
                }
            } else {
                dismissUpdateDialog()
            }
        }
    }

    override fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val tvPrivacy = findViewById<TextView>(R.id.tvPrivacyPolicy)
        // Html.fromHtml renders the markup inside the string resource as styled text.
        tvPrivacy.setText(Html.fromHtml(getString(R.string.home_privacy_policy)))

        findViewById<View>(R.id.btnMenu).setOnClickListener(this)
        findViewById<View>(R.id.btnLocation).setOnClickListener(this)
        findViewById<View>(R.id.btnShare).setOnClickListener(this)
        findViewById<View>(R.id.btnHelp).setOnClickListener(this)
        setupBrowserButton()
        findViewById<View>(R.id.tvPrivacyPolicy).setOnClickListener(View.OnClickListener { v: View? ->
            this.onPrivacyPolicyClick(
                v!!
            )
        })
    }

    /**
     * Only the five listed ids act here; any other view passed in is ignored. The privacy policy
     * text has its own listener.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.btnBrowser -> openBrowser()
            R.id.btnMenu -> openMenu()
            R.id.btnLocation -> openLocation()
            R.id.btnShare -> shareApp()
            R.id.btnHelp -> FaqActivity.startActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("AdmobDebug", "HomeScreen started")
        setTransparentStatusBar(true)
        super.onCreate(savedInstanceState)
        // VIP users skip the consent request, so this activity writes no canRequestAds value for
        // them.
        if (!AdsManager.getInstance().isVip()) {
            requestConsent(this)
        }
        // This looks the root view up after super.onCreate, so it relies on the layout being in
        // place by then.
        findViewById<View>(R.id.rootView).setPadding(
            0,
            WindowInsetsHelper.statusBarHeight(),
            0,
            0
        )

        MobileAdsInitializer.init()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy...")
        // If a server switch is in progress when the screen is destroyed, the VPN is stopped
        // through the application context, which outlives this activity.
        if (ServerManager.getInstance().isSwitching()) {
            AllConnectService.stopVpn(AppContextHolder.context)
        }
        // A dialog left showing on a destroyed activity leaks its window, so it is dismissed here.
        dismissUpdateDialog()
    }

    override fun updateRewardedAdState() {
        // Rewarded ads are allowed only while the VPN state is DISABLED; every other state stores
        // false.
        when (vpnState) {
            AllStateService.VpnState.DISABLED -> {
                Preferences.getInstance().putBoolean("key_can_show_rewarded_ad", true)
            }

            else -> {
                Preferences.getInstance().putBoolean("key_can_show_rewarded_ad", false)
            }
        }
    }

    override fun onLayoutReady() {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pendingStartFrom = intent.getStringExtra("key_start_from")
        Timber.i("MainActivity onNewIntent startFrom = %s", pendingStartFrom)
    }

    override fun onStart() {
        super.onStart()
        // Started and stopped messages tell the view model when the screen enters and leaves the
        // foreground.
        viewModel.send(MainMessages.started())
    }

    override fun onStop() {
        super.onStop()
        viewModel.send(MainMessages.stopped())
    }

    private val isUpdateDialogShowing: Boolean
        get() {
            return updateDialog?.isShowing == true
        }

    private fun openIpInfo(adId: String?) {
        IpInfoActivity.startWithAdId(this, adId)
    }

    /**
     * The cast throws if no fragment sits at that id or if it is not a NavHostFragment.
     */
    private fun findNavHost(id: Int): NavHostFragment =
        supportFragmentManager.findFragmentById(id) as NavHostFragment

    /**
     * The fragment is looked up again on each access rather than cached.
     */
    private val bannerNavHost: NavHostFragment
        get() = findNavHost(R.id.main_banner_top)

    private fun onPrivacyPolicyClick(view: View) {
        openPrivacyPolicy()
    }

    private fun onAdsReady(value: Unit) {
        checkContentAds()
    }

    private fun forwardAdRequest(event: EventProvider) {
        eventBus.subscribe(event)
    }

    /**
     * Banner events go to the banner fragment's bus, while events from navigate go to the
     * activity-level bus in forwardAdRequest.
     */
    private fun forwardBannerRequest(event: EventProvider) {
        bannerNavHost.getEventBus().subscribe(event)
    }

    private fun openBrowser() {
        viewModel.send(MainMessages.browserClicked())
    }

    private fun openMenu() {
        viewModel.send(MenuClicked)
    }

    private fun shareApp() {
        viewModel.send(ShareClicked)
    }

    private fun setupBrowserButton() {
        findViewById<View>(R.id.btnBrowser).setOnClickListener(this)
    }

    private fun setBrowserEnabled(value: Boolean) {
        findViewById<View>(R.id.btnBrowser).setEnabled(value)
    }

    private fun openLocation() {
        // Opening the location screen from the button passes no ad id.
        openIpInfo(null)
    }

    private fun setBrowserVisible(value: Boolean) {
        // isGone is true when the value is true, so passing isOffline hides the browser button
        // while offline.
        findViewById<View>(R.id.btnBrowser).isGone = value
    }

    private fun setShareVisible(value: Boolean) {
        findViewById<View>(R.id.btnShare).isVisible = value
    }

    companion object {
        /** Opens the home screen; the same as [start]. */
        @JvmStatic
        fun launch(context: Context) = start(context)

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(0x400000)
            context.startActivity(intent)
        }
    }
}
