/*
 * A screen that shows server lists in two tabs, free and history, inside a ViewPager, and sends
 * user actions and ad events as messages to a ServerDataSource view model. It handles the view
 * model's state by handing each queued navigation event to one of two buses. Events for `navigate`
 * go to this activity's injected EventBus. Events for `adNavigate` go to the bus of the embedded
 * NavHostFragment. It also observes the router's InterstitialAdScreen flow so that ad events fed
 * through it come back here as AdEventMessage.
 */
package com.quarato.feature.serverlist.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import fragment.pager.FragmentPagerItemAdapter
import fragment.pager.FragmentPagerItems
import com.quarato.base.navigation.android.fragment.NavHostFragment
import com.quarato.feature.serverlist.presentation.tab.ServerListTabFragment
import app.server2.Plan
import app.server2.ServerListViewState
import app.server.ServerManager
import app.events2.EventBus
import app.events2.EventProvider
import app.ads.placement.InterstitialAdScreen
import advertising.AdEvent
import connection.source.CellularSource
import connection.source.WifiSource
import garmerio.free.vpn.unblock.proxy.R
import flow.state.EventConsumer
import flow.state.Msgs
import flow.state.send
import fragment.host.FragmentHostConfig
import fragment.host.ResultSupplier
import serverdata.ServerDataSource
import org.koin.android.compat.ViewModelCompat
import ads.AdEventMessage
import app.banner2.ToolbarActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.java.KoinJavaComponent

class ServerListActivity : ToolbarActivity(R.layout.activity_servers_tab),
  ResultSupplier {

  /* DI */

  private val viewModel: ServerDataSource by ViewModelCompat.viewModel(this, ServerDataSource::class.java)
  /**
   * Resolved lazily on first access, with parameters from createNavigator, which wraps this
   * activity in a FragmentHostConfig.
   */
  private val router: EventBus by KoinJavaComponent.inject<EventBus>(EventBus::class.java, null) { createNavigator() }

  /* Views */

  private lateinit var viewPager: ViewPager
  /**
   * Set only in setupTabs, and refreshCurrentTab reads it, so a refresh must not run before the
   * tabs are built.
   */
  private lateinit var pagerAdapter: FragmentPagerItemAdapter

  /* UI */

  private lateinit var toolbar: Toolbar
  /**
   * Looked up in initViews; onNavigationEvent needs it to reach the nested navigation bus.
   */
  private lateinit var navHostFragment: NavHostFragment

  /* General */

  private var interstitialAdId: String? = null

  /* Lifecycle */

  override fun initViews() {
    toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.setDisplayShowHomeEnabled(true)
    }
    toolbar.setNavigationOnClickListener(this::onNavigationClick)
    // May be null when the launching intent lacks the extra; the value is attached to every
    // AdEventMessage.
    interstitialAdId = intent.getStringExtra("key_extra_interstitial_ad_id")
    // The layout must hold a NavHostFragment under this id, or the cast throws.
    navHostFragment = supportFragmentManager.findFragmentById(R.id.ads_nav_host_fragment) as NavHostFragment
    // Sends CellularSource as a single message before the tabs are created.
    dispatchInitialAction()
    setupTabs()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Each value the router emits for InterstitialAdScreen is registered as an ad event consumer,
    // and LiveData ties the observation to this activity's lifecycle.
    router.flowOf(InterstitialAdScreen::class).asLiveData().observe(this, this::registerEventListener)
    // Every new view state is passed to handleState, which drains its navigation event queues.
    viewModel.store.state.asLiveData().observe(this, this::handleState)
  }

  override fun getEventBus(): EventBus {
    return router
  }

  override fun initData() {
  }

  override fun initListeners() {
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.activity_server_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Returns true for every item, so none reaches the default handling; only refresh has an
    // action.
    if (item.itemId == R.id.refresh) refreshCurrentTab()
    return true
  }

  /* Privates */

  fun dispatchNavigateUp() {
    // Navigating up sends WifiSource to the view model; any resulting navigation comes back
    // through handleState.
    viewModel.send(Msgs.single(WifiSource))
  }

  private fun setupTabs() {
    // Page index 0 is the free plan and index 1 is history; createTabView labels tabs by these
    // same positions.
    val pages = FragmentPagerItems.with(this)
      .addResource(R.string.account_type_free, ServerListTabFragment::class.java, ServerListTabFragment.newInstance(Plan.FREE))
      .add("History", ServerListTabFragment::class.java, ServerListTabFragment.newInstance(Plan.HISTORY))
      .create()
    pagerAdapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
    viewPager = findViewById(R.id.viewPager)
    viewPager.adapter = pagerAdapter
    val viewPagerTab = findViewById<SmartTabLayout>(R.id.viewPagerTab)
    viewPagerTab.setCustomTabView(this::createTabView)
    viewPagerTab.setViewPager(viewPager)
    // In VIP mode the pager opens on index 1, the history tab.
    if (ServerManager.getInstance().isVipMode) {
      viewPager.currentItem = 1
    }
  }

  /**
   * Inflates each tab label; positions other than 0 and 1 keep the layout's default text.
   */
  private fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
    val tabView: View = LayoutInflater.from(this)
      .inflate(R.layout.custom_tab_icon_and_text, container, false)
    val tabVedText = tabView.findViewById<TextView>(R.id.custom_tab_text)
    when (position) {
      0 -> tabVedText.setText(R.string.account_type_free)
      1 -> tabVedText.text = "History"
    }
    return tabView
  }

  private fun createNavigator(): ParametersHolder {
    return ParametersHolder(mutableListOf(FragmentHostConfig(this)))
  }

  private fun registerEventListener(eventBus: Any?) {
    // Registers under this class's canonical name and casts each consumed item to AdEvent before
    // forwarding it.
    val eventListener: EventConsumer = eventBus as EventConsumer
    eventListener.consume(ServerListActivity::class.java.canonicalName) { dispatchAdEvent(it as AdEvent) }
  }

  private fun dispatchAdEvent(event: AdEvent) {
    viewModel.send(AdEventMessage(event, interstitialAdId))
  }

  private fun dispatchInitialAction() {
    viewModel.send(Msgs.single(CellularSource))
  }

  private fun refreshCurrentTab() {
    // This read sits outside the try, so only the fragment lookup and the refresh are guarded.
    val currentItem = viewPager.currentItem
    try {
      // A page that has not been created yet gives no usable fragment; the cast then throws, and
      // the catch only prints the stack trace.
      val fragment = pagerAdapter.getFragment(currentItem)
      fragment as ServerListTabFragment
      fragment.refresh()
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  /* State machine */

  private fun handleState(state: ServerListViewState) {
    val eventQueue = state.events
    // Both queues are consumed with Unit, so each queued event is handled once as it arrives.
    eventQueue.navigate.consume(Unit) { onRouterEvent(it as EventProvider) }
    eventQueue.adNavigate.consume(Unit) { onNavigationEvent(it as EventProvider) }
  }

  private fun onRouterEvent(event: EventProvider) {
    router.subscribe(event)
  }

  private fun onNavigationEvent(event: EventProvider) {
    navHostFragment.getEventBus().subscribe(event)
  }

  /* Handlers */

  private fun onNavigationClick(view: View) {
    dispatchNavigateUp()
  }
}
