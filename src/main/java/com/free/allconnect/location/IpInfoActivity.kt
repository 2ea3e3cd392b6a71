/*
 * Shows where an IP address is located, either the device's own address or a server IP passed in
 * the intent, as text fields and a map centred on that point. initViews binds the views, loads a
 * plain map page and starts loadIpInfo, which sends two HTTP lookups to two different hosts. The
 * first answer that parses fills the shared fields and calls updateViews, which sets mapLoaded so
 * the other answer is dropped. In onCreate, interstitial ad events whose screen id matches
 * interstitialAdId are forwarded to the view model, and navigation events from its state are
 * handed to the router or the nav host's bus. Refresh clears the guard, restores the requested IP
 * and queries again.
 */
package com.free.allconnect.location

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asLiveData
import app.ads.placement.InterstitialAdScreen
import app.base3.AppSettings
import app.base3.BaseActivity
import app.events2.EventBus
import app.events2.EventProvider
import app.ipinfo.IpInfoViewState
import ads5.DescriptorMapper
import ads5.OnInterstitialAdStateReceivedMsg
import app.ipinfo.navigation.NavigateUp
import app.ipinfo.viewmodel.IpInfoViewModel
import app.resources.DrawableResolver
import app.server.LayoutIds
import app.server.MenuIds
import app.server.ViewIds
import advertising.AdEvent
import kotlinx.serialization.json.Json
import com.free.base.bean.IPApiBean
import com.free.base.bean.IPBean
import com.quarato.base.navigation.android.fragment.NavHostFragment
import countries.CountryNames
import flow.state.EventConsumer
import flow.state.Msgs
import flow.state.StateFunctions
import fragment.host.FragmentHostConfig
import fragment.host.ResultSupplier
import http.HttpHelper
import app.image.ImageBinder
import android.widget.Toast
import garmerio.free.vpn.unblock.proxy.R
import java.util.Locale
import logging.AppLog
import org.koin.android.compat.ViewModelCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.java.KoinJavaComponent
import util.AppInfo

/**
 * getEventBus exposes the same router that this activity resolves, which satisfies ResultSupplier.
 */
