/*
 * Runs the connect screen. It turns taps on the connect, watch-ad and location buttons and on list
 * items into messages sent to ConnectModeViewModel through accept, and draws its state,
 * connection-state and mode flows into the view binding. When RewardAdManager reports that ads can
 * be shown, connecting goes through a rewarded ad: the message is sent from onRewardEarned, or
 * straight away if showRewardedAd returns false. Results from the parent nav controller are mapped
 * into messages. Navigation events from the view model are passed to navigator().subscribe.
 */
package com.free.vpn.screens.main.fragment

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.free.ads.bean.OnRewardEarned
import com.free.vpn.databinding.FragmentConnectBinding
import com.google.android.gms.ads.rewarded.RewardItem
import flow.state.send as accept
import flow.state.state
import com.quarato.base.utils.lifecycle.lifecycleLazy
import com.quarato.base.utils.lifecycle.viewBindingLazy
import app.connect2.ConnectViewState
import com.quarato.feature.main.domain.entities.messageResId
import app.list.diff.ConnectModeAdapter
import app.list.diff.ConnectModeViewModel
import com.quarato.feature.main.presentation.connect.buildRows
import app.vpn.state2.VpnState as ConnectionState
import garmerio.free.vpn.unblock.proxy.R
import app.reducer.connection.ConnectModeUpdateHandler
import app.reducer.connection.ConnectionStateReducer
import app.reducer.connection.OnVpnPrepareResultMsg as OnConnectionStateResultMsg
import app.reducer.connection.OnDisconnectConfirmationResultMsg
import app.reducer.connection.OnReconnectConfirmationResultMsg
import app.reducer.connection.PrepareVpnOperation
import app.reducer.connection.ConnectHandler
import app.vpn.VpnPermissionRequest as ConnectionStateHolder
import app.vpn.VpnPermissionRequest.State as PrepareResult
import confirmation.ConfirmationType.ConfirmationResult
import app.list.diff.ConnectModeItem
import views.flag
import confirmation.DisconnectConfirmation
import confirmation.ReconnectConfirmation
import mapper.ActionNameMapper
import render.applyState
import views.load
import views.loadData
import views.setTextAnimated
import app.ads8.RewardAdManager
import util.Preferences
import app.util2.FragmentNavigation
import app.decor.DividerDecoration
import app.decor.RecyclerItemPredicate
import viewstate.connectModes
import viewstate.connectionState
import viewstate.navigationEvents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment passes itself to showRewardedAd as the OnRewardEarned listener, so a granted reward
 * comes back through onRewardEarned.
 */
class ConnectFragment : Fragment(R.layout.fragment_connect), OnRewardEarned {

