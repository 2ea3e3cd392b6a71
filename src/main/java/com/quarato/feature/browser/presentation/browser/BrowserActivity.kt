/*
 * Hosts the browser screen: a ViewPager2 of windows that cannot be swiped, a bottom bar, and a
 * window list shown in its own container. onCreate sets how the window fits before calling super,
 * then sets up insets, the pager and state collection. Each WindowsState is rendered by submitting
 * its window list and then consuming its one-shot events for selecting a window, showing or hiding
 * the list, clearing the cache and navigation. Lollipop and later reads IME visibility from window
 * insets. Older devices register a GlobalLayoutListener instead, which onDestroy removes.
 */
package com.quarato.feature.browser.presentation.browser

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import by.kirich1409.viewbindingdelegate.viewBinding

import app.events2.EventBus
import app.events2.EventProvider
import com.quarato.feature.browser.R
import com.quarato.feature.browser.databinding.BrowserActivityBrowserBinding
import app.browser2.WindowsState
import com.quarato.feature.browser.domain.entity.indexOfWindow
import app.serverlist.ServerListScreen

import fragment.host.FragmentHostConfig
import keyboard.GlobalLayoutListener
import app.connection.ui2.PagerAdapter
import util.disableItemAnimator
import viewmodel.BrowserViewModel
import windowinsets.applyInsetsListener
import app.browser.WindowListFragment
import windows.WindowsAdapter

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BrowserActivity : AppCompatActivity(R.layout.browser_activity_browser) {

    private val binding by viewBinding(BrowserActivityBrowserBinding::bind, R.id.browserRoot)

    private val viewModel: BrowserViewModel by viewModel()
    private val adapter: WindowsAdapter by inject()
    /**
     * Injected lazily with this activity wrapped in a FragmentHostConfig, so it is first built in
     * observeState, after super.onCreate.
     */
    private val navigator: EventBus by inject {
        parametersOf(FragmentHostConfig(this@BrowserActivity))
    }

    private val isPreLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
    /**
     * Lazy, so the same listener instance goes to both add and remove. Removal only works when it
     * gets the instance that was added.
     */
    private val layoutListener by lazy {
        GlobalLayoutListener(contentChildView, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which inflates the layout passed to the constructor.
        if (isPreLollipop) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            // Draws behind the system bars. applyInsetsListener then pads the root back in.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        super.onCreate(savedInstanceState)
        setupInsets()
        setupPager()
        observeState()
    }

    override fun onDestroy() {
        if (isPreLollipop) removeLayoutListener()
        super.onDestroy()
    }

    private fun setupPager() {
        val viewPager: ViewPager2 = binding.viewPager
        viewPager.apply {
            disableItemAnimator()
            // Swiping is off, so pages change only through selectPage.
            isUserInputEnabled = false
            adapter = PagerAdapter(this@BrowserActivity, this@BrowserActivity.adapter)
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::renderState)
        }
        navigator.flowOf(ServerListScreen::class)
            .onEach(viewModel::onServersListScreenResult)
            .launchIn(lifecycleScope)
    }

    /**
     * Selection runs in submitList's commit callback so that indexOfWindow gets an index in the
     * list just applied. windowSelectedEvent is consumed only inside that handler, so
     * onWindowSelected runs only after a page was selected. The events below are consumed without
     * waiting for that callback.
     */
    private fun renderState(state: WindowsState) {
        (binding.viewPager.adapter as PagerAdapter).submitList(state.windows) {
            state.selectWindowEvent.consume(Unit) { windowId ->
                selectPage(state.indexOfWindow(windowId as Long))
                state.windowSelectedEvent.consume(Unit) { viewModel.onWindowSelected() }
            }
        }

        binding.bottomBar.visibility = if (state.isBottomBarVisible) View.VISIBLE else View.GONE

        state.showWindowListEvent.consume(Unit) { showWindowList() }
        state.clearCacheEvent.consume(Unit) { clearWebViewCache() }
        // The view model is told before the fragment is popped from the back stack.
        state.hideWindowListEvent.consume(Unit) {
            viewModel.onWindowListHidden()
            hideWindowList()
        }
        state.navigationEvent.consume(Unit) { navigator.subscribe(it as EventProvider) }
    }

    private fun showWindowList() {
        // Adding to the back stack lets hideWindowList remove this fragment with popBackStack.
        supportFragmentManager.beginTransaction()
            .addToBackStack("WindowListFragment")
            .replace(R.id.windowListFragmentContainer, WindowListFragment.newInstance(), "WindowListFragment")
            .commit()
        binding.windowListContainer.visibility = View.VISIBLE
    }

    private fun hideWindowList() {
        supportFragmentManager.popBackStack()
        binding.windowListContainer.visibility = View.GONE
    }

    private fun clearWebViewCache() {
        // A temporary WebView on the application context is enough here. The true argument also
        // clears disk files, and the cache is shared by the app's WebViews.
        WebView(applicationContext).clearCache(true)
    }

    private fun selectPage(position: Int) {
        // false jumps to the page with no smooth scroll.
        binding.viewPager.setCurrentItem(position, false)
    }

    // --- Insets & Keyboard ---

    // Pre-Lollipop devices track layout changes instead of window insets.
    private fun setupInsets() {
        if (isPreLollipop) addLayoutListener() else applyInsetsListener()
    }

    private fun addLayoutListener() {
        contentChildView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun removeLayoutListener() {
        contentChildView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun applyInsetsListener() {
        // Bottom padding uses only system bar insets, so the keyboard does not resize the content.
        // For example, a 24px status bar and a 48px navigation bar give top 24 and bottom 48. The
        // insets are returned as received, so child views still get them.
        binding.rootContainer.applyInsetsListener { view, insets, _, _ ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            viewModel.onKeyboardVisibilityChanged(isImeVisible)
            insets
        }
    }

    /**
     * Looked up on every access: the first child of android.R.id.content, which is this activity's
     * inflated root.
     */
    private val contentChildView: View
        get() = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    companion object
}
