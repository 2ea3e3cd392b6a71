/*
 * Runs the main VPN screen: it wires the header buttons, forwards activity results to the connect
 * fragment and shows or updates a force-update dialog. In onCreate it registers with EventBus,
 * which onDestroy unregisters, and it subscribes to MainViewModel's UI state and AppViewModel's
 * StateEvent stream. Incoming state drives the premium button, the share button, fragment actions
 * and checkAppStatus. onStart and onStop send foreground and background events back into
 * MainViewModel. AppViewModel events are wrapped as BooleanStateEvent and sent back to
 * MainViewModel as well.
 */
package com.free.vpn.screens.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import cb.AdsEvent
import cb.AppViewModel
import cg.StateEvent
import com.free.allconnect.location.IpInfoActivity
import com.free.allconnect.service.AllConnectService
import com.free.base.event.ReportEvent
import com.free.vpn.event.TicketsHasUpdateEvent
import com.free.vpn.screens.main.fragment.SecureConnectFragment
import com.free.vpn.screens.subscription.SubscriptionActivity
import com.free.vpn.view.IapPromotionView
import db.ContextHolder
import e3.AdListener
import garmerio.free.vpn.unblock.proxy.R
import org.koin.core.parameter.ParametersHolder
import ie.UiState
import ie.UiStates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import le.BooleanStateEvent
import le.StateEvents
import app.util.AppContextHolder
import m4.DeviceUtils
import m4.WindowInsetsHelper
import org.koin.androidx.viewmodel.compat.ViewModelCompat
import org.koin.java.KoinJavaComponent
import ne.MainViewModel
import kotlin.Lazy
import kotlin.Unit
import org.koin.core.parameter.parametersOf
import org.greenrobot.eventbus.ThreadMode
import p4.ShareHelper
import p5.AppStartup
import r3.VpnManager
import s3.VpnBaseActivity
import flow.state.StateFunctions
import c3.AdsManager
import u4.FeatureFlags
import v3.ForceUpdateDialog
import timber.log.Timber

open class SecureMainActivity : VpnBaseActivity(R.layout.activity_secure_main), View.OnClickListener {

    /**
     * Resolved through Koin on the first .value access, which first happens in onStart or
     * observeAppState.
     */
    private val mainViewModel: Lazy<MainViewModel> = ViewModelCompat.viewModel(this, MainViewModel::class.java)
    /**
     * Koin receives the parameters built by createEventHandler, which wrap this activity in a
     * ContextHolder.
     */
    private val appViewModel: Lazy<AppViewModel> = KoinJavaComponent.inject(AppViewModel::class.java, null
    ) { this.createEventHandler() }
    /**
     * Set from the key_start_from extra in onNewIntent and cleared to null in each onStart.
     */
    private var startFrom: String? = null
    private var forceUpdateDialog: ForceUpdateDialog? = null
    private var iapPromotionView: IapPromotionView? = null
    /**
     * Assigned in initViews and read by updateSelectedState, so initViews must run before the
     * first UI state arrives, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var premiumButton: View

    override fun initViews() {
        premiumButton = findViewById(R.id.btnPremium)
        premiumButton.setOnClickListener(this)
        findViewById<View>(R.id.btnMenu).setOnClickListener(this)
        findViewById<View>(R.id.btnLocation).setOnClickListener(this)
        findViewById<View>(R.id.btnShare).setOnClickListener(this)
        iapPromotionView = findViewById(R.id.iapPromotionView)
    }

    override fun onPreStart() { }

    override fun onPostStop() { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReportEvent?) { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TicketsHasUpdateEvent?) { }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.i("requestCode = " + requestCode + " resultCode = " + resultCode)
        try {
            // The cast can throw if another fragment type sits in the container, and the catch
            // below covers that case.
            val fragment = supportFragmentManager.findFragmentById(R.id.connectFragment) as SecureConnectFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPremium -> SubscriptionActivity.start(this, "billing_iap_page_enter_from_home")
            R.id.btnMenu -> MenuActivity.start(this)
            R.id.btnLocation -> showVpnMessageAd()
            R.id.btnShare -> ShareHelper.share(this)
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarTransparent(true)
        super.onCreate(savedInstanceState)
        // Pads the root by the status-bar height, because the status bar was made transparent
        // before super.onCreate.
        findViewById<View>(R.id.rootView).setPadding(0, WindowInsetsHelper.statusBarHeight(), 0, 0)
        WindowInsetsHelper.setStatusBarColor(this,
            resources.getColor(R.color.top_bar_color, theme)
        )
        EventBus.getDefault().register(this)
        AppStartup.run()
        observeAppState()
    }

    // Opens the IP info screen directly when ads are off or no interstitial was shown
    private fun showVpnMessageAd() {
        // showInterstitial reports whether an ad was shown. If one was shown, the IP screen opens
        // with false after the ad closes. With ads disabled or no ad shown, it opens at once with
        // true.
        val shown = if (FeatureFlags.adsEnabled)
            AdsManager.instance().showInterstitial("vpn_msg", object : AdListener {
                override fun onAdClosed() { openIpInfo(false) }
                override fun onAdClicked() {}
            })
        else false
        if (!shown) openIpInfo(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy...")
        EventBus.getDefault().unregister(this)
        // A still-connected VPN is stopped through the application context, because this activity
        // is being destroyed.
        if (VpnManager.instance().isConnected) AllConnectService.stop(AppContextHolder.get())
        dismissForceUpdateDialog()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // With FLAG_ACTIVITY_REORDER_TO_FRONT from the start helpers, an existing instance
        // receives the new extra here instead of in onCreate.
        startFrom = intent?.getStringExtra("key_start_from")
        Timber.i("MainActivity onNewIntent startFrom = %s", startFrom)
    }

    override fun onStart() {
        startFrom = null
        super.onStart()
        // Paired with onStop, so the view model sees one foreground event per visible period and
        // one background event when it ends.
        StateFunctions.send(mainViewModel.value, StateEvents.foreground())
    }

    override fun onStop() {
        super.onStop()
        StateFunctions.send(mainViewModel.value, StateEvents.background())
    }

    private fun isForceUpdateDialogShowing(): Boolean {
        return forceUpdateDialog != null && forceUpdateDialog!!.isShowing
    }

    private fun dismissForceUpdateDialog() {
        if (forceUpdateDialog != null) forceUpdateDialog!!.dismiss()
    }

    /**
     * Does nothing unless both the ads config and the content bean exist. appStatus 2 always shows
     * the dialog, creating it or updating its installed flag. appStatus 1 shows it only while the
     * app is missing, for example by dismissing it once installed becomes true while it is
     * showing. Any other status dismisses it.
     */
    fun checkAppStatus(): Unit {
        val contentAdsConfig = AdsManager.instance().config()
        val contentAds = AdsManager.instance().contentBean()
        val forceUpdateDialogShow = isForceUpdateDialogShowing()
        if (contentAdsConfig != null && contentAds != null) {
            val installed = DeviceUtils.isAppInstalled(contentAds.packageName)
            Timber.i("packageName = " + contentAds.packageName + " appInstalled = " + installed + " forceUpdateDialogShow = " + forceUpdateDialogShow + " appStatus = " + contentAdsConfig.appStatus)
            if (contentAdsConfig.appStatus == 2) {
                // The !! is reached only when isForceUpdateDialogShowing returned true, which
                // means forceUpdateDialog was non-null.
                if (forceUpdateDialogShow) forceUpdateDialog!!.updateInstalled(installed)
                else {
                    forceUpdateDialog = ForceUpdateDialog(this, contentAds, installed)
                    forceUpdateDialog!!.show()
                }
            } else if (contentAdsConfig.appStatus == 1) {
                if (forceUpdateDialogShow) {
                    if (installed) dismissForceUpdateDialog()
                    else forceUpdateDialog!!.updateInstalled(false)
                } else if (!installed) {
                    forceUpdateDialog = ForceUpdateDialog(this, contentAds, false)
                    forceUpdateDialog!!.show()
                }
            } else dismissForceUpdateDialog()
        }
        return Unit
    }