  private val actionNameMapper by inject<ActionNameMapper>()
  private val viewModel by viewModel<ConnectModeViewModel>()
  private val viewBinding by viewBindingLazy(this, FragmentConnectBinding::bind)
  /**
   * The click lambda casts each item to ConnectModeItem, so an item of any other type would throw
   * ClassCastException. It sends ConnectModeUpdateHandler carrying the item's connectMode.
   */
  private val connectModeAdapter by lifecycleLazy(this) {
    ConnectModeAdapter { item ->
      viewModel.accept(ConnectModeUpdateHandler((item as ConnectModeItem).connectMode))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These collectors use the fragment's own lifecycle and lifecycleScope rather than the view's.
    // With flowWithLifecycle's default of STARTED, they collect only while the fragment is at
    // least started.
    observeNavigationResults()
    observeEvents()
  }

  override fun onPause() {
    super.onPause()
    Log.i("AdmobDebug", "Connect Fragment OnPause")
  }

  override fun onResume() {
    super.onResume()
    Log.i("AdmobDebug", "Connect Fragment OnResume")
    // Visibility is checked again on every resume, so the ad views follow whatever canShowAds
    // returns at that moment.
    updateRewardVisibility()
  }

  override fun onStart() {
    super.onStart()
    Log.i("AdmobDebug", "Connect Fragment OnStart")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Log.i("AdmobDebug", "Connect Fragment OnViewCreated")
    viewBinding.apply {
      // Sets the starting visibility of the ad views before any connection state arrives;
      // updateRewardAdWatchUI sets it again later.
      if (RewardAdManager.instance.canShowAds()) {
        adLayout.visibility = View.VISIBLE
        btnWatchAd.visibility = View.VISIBLE
      } else {
        adLayout.visibility = View.GONE
        btnWatchAd.visibility = View.GONE
      }

      // Both ad views are hidden whatever the result. The flag is first written false, then true
      // only when showRewardedAd returns false, and in that case ConnectionStateReducer is sent at
      // once. When it returns true, the same message comes later from onRewardEarned.
      btnWatchAd.setOnClickListener {
        val success: Boolean =
          RewardAdManager.instance.showRewardedAd("watch_ad_to_connect", this@ConnectFragment)
        adLayout.visibility = View.GONE
        btnWatchAd.visibility = View.GONE
        Preferences.getInstance().putBoolean("key_rewarded_ad_not_shown", false)
        // Connect right away when the rewarded ad could not be shown
        if (!success) {
          Preferences.getInstance().putBoolean("key_rewarded_ad_not_shown", true)
          viewModel.accept(ConnectionStateReducer)
        }
      }

      connectBtn.apply {
        setOnClickListener {
          // With ads allowed, this repeats the watch-ad path. Otherwise the flag is set true and
          // ConnectionStateReducer is sent once, with no ad. For example, if canShowAds is false,
          // one tap gives flag=true and one message.
          if(RewardAdManager.instance.canShowAds()){
            val success: Boolean =
              RewardAdManager.instance.showRewardedAd("watch_ad_to_connect", this@ConnectFragment)
            adLayout.visibility = View.GONE
            btnWatchAd.visibility = View.GONE
            Preferences.getInstance().putBoolean("key_rewarded_ad_not_shown", false)
            if (!success) {
              Preferences.getInstance().putBoolean("key_rewarded_ad_not_shown", true)
              viewModel.accept(ConnectionStateReducer)
            }
          } else {
            Preferences.getInstance().putBoolean("key_rewarded_ad_not_shown", true)
            viewModel.accept(ConnectionStateReducer)
          }

        }
        // Returning true consumes the long press, so no ordinary click is handled after it.
        setOnLongClickListener {
          viewModel.accept(ConnectHandler.INSTANCE)
          true
        }
      }

      locationBtn.setOnClickListener {
        viewModel.accept(PrepareVpnOperation)
      }

      connectModesList.setupRecycler()
    }
    observeState()
  }

  /**
   * Looks up the parent nav controller again on each call, so the fragment must be attached when
   * this runs.
   */
  private fun navigator() = FragmentNavigation.findParentNavController(this)

  /**
   * Each result flow is cast to the type its message expects; a result of another type would throw
   * ClassCastException inside the collector. The three channels are VpnPermissionRequest,
   * DisconnectConfirmation and ReconnectConfirmation.
   */
  private fun observeNavigationResults() {
    navigator().flowOf(ConnectionStateHolder::class)
      .flowWithLifecycle(lifecycle)
      .map { OnConnectionStateResultMsg(it as PrepareResult) }
      .onEach(viewModel::accept)
      .launchIn(lifecycleScope)
    navigator().flowOf(DisconnectConfirmation::class)
      .flowWithLifecycle(lifecycle)
      .map { OnDisconnectConfirmationResultMsg(it as ConfirmationResult) }
      .onEach(viewModel::accept)
      .launchIn(lifecycleScope)
    navigator().flowOf(ReconnectConfirmation::class)
      .flowWithLifecycle(lifecycle)
      .map { OnReconnectConfirmationResultMsg(it as ConfirmationResult) }
      .onEach(viewModel::accept)
      .launchIn(lifecycleScope)
  }

  private fun observeEvents() {
    // Each event's direction is reached only through event.consume before it is handed to the
    // navigator.
    viewModel.navigationEvents()
      .onEach { event -> event.consume { direction -> navigator().subscribe(direction) } }
      .launchIn(lifecycleScope)
  }

  private fun observeState() {
    // All view-bound collectors run in viewLifecycleOwner's scope, so they are cancelled when the
    // view is destroyed and never touch a dead binding.
    viewModel.state()
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .onEach(::renderState)
      .launchIn(viewLifecycleOwner.lifecycleScope)
    // Navigation taken from the state itself is applied only while RESUMED, unlike the drawing
    // collectors, which run from STARTED.
    viewModel.state()
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
      .onEach { state -> state.navigationEvent.consume { direction -> navigator().subscribe(direction) } }
      .launchIn(viewLifecycleOwner.lifecycleScope)
    viewModel.connectionState()
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .onEach(::updateConnectBtnState)
      .launchIn(viewLifecycleOwner.lifecycleScope)
    // A second, separate collector on connectionState, so the button and the ad views are updated
    // independently.
    viewModel.connectionState()
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .onEach(::updateRewardAdWatchUI)
      .launchIn(viewLifecycleOwner.lifecycleScope)
    viewModel.connectModes()
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .onEach(connectModeAdapter::submitList)
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  private fun renderState(state: ConnectViewState) {
    viewBinding.apply {
      connectedInfoMessage.setTextAnimated(state.messageResId())
      locationFlag.load(state.currentServer.flag)
      // The lambda gets the span count that loadData works out for the rows and sets a new
      // GridLayoutManager with that count.
      connectModesList.loadData(buildRows(state)) { recycler, spanCount ->
        recycler.layoutManager = GridLayoutManager(recycler.context, spanCount)
      }
    }
  }

  private fun updateConnectBtnState(vpnState: ConnectionState) {
    viewBinding.run {
      connectBtnText.text = actionNameMapper(vpnState)
      connectBtn.applyState(vpnState)
    }
  }

  private fun updateRewardAdWatchUI(vpnState: ConnectionState) {
    viewBinding.run {
      // Only the Disabled state stores true; every other state stores false. The ad views are then
      // shown or hidden by canShowAds, checked after the write.
      if(vpnState is ConnectionState.Disabled){
        Preferences.getInstance().putBoolean("key_can_show_rewarded_ad", true);
      } else {
        Preferences.getInstance().putBoolean("key_can_show_rewarded_ad", false);
      }
      if (RewardAdManager.instance.canShowAds()) {
        adLayout.visibility = View.VISIBLE
        btnWatchAd.visibility = View.VISIBLE
      } else {
        adLayout.visibility = View.GONE
        btnWatchAd.visibility = View.GONE
      }
    }
  }

  private fun RecyclerView.setupRecycler() {
    adapter = connectModeAdapter
    // Outline clipping makes the list follow its background's shape; it is applied only on
    // Lollipop and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      clipToOutline = true
      outlineProvider = ViewOutlineProvider.BACKGROUND
    }
    // The divider is added only if the drawable resolves. The NotLastItem filter leaves out a
    // divider after the final row, and orientation is passed as 0.
    ContextCompat.getDrawable(context, R.drawable.main_connect_mode_divider_shape)?.let { divider ->
      addItemDecoration(
        DividerDecoration(
          divider = divider,
          itemFilter = RecyclerItemPredicate.NotLastItem.INSTANCE,
          orientation = 0,
        )
      )
    }
    // Disable item change animation
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
  }

  override fun onRewardEarned(rewardItem: RewardItem) {
    // Sends the same message a direct connect sends, so a completed rewarded ad ends in the same
    // flow.
    viewModel.accept(ConnectionStateReducer)
  }

  private fun updateRewardVisibility() {
    viewBinding.apply {
      // The same canShowAds check as in onViewCreated, here called from onResume.
      if (RewardAdManager.instance.canShowAds()) {
        adLayout.visibility = View.VISIBLE
        btnWatchAd.visibility = View.VISIBLE
      } else {
        adLayout.visibility = View.GONE
        btnWatchAd.visibility = View.GONE
      }
    }
  }
}