class IpInfoActivity : BaseActivity(LayoutIds.activityIpInfo),
    ResultSupplier {

    /**
     * Looks a view up in the inflated layout, typed without null: the views of this screen are
     * always in its layout.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var webView: WebView
    private lateinit var mapButton: View
    private lateinit var flagImage: ImageView
    private lateinit var ipText: TextView
    private lateinit var latitudeText: TextView
    private lateinit var longitudeText: TextView
    private lateinit var cityText: TextView
    private lateinit var regionText: TextView
    private lateinit var countryNameText: TextView
    private lateinit var postalText: TextView
    /**
     * Set from the intent extra. Only ad events whose adScreenId equals this value are passed to
     * the view model.
     */
    private var interstitialAdId: String? = null

    /**
     * The router is resolved with the parameters from createScope, which wrap this activity in a
     * FragmentHostConfig.
     */
    private val router: EventBus by KoinJavaComponent.inject<EventBus>(EventBus::class.java, null) { createScope() }
    private val viewModel: IpInfoViewModel by ViewModelCompat.viewModel(this, IpInfoViewModel::class.java)
    private val json: Json by KoinJavaComponent.inject<Json>(Json::class.java)

    /**
     * Guards the first-answer rule. It is set by updateViews and cleared only by a refresh.
     */
    private var mapLoaded = false
    /**
     * Starts as the key_server_ip extra and is then overwritten with the IP the service reports.
     * None of the companion starters put that extra, so an activity opened through them looks up
     * the device's own address.
     */
    private var serverIp: String? = null

    private var city: String? = null
    private var latitude: String? = null
    private var longitude: String? = null
    /**
     * Holds "lat,lon", the form that openInMaps and updateViews put into the map URL.
     */
    private var location: String? = null
    private var country: String? = null
    private var region: String? = null
    /**
     * Only the ipinfo answer sets this field, so after an ip-api answer it keeps its earlier
     * value.
     */
    private var postal: String? = null

    /**
     * All starters go through startWithLayoutAndAd. start and startWithLayoutType pass a null ad
     * id, and start and startWithAdId pass layout type 0.
     */
    companion object {
        @JvmStatic
        fun start(ctx: Context){
            startWithLayoutType(ctx, 0)
        }

        @JvmStatic
        fun startWithLayoutType(ctx: Context, type: Int) {
            startWithLayoutAndAd(ctx, type, null)
        }

        @JvmStatic
        fun startWithLayoutAndAd(ctx: Context, type: Int, adId: String?) {
            val intent = Intent(ctx, IpInfoActivity::class.java)
            intent.putExtra("ad_layout_type", type)
            intent.putExtra("key_extra_interstitial_ad_id", adId)
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun startWithAdId(ctx: Context, adId: String?) {
            startWithLayoutAndAd(ctx, 0, adId)
        }
    }

    private fun onNavigationClick(v: View) {
        StateFunctions.send(viewModel, Msgs.single(NavigateUp))
    }

    // Parameters handed to the event bus when it is resolved for this host.
    private fun createScope(): ParametersHolder = ParametersHolder(mutableListOf<Any?>(FragmentHostConfig(this)))

    override fun initViews() {
        // Read before loadIpInfo runs at the end of this method, because both lookup URLs depend
        // on it.
        serverIp = intent.getStringExtra("key_server_ip")

        val myToolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(myToolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        myToolbar.title = ""
        myToolbar.setNavigationOnClickListener { v -> onNavigationClick(v) }

        interstitialAdId = intent.getStringExtra("key_extra_interstitial_ad_id")

        flagImage = findViewById(ViewIds.flagImage)
        ipText = findViewById(ViewIds.ipText)
        latitudeText = findViewById(ViewIds.latitudeText)
        longitudeText = findViewById(ViewIds.longitudeText)
        cityText = findViewById(ViewIds.cityText)
        regionText = findViewById(ViewIds.regionText)
        countryNameText = findViewById(ViewIds.countryNameText)
        postalText = findViewById(ViewIds.postalText)

        navHostFragment = supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        mapButton = findViewById(ViewIds.mapButton)
        mapButton.setOnClickListener {  openInMaps() }

        // The map button opens that exact package, so it is hidden when the package is absent.
        if(!AppInfo.isAppInstalled("com.google.android.apps.maps")){
            mapButton.visibility = View.GONE
        }

        webView = findViewById(ViewIds.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        // This uncentred map stays on screen until updateViews loads a URL centred on the result.
        webView.loadUrl("https://www.google.com/maps/@?api=1&map_action=map")
        loadIpInfo()
    }

    private fun onInterstitialEvent(e: AdEvent) {
        if (e.adScreenId == interstitialAdId) {
            StateFunctions.send(viewModel, OnInterstitialAdStateReceivedMsg(e))
        }
    }

    /**
     * Each consumed item is cast to AdEvent. The consumer is keyed by this class's canonical name.
     */
    private fun observeEvents(events: Any?) {
        (events as EventConsumer).consume(IpInfoActivity::class.java.canonicalName) { onInterstitialEvent(it as AdEvent) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        router.flowOf(InterstitialAdScreen::class).asLiveData().observe(this,  { observeEvents(it) })
        viewModel.store.state.asLiveData().observe(this, { handleViewState(it) })
        StateFunctions.send(viewModel, DescriptorMapper.INSTANCE)
    }

    private fun onRouterEvent(e: EventProvider) {
        router.subscribe(e)
    }

    private fun onNavHostEvent(e: EventProvider) {
        navHostFragment.getEventBus().subscribe(e)
    }

    private fun loadIpInfo() {
        val url = if(TextUtils.isEmpty(serverIp)) AppSettings.getIpInfoHost() + "/json" else
              String.format(Locale.ENGLISH, "%s/%s/json", AppSettings.getIpInfoHost(), serverIp)
        HttpHelper.get(url, object : HttpHelper.Callback {
            override fun onSuccess(response: String?) {
                AppLog.log("ipinfo load success = " + response)
                // Parsing is posted to the UI thread, so the shared fields and views are changed
                // only there.
                runOnUiThread { parse(response) }
            }

            override fun onFailure(message: String?, code: Int) {
               // A failure in either lookup shows the toast, even if the other lookup succeeds and
               // fills the screen.
               onLoadFailed()
            }

            private fun parse(response: String?) {
                try {
                    // Only the first response that arrives is shown.
                    if(!mapLoaded) {
                        val ipinfo = IPBean.fromJson(json, response!!)
                        // This replaces the requested IP with the one the service reports; a
                        // refresh restores the requested IP before querying again.
                        serverIp = ipinfo.ip
                        city = ipinfo.city
                        country = ipinfo.country
                        region = ipinfo.region
                        location = ipinfo.loc
                        // Example: loc "48.85,2.35" gives latitude "48.85" and longitude "2.35". A
                        // loc without a comma makes array[1] throw. The catch below absorbs it,
                        // but the fields set above have already changed, and mapLoaded stays
                        // false, so the other answer can still fill the screen.
                        val array = ipinfo.loc.split(",")
                        latitude = array[0]
                        longitude = array[1]
                        postal = ipinfo.postal
                        updateViews()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        val url2 = if(TextUtils.isEmpty(serverIp)) AppSettings.getIpApiHost() + "/json" else
            String.format(Locale.ENGLISH, "%s/json/%s", AppSettings.getIpApiHost(), serverIp)
        HttpHelper.get(url2, object : HttpHelper.Callback {
            override fun onSuccess(response: String?) {
                AppLog.log("ipapi load success = " + response)
                runOnUiThread { parse(response) }
            }

            override fun onFailure(message: String?, code: Int) {
                onLoadFailed()
            }

            private fun parse(response: String?) {
                try {
                    if(!mapLoaded) {
                        val ipinfo =
                            IPApiBean.fromJson(json, response!!)
                        serverIp = ipinfo.query
                        city = ipinfo.city
                        // The two-letter code is stored, matching the form that updateViews passes
                        // to CountryNames and DrawableResolver.
                        country = ipinfo.countryCode
                        region = ipinfo.regionName
                        // Built in the same "lat,lon" form as ipinfo's loc, so the map URLs work
                        // with either source.
                        location = ipinfo.lat.toString() + "," + ipinfo.lon.toString()
                        latitude = ipinfo.lat.toString()
                        longitude = ipinfo.lon.toString()
                        updateViews()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun handleViewState(state: IpInfoViewState) {
        // consume(Unit) handles each pending event once. navigate events subscribe on the router,
        // and bannerNavigate events subscribe on the nav host fragment's bus.
        state.events.navigate.consume(Unit) { onRouterEvent(it as EventProvider) }
        state.events.bannerNavigate.consume(Unit) { onNavHostEvent(it as EventProvider) }
    }

    private fun onLoadFailed() {
        // Wrapped in runOnUiThread so the toast can be shown whichever thread the callback runs
        // on.
        runOnUiThread { Toast.makeText(this, R.string.ip_info_load_failed, Toast.LENGTH_SHORT).show() }
    }

    private fun openInMaps() {
        // Before any answer arrives, location is null and is formatted as the text "null".
        val gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "https://www.google.com/maps/@?api=1&map_action=map&center=%s&zoom=12", location))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // The intent is started only if an activity resolves it.
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun updateViews() {
        // Set first, so any answer that arrives later is ignored by the parse guards.
        mapLoaded = true
        val url = String.format(Locale.ENGLISH, "https://www.google.com/maps/@?api=1&map_action=map&center=%s&zoom=12", location)
        webView.loadUrl(url)
        ipText.text = serverIp
        val countryName = CountryNames.getCountryName(country)
        val resolver = DrawableResolver(this)
        // Any exception here, including the one from country!! when no country was reported, falls
        // back to the resolver's default drawable.
        try {
            ImageBinder.load(
                flagImage,
                resolver.getDrawableId(country!!)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            flagImage.setImageResource(resolver.defaultDrawableId)
        }
        countryNameText.text = countryName
        postalText.text = postal
        cityText.text = city
        regionText.text = region
        latitudeText.text = latitude
        longitudeText.text = longitude
    }

    override fun getEventBus(): EventBus =
        router

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuIds.ipInfo, menu)
        return true
    }

    /**
     * Every item is reported as handled. Only refresh does any work.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == ViewIds.refresh) {
            // A refresh shows the new answers, so the first-answer guard starts over.
            mapLoaded = false
            // Restores the requested IP, because parsing replaced it with the reported one.
            // Without this, a refresh would query whatever address the last answer reported.
            serverIp = intent.getStringExtra("key_server_ip")
            loadIpInfo()
        }

        return true
    }
}
