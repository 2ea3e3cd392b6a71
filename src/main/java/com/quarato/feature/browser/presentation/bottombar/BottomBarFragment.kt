/*
 * Shows the browser's bottom bar and forwards button taps to an activity-scoped
 * BottomBarViewModel. Once the view exists, click listeners are bound and three view-model flows
 * are collected: bar state sets which buttons show, the windows count sets the windows button's
 * text, and arrow availability sets the back and forward icons and whether they respond. Back and
 * forward therefore depend on two flows, one for visibility and one for icon and clickability.
 */
package com.quarato.feature.browser.presentation.bottombar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quarato.feature.browser.R
import com.quarato.feature.browser.databinding.BrowserFragmentBottomBarBinding
import app.browser2.NavigationState as BottomBarState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mapper.getFirstStatusRes
import mapper.getSecondStatusRes
import mapper.isBackButtonVisible
import mapper.isBookmarkButtonVisible
import mapper.isForwardButtonVisible
import mapper.isHomeButtonVisible
import mapper.isMenuButtonVisible
import mapper.isNewTabButtonHidden
import mapper.isReloadButtonHidden
import mapper.isWindowsButtonVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.BottomBarViewModel
import viewutils.setIntegerText

class BottomBarFragment : Fragment(R.layout.browser_fragment_bottom_bar) {
  /**
   * Tied to the fragment's view, so it is used only from onViewCreated onward, where the listeners
   * and collectors are set up.
   */
  private val binding: BrowserFragmentBottomBarBinding by
    viewBinding(BrowserFragmentBottomBarBinding::bind)

  /**
   * Taken from the hosting activity's scope, so the same instance is shared with anything else in
   * that activity that requests it.
   */
  private val viewModel: BottomBarViewModel by activityViewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    observeState()
  }

  private fun observeState() {
    // Each flow gets its own coroutine, so one silent flow never holds up the others.
    // flowWithLifecycle pauses collection below STARTED and resumes it on return, and
    // collectLatest drops an unfinished update when a newer value arrives.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.bottomBarState
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collectLatest(::updateBottomBarState)
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.windowsCount
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collectLatest(::updateWindowsButtonText)
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.arrowAvailability
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collectLatest(::updateArrowsAvailability)
    }
  }

  private fun bindClickListeners() {
    binding.backButton.setOnClickListener { viewModel.goBack() }
    binding.forwardButton.setOnClickListener { viewModel.goForward() }
    binding.reloadButton.setOnClickListener { viewModel.reload() }
    binding.newTabButton.setOnClickListener { viewModel.newTab() }
    binding.windowsButton.setOnClickListener { viewModel.openWindows() }
    // The menu action receives the tapped button's view id, while the other actions take no
    // argument.
    binding.menuButton.setOnClickListener { viewModel.openMenu(it.id) }
    binding.homeButton.setOnClickListener { viewModel.goHome() }
    binding.bookmarkButton.setOnClickListener { viewModel.toggleBookmark() }
  }

  /**
   * An unavailable arrow stays visible but stops responding. Clickability and focus follow
   * isBackwardAvailable, and the icon comes from the first status resource.
   */
  private fun updateBackButton(availability: BottomBarState.ArrowAvailability) {
    binding.backButton.apply {
      setImageResource(availability.getFirstStatusRes())
      isClickable = availability.isBackwardAvailable
      isFocusable = availability.isBackwardAvailable
    }
  }

  private fun updateForwardButton(availability: BottomBarState.ArrowAvailability) {
    binding.forwardButton.apply {
      setImageResource(availability.getSecondStatusRes())
      isClickable = availability.isForwardAvailable
      isFocusable = availability.isForwardAvailable
    }
  }

  private fun updateArrowsAvailability(availability: BottomBarState.ArrowAvailability) {
    updateBackButton(availability)
    updateForwardButton(availability)
  }

  /**
   * The first six buttons use GONE, so hidden ones give up their space, while reload and new tab
   * use INVISIBLE and keep their slot. For example, isHomeButtonVisible false collapses home, but
   * isReloadButtonHidden true leaves a blank gap where reload was.
   */
  private fun updateBottomBarState(state: BottomBarState) {
    binding.homeButton.setVisibility(if (state.isHomeButtonVisible) View.VISIBLE else View.GONE)
    binding.bookmarkButton.setVisibility(if (state.isBookmarkButtonVisible) View.VISIBLE else View.GONE)
    binding.backButton.setVisibility(if (state.isBackButtonVisible) View.VISIBLE else View.GONE)
    binding.forwardButton.setVisibility(if (state.isForwardButtonVisible) View.VISIBLE else View.GONE)
    binding.menuButton.setVisibility(if (state.isMenuButtonVisible) View.VISIBLE else View.GONE)
    binding.windowsButton.setVisibility(if (state.isWindowsButtonVisible) View.VISIBLE else View.GONE)
    binding.reloadButton.setVisibility(if (state.isReloadButtonHidden) View.INVISIBLE else View.VISIBLE)
    binding.newTabButton.setVisibility(if (state.isNewTabButtonHidden) View.INVISIBLE else View.VISIBLE)
  }

  private fun updateWindowsButtonText(count: Int) {
    binding.windowsButton.setIntegerText(count)
  }
}