    private fun openIpInfo(clickAllServer: Boolean) = IpInfoActivity.start(this, clickAllServer)

    private fun observeAppState() {
        mainViewModel.value.uiState().observe(this) { state -> observeUiState(state) }
        // The StateEvent flow becomes LiveData bound to this activity's lifecycle. postStateEvent
        // casts each value to Boolean, so a value of any other type throws ClassCastException.
        appViewModel.value.observeState(StateEvent::class).asLiveData()
            .observe(this) { event -> postStateEvent(event) }
    }

    private fun createEventHandler(): ParametersHolder = parametersOf(ContextHolder(this))

    private fun observeUiState(state: UiState) {
        // Each UI-state field is handed to its handler through consume. Share-button visibility is
        // recomputed on every emitted state.
        state.selectedState().consume(Unit) { isSelected -> updateSelectedState(isSelected as Boolean) }
        state.appStatus().consume(Unit) { _ -> onAppStatusChanged() }
        state.connectAction().consume(Unit) { _ -> connectFragmentAction() }
        state.adsAction().consume(Unit) { adsEvent -> handleAdsEvent(adsEvent as AdsEvent) }
        setShareButtonVisible(UiStates.shareVisible(state))
    }

    private fun connectFragmentAction(): Unit = refreshConnectFragment()

    private fun handleAdsEvent(adsEvent: AdsEvent): Unit {
        appViewModel.value.handleEvent(adsEvent)
        return Unit
    }

    private fun setShareButtonVisible(shareVisible: Boolean) {
        findViewById<View>(R.id.btnShare).isVisible = shareVisible
    }

    private fun postStateEvent(stateEvent: Any) {
        StateFunctions.send(mainViewModel.value, BooleanStateEvent(stateEvent as Boolean))
    }

    private fun onAppStatusChanged(): Unit = checkAppStatus()

    private fun updateSelectedState(isSelected: Boolean): Unit {
        premiumButton.setSelected(isSelected)
        // When the promotion view exists, it refreshes itself. Otherwise the connect fragment is
        // told to update its premium state, with failures caught and printed.
        if (iapPromotionView != null) iapPromotionView!!.updateVisibility()
        else {
            try {
                val fragment = supportFragmentManager.findFragmentById(R.id.connectFragment) as SecureConnectFragment?
                if (fragment != null && fragment.isAdded) fragment.updatePremiumState()
            } catch (e: Exception) { e.printStackTrace() }
        }
        return Unit
    }

    private fun refreshConnectFragment(): Unit {
        // A missing fragment makes the safe call a no-op.
        val connectFragment = supportFragmentManager.findFragmentById(R.id.connectFragment) as SecureConnectFragment?
        connectFragment?.handleConnectAction()
        return Unit
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SecureMainActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startFrom(context: Context, startFrom: String?) {
            val intent = Intent(context, SecureMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // The extra key matches the one read in onNewIntent.
            intent.putExtra("key_start_from", startFrom)
            context.startActivity(intent)
        }
    }
}
