/*
 * Hosts one browser window, made of a WebView, an address bar, a tile grid, a bottom bar and a
 * progress indicator, and wires it to a presenter scoped to this fragment, a bottom bar view model
 * shared across the activity and an injected column calculator. User input is forwarded to the
 * presenter: address text, focus and keys, button clicks, tile taps and back presses. The
 * presenter answers through flows that the fragment collects while started or resumed, rendering
 * toolbar state, consuming one-shot events and passing commands to a handler that drives the
 * WebView and views. On pause the WebKit state goes to the presenter, and the back callback is
 * enabled only between resume and pause.
 */
package app.browser.window

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import bottombar.BottomBarViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.BrowserFragmentWindowBinding
import app.browser2.ContentHelper
import app.browser2.TopBarState
import app.browser2.WindowsState
import entity.toTopBarState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.ColumnCalculator
import tiles.TilesAdapter
import app.util.UiUtils
import util.backStackState
import util.displayedScreen
import util.pageProgress
import util.pageUrl
import util.resetWebView
import util.runWhenFocused
import util.setIntegerText
import util.toBundle
import util.toStateMap
import util.toWindowMode
import app.webview.FullscreenChromeClient
import app.webview.FullscreenListener

class BrowserWindowFragment :
    Fragment(R.layout.browser_fragment_window) {

    companion object {
        /**
         * Stores the window id under "windowId"; onCreate reads it with requireArguments, so a
         * fragment built without arguments fails in onCreate.
         */
        fun newInstance(windowId: Long) =
            BrowserWindowFragment().apply {
                arguments = Bundle().apply {
                    putLong("windowId", windowId)
                }
            }
    }

    /**
     * The binding is usable only while the fragment's view exists, which is why every flow in
     * observeState is launched in the view lifecycle scope.
     */
    private val binding by viewBinding(BrowserFragmentWindowBinding::bind)

    /**
     * Fragment-scoped, so each window gets its own presenter; the bottom bar view model below is
     * shared by everything in the activity.
     */
    private val windowPresenter by viewModel<BrowserPresenter>()

    private val bottomBarViewModel: BottomBarViewModel by activityViewModel()

    /**
     * Read once in setupTabs to choose the grid's column count.
     */
    private val historyProvider: ColumnCalculator by inject()

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start reports three things to onFileDownload: the URL, whether the WebView
            // is currently visible, and whether forward history exists.
            windowPresenter.onFileDownload(
                url,
                view.visibility == View.VISIBLE,
                view.canGoForward()
            )
        }
    }

    private val webChromeClient = FullscreenChromeClient(
        object : FullscreenListener {
            override fun onCustomViewShown(view: View) {
                with(requireActivity()) {
                    // The custom view is attached only if the decor view is a FrameLayout;
                    // otherwise it is not attached, but orientation, bars and the presenter are
                    // still updated. Both -1 values are MATCH_PARENT.
                    val contentView = window?.decorView as? FrameLayout
                    contentView?.addView(view, FrameLayout.LayoutParams(-1, -1))
                    // 2. Переключаем в ландшафт
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // 3. Скрываем системные бары
                    ViewCompat.getWindowInsetsController(window.decorView)?.apply {
                        // While the bars are hidden, an edge swipe shows them temporarily instead
                        // of leaving them shown.
                        systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        hide(WindowInsetsCompat.Type.systemBars())
                    }
                    windowPresenter.onFullscreenShown()
                }
            }

            override fun onCustomViewHidden(view: View) {
                with(requireActivity()) {
                    val contentView = window?.decorView as? FrameLayout
                    contentView?.removeView(view)
                    // 1. Возвращаем портрет
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // Возвращаем системные бары
                    ViewCompat.getWindowInsetsController(window.decorView)
                        ?.show(WindowInsetsCompat.Type.systemBars())
                    windowPresenter.onFullscreenHidden()
                }
            }

            override fun onProgressChanged(progress: Int) {
                windowPresenter.onProgressChanged(progress)
            }

            override fun onFullscreenExit() {
                // Drops WebView focus when fullscreen ends.
                binding.webView.clearFocus()
            }

        })

    /**
     * Created disabled. onResume enables it and onPause disables it, so only a resumed window
     * sends system back to its presenter; otherwise earlier callbacks or the default behavior take
     * it.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            windowPresenter.onBackPressed()
        }
    }

    /**
     * Used as the collector of the bottom bar state in observeState; each callback routes to the
     * presenter.
     */
    private val bottomBarCallback = BrowserEventHandler(object : ActionListener {
        override fun onRetry() {
            // Retry sends a snapshot of the back stack, the forward flag and the current URL, all
            // taken at the moment of the call.
            windowPresenter.onRetry(binding.webView.backStackState(), binding.webView.canGoForward(), binding.webView.url)
        }

        override fun onShow() {
            windowPresenter.onShow()
        }

        override fun onDismiss() {
            // Dismiss maps to the same presenter call as a tap on the menu button.
            windowPresenter.onMenuClick()
        }

        override fun onCancel() {
            // Cancel is treated like a system back press.
            windowPresenter.onBackPressed()
        }

        override fun onSelect(itemId: Int) {
            windowPresenter.onSelect(itemId)
        }

        override fun onError() {
            windowPresenter.onError()
        }
    })

    /**
     * Collects the presenter's command flow; each callback carries out the view side of one
     * command on the WebView, the address bar or the container.
     */
    private val toolbarController =
        BrowserCommandHandler(object : WindowEventListener {
            override fun onProgressChanged() {
                windowPresenter.onProgressReported(
                    binding.webView.pageProgress(),
                    binding.webView.pageUrl()
                )
            }

            override fun onCustomViewShown() {
                // Reports which container child is showing, converted to a window mode.
                windowPresenter.onContentShown(
                    binding.browserContainer.displayedScreen()
                        .toWindowMode()
                )
            }

            override fun onOptionsClick(anchorId: Int) {
                // The anchor is looked up in the whole activity, not only in this fragment's view.
                requireActivity().findViewById<View>(anchorId)
                    .let { menu ->
                        val popup = PopupMenu(requireContext(), menu)
                        popup.inflate(R.menu.browser_options_menu)
                        popup.setOnMenuItemClickListener { item ->
                            windowPresenter.onMenuItemSelected(item.itemId)
                            // Every menu item click is reported as handled once the presenter has
                            // been told.
                            true
                        }
                        popup.show()
                    }
            }

            override fun onSubmit(visible: Boolean) {
                binding.bottomBar.isVisible = visible
            }

            override fun onForward() {
                binding.webView.goForward()
            }

            override fun onLoadUrl(url: String) {
                binding.webView.loadUrl(url)
            }

            override fun onRefresh() {
                binding.webView.reload()
            }

            override fun onPause() {
                binding.webView.onPause()
            }

            override fun onSelectAll() {
                // Places the cursor after the last character of the address text.
                binding.addressBar.setSelection(binding.addressBar.length())
            }

            override fun onClear() {
                binding.addressBar.setText(null)
            }

            override fun onHide() {
                binding.webView.resetWebView()
            }

            override fun onNext() {
                // Moves the container to its next child; displayedScreen later reads which child
                // is showing.
                binding.browserContainer.showNext()
            }

            override fun onToggle() {
                // Shows the keyboard once the address bar has focus.
                onAddressFocus()
            }

            override fun onBack() {
                binding.webView.goBack()
            }

            override fun onShare() {
                onHideKeyboard()
            }

            override fun onResume() {
                binding.webView.onResume()
            }

            override fun onFocus() {
                binding.webView.requestFocus()
            }

            override fun onRestore(state: Map<*, *>) {
                // Rebuilds a Bundle from the map, the reverse of the toStateMap conversion done in
                // onPause.
                binding.webView.restoreState(state.toBundle())
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered without a lifecycle owner, so onDestroy has to remove it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
        // The presenter learns its window id before any view or flow exists.
        windowPresenter.setWindowId(requireArguments().getLong("windowId"))
    }

    override fun onDestroy() {
        backPressCallback.remove()
        super.onDestroy()
    }

    override fun onPause() {
        // 1. Сохраняем внутреннее Webkit состояние
        val bundle = Bundle()
        // WebKit writes its history state into the bundle, which is sent as a map together with
        // the current window mode.
        binding.webView.saveState(bundle)
        windowPresenter.submitForm(
            bundle.toStateMap(),
            binding
                .browserContainer.displayedScreen()
                .toWindowMode()
        )
        // Disabled before super.onPause, so a paused window no longer takes back presses.
        backPressCallback.isEnabled = false

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backPressCallback.isEnabled = true
        // Called on every resume, not just the first.
        windowPresenter.onTabClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Must run before observeState: the tile collector casts the grid adapter to TilesAdapter.
        setupTabs()
        setupWebView()
        observeState()
    }

    private fun setupTabs() {
        binding.tabGrid.apply {
            val columns = historyProvider
                .calculateColumns(UiUtils.getScreenWidth(requireActivity()))
            layoutManager = GridLayoutManager(context, columns)
            itemAnimator = DefaultItemAnimator()
            // A tile tap passes its token straight to the presenter.
            adapter = TilesAdapter { token ->
                windowPresenter.onTileClick(token)
            }
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            webViewClient = this@BrowserWindowFragment.webViewClient
            webChromeClient = this@BrowserWindowFragment.webChromeClient
            settings.apply {
                javaScriptEnabled = true
                // Lets page scripts open new windows without a user gesture.
                javaScriptCanOpenWindowsAutomatically = true
                // Cached resources are used only while fresh; expired ones are fetched again.
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                useWideViewPort = true
                // Pinch zoom is on, but the on-screen zoom buttons stay hidden.
                builtInZoomControls = true
                displayZoomControls = false
            }
            // Scrollbars are drawn over the content inside the padding, taking no layout space.
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Global state is collected only while the fragment is RESUMED, so toolbar rendering
            // and one-shot events stop at pause. The other four flows keep running down to
            // STARTED.
            windowPresenter.getBrowserState()
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(::updateGlobalState)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            windowPresenter.getCommandFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest(toolbarController)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            bottomBarViewModel.state
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                )
                .collectLatest(bottomBarCallback)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            windowPresenter.getLoadingFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { loading ->
                    binding.webContainerLayout.isVisible = loading
                    binding.menuButton.isVisible = loading
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            windowPresenter.getStateFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { tiles ->
                    (binding.tabGrid.adapter as TilesAdapter)
                        .submitList(tiles) { onWebLayoutReady() }
                }
        }
    }

    private fun onWebLayoutReady() {
        // Posting waits until the grid has handled the update on the main thread before the layout
        // listener is registered.
        binding.tabGrid.post {
            observeWebViewLayout()
        }
    }

    // Reports the content state once, after the next layout pass
    private fun observeWebViewLayout() {
        val content = binding.windowContent
        // Taken now: the pass may come after the window was closed and its view let go.
        val container = binding.browserContainer
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so it fires for one layout pass only.
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                windowPresenter.onLayoutReady(
                    container.displayedScreen().toWindowMode()
                )
            }
        })
    }

    private fun setupListeners() {
        // Pull-to-refresh goes to the presenter; the spinner stops only when a stopRefreshing
        // event arrives in updateGlobalState.
        binding.pullToRefresh.setOnRefreshListener(windowPresenter::onRefresh)
        binding.menuButton.setOnClickListener { windowPresenter.onMenuClick() }
        binding.btnForward.setOnClickListener { windowPresenter.onForwardClick() }
        binding.addressBar.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every text change is sent together with the field's current focus.
                    windowPresenter.onAddressTextChanged(binding.addressBar.hasFocus(), s)
                }
            })
            setOnFocusChangeListener { _, hasFocus ->
                windowPresenter.onAddressFocusChange(hasFocus, binding.addressBar.text)
            }
            // Only Enter is marked as handled (it submits the address); every other key is left
            // unhandled, so the field's default handling for those keys still runs.
            setOnKeyListener { view, key, event ->
                windowPresenter.onAddressKey(key, event)
                key == KeyEvent.KEYCODE_ENTER
            }
        }
        // Clicks on the bottom bar are sent to the presenter.
        binding.bottomBar.setOnClickListener { windowPresenter.onBottomBarClick() }
    }

    private fun updateGlobalState(state: WindowsState) {
        // The toolbar is redrawn for each state. The events are then handed to consume in a fixed
        // order: window change, address focus, URL load, refresh stop.
        renderToolbar(state.toTopBarState())
        state.windowChangedEvent().consume {
            windowPresenter.onWindowChanged()
        }
        state.addressFocusEvent().consume {
            // Passes the event value along with the address bar's actual focus.
            windowPresenter.onAddressFocusEvent(it, binding.addressBar.hasFocus())
        }
        state.loadUrlEvent().consume {
            // A URL from state is loaded directly here, separate from the onLoadUrl command path.
            binding.webView.loadUrl(it)
        }
        state.stopRefreshingEvent().consume {
            binding.pullToRefresh.isRefreshing = false
        }
    }

    private fun renderTabs(state: TopBarState) {
        // Sets the progress without animation. INVISIBLE, unlike GONE, keeps the counter's space
        // in the layout.
        binding.tabCounter.setProgressCompat(state.progress(), false)
        with(binding.tabCounter) {
            if (ContentHelper.isProgressHidden(state)) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    private fun renderToolbar(state: TopBarState) {
        with(binding.loadingProgressBar) {
            // isInvisible keeps the bar's space when it is hidden; the forward button below uses
            // isVisible and so collapses to GONE.
            isInvisible = ContentHelper.isLoadingHidden(state)
        }
        with(binding.btnForward) {
            isVisible = state.isForwardVisible()
        }
        // The address text is derived from the toolbar state by ContentHelper and written through
        // setIntegerText.
        binding.addressBar.setIntegerText(ContentHelper.addressText(state))
        renderTabs(state)
    }

    private fun onHideKeyboard() {
        // Focus is cleared before the keyboard is hidden for the same field.
        binding.addressBar.clearFocus()
        UiUtils.hideKeyboard(requireActivity(), binding.addressBar)
    }

    private fun onAddressFocus() {
        // Waits until the address bar has focus, then shows the keyboard for it.
        binding.addressBar.runWhenFocused { UiUtils.showKeyboard(requireActivity(), it) }
    }

}
