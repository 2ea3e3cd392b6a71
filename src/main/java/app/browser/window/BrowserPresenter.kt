/*
 * Presents one browser window: it follows the shared WindowsState for the window whose id
 * setWindowId assigns, turns view callbacks into calls on the tab, page, window and settings
 * actions, and sends one-shot BrowserEvent effects to the view through a channel. setWindowId has
 * to run first, since the window flows and every action key on windowId. When the tracked window
 * switches between home and web page, a render handler emits the loading and open or restore
 * effects and records the type in browserState, which later decisions read. Many actions go
 * through runIfActive, which checks a single store snapshot so that a hidden or background window
 * ignores them.
 */
package app.browser.window

import android.view.KeyEvent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsRequest
import analytics.AnalyticsEvents

import app.browser.event.BrowserEvent
import app.browser.ui.R

import app.browser2.Bookmark
import app.browser2.NavigationState
import app.browser2.TopBarState
import app.browser2.WebRequest
import app.browser2.WindowState
import app.browser2.WindowsState

import app.resources2.ResourceProvider
import app.util.isBlankUrl

import app.state.reducer.ClearPendingReducer
import app.state.reducer.SetErrorReducer

import app.settings2.PageActions
import app.settings2.SettingsActions
import app.settings2.SitesSource
import app.settings2.StateHolder
import app.settings2.TabActions
import app.settings2.WindowActions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * stateHolder, sitesSource and resources are read only while the properties are initialised, so
 * they are not kept as fields.
 */
class BrowserPresenter(
    private val windowManager: TabActions,
    private val pageManager: PageActions,
    private val windowActions: WindowActions,
    private val settings: SettingsActions,
    private val analytics: AnalyticsRequest,
    stateHolder: StateHolder,
    sitesSource: SitesSource,
    private val itemIdComparator: ItemIdComparator,
    resources: ResourceProvider
) : ViewModel() {

    companion object {
        /**
         * Value of windowId before setWindowId; the window flows emit nothing while no window in
         * the store has this id.
         */
        private const val NO_WINDOW_ID = -1L
    }

    /**
     * Read at each use rather than captured, so the window flows and every action use whatever id
     * is current at that moment.
     */
    internal var windowId = NO_WINDOW_ID

    /**
     * Rendezvous channel: a send suspends until commandFlow's collector takes the effect, and
     * receiveAsFlow hands each effect to one collector only.
     */
    private val commandChannel = Channel<BrowserEvent>()

    /**
     * Last window rendered here, used only to tell whether the home page is on screen; it starts
     * as a home window, so the first web page rendered gets Loading and Loaded around its Open or
     * Restore.
     */
    private val browserState = MutableStateFlow<WindowState>(
        WindowState.HomeWindow(
            id = 1L,
            title = resources.getString(R.string.home_title),
            topBarState = TopBarState(showFind = false, showLock = true),
            navigationState = NavigationState.initial()
        )
    )

    /**
     * Starts true; showWebPage clears it, and it is set again when home is rendered after a web
     * page or when home loses focus.
     */
    private val loadingFlow = MutableStateFlow(true)

    val commandFlow: Flow<BrowserEvent> = commandChannel.receiveAsFlow()

    val stateFlow: Flow<WindowsState> = stateHolder.state

    /**
     * Picks this window out of each store state; a value that itemIdComparator treats as
     * equivalent to the previous one is dropped before the null and type filters, so it does not
     * reach the render handler.
     */
    val homeWindowFlow: Flow<WindowState.HomeWindow> = stateFlow
        .map { state -> state.windows.firstOrNull { it.id == windowId } }
        .distinctUntilChanged(itemIdComparator)
        .filterNotNull()
        .filterIsInstance<WindowState.HomeWindow>()

    /**
     * Same lookup as homeWindowFlow, keeping only web page windows, so a window that changes type
     * shows up in whichever flow matches its new type.
     */
    val webPageWindowFlow: Flow<WindowState.WebPageWindow> = stateFlow
        .map { state -> state.windows.firstOrNull { it.id == windowId } }
        .distinctUntilChanged(itemIdComparator)
        .filterNotNull()
        .filterIsInstance<WindowState.WebPageWindow>()

    val isLoading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    val sites = sitesSource.sites

    /**
     * Only the key-down of Enter submits, so the matching key-up does not submit a second time.
     */
    fun onKeyPressed(keyCode: Int, event: KeyEvent) {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            onEnter()
        }
    }

    fun onExitClicked() { exitBrowser() }

    /**
     * Tracking runs in its own coroutine, so the dispatch happens without waiting for it.
     */
    private fun sendShareEvent() {
        viewModelScope.launch { analytics.track(AnalyticsEvents.share("url", "app_link", "system")) }
        settings.dispatch(SetErrorReducer.INSTANCE)
    }

    private fun requestServerList() {
        viewModelScope.launch { analytics.track(AnalyticsEvents.buttonClick("server_list")) }
        settings.dispatch(ClearPendingReducer.INSTANCE)
    }

    /**
     * Tracks the click, then exits the same way as onExitClicked.
     */
    private fun backToApp() {
        viewModelScope.launch { analytics.track(AnalyticsEvents.buttonClick("back_to_app")) }
        exitBrowser()
    }

    /**
     * Home shown, canGoBack false and extra "abc": the query becomes "abc" and nothing else
     * happens. Home with canGoBack true, or a web page, with canGoForward true: Navigate is sent.
     * Any other case does nothing.
     */
    fun onFormSubmitted(canGoBack: Boolean, canGoForward: Boolean, extra: String?) {
        if (isHomeWindowShown() && !canGoBack && extra != null) {
            windowManager.setQuery(windowId, extra)
        } else if (canGoForward) {
            emitEffect(BrowserEvent.Navigate)
        }
    }

    /**
     * A saved WebView state wins over the url: Restore when webViewState is set, otherwise Open
     * with the url.
     */
    private fun emitWebPageEvent(webPageState: WindowState.WebPageWindow) {
        if (webPageState.webViewState != null) {
            emitEffect(BrowserEvent.Restore(webPageState.webViewState))
        } else {
            emitEffect(BrowserEvent.Open(webPageState.url))
        }
    }

    /**
     * Reflects the last rendered window, not the store, so a caller that reads it before
     * updateBrowserState sees the previous type.
     */
    private fun isHomeWindowShown(): Boolean = browserState.value is WindowState.HomeWindow

    fun onProgressChanged(progress: Int) {
        pageManager.setProgress(windowId, progress)
    }

    /**
     * Ids not listed here are ignored.
     */
    fun onMenuItemSelected(itemId: Int) {
        when (itemId) {
            R.id.new_tab -> onNewTab()
            R.id.server_list -> requestServerList()
            R.id.share -> sendShareEvent()
            R.id.back_to_app -> backToApp()
        }
    }

    /**
     * The bookmark is opened in the store before Submitted reaches the view.
     */
    fun onAction(bookmark: Bookmark) {
        windowManager.openBookmark(windowId, bookmark)
        emitEffect(BrowserEvent.Submitted)
    }

    private fun onNewTab() { runIfActive { emitEffect(BrowserEvent.NewTab) } }

    /**
     * Focused with text "ab": the query is set, InputChanged(true) and Typing(2) are sent. Focused
     * with null text: InputChanged(false) and Typing(0). Unfocused: only the query and
     * InputChanged(false).
     */
    fun onTextInput(focused: Boolean, text: CharSequence?) {
        updateInputText(focused, text)
        if (focused) emitQueryText(text?.length ?: 0)
    }

    fun updateInputText(focused: Boolean, text: CharSequence?) {
        pageManager.setQuery(windowId, text)
        val hasText = focused && !text.isNullOrEmpty()
        emitEffect(BrowserEvent.InputChanged(hasText))
    }

    private fun emitQueryText(length: Int) { emitEffect(BrowserEvent.Typing(length)) }

    /**
     * loading true sends Idle only; otherwise the url input is updated, and only when this window
     * is active.
     */
    fun onPageFinished(loading: Boolean, editable: Boolean) {
        if (loading) emitEffect(BrowserEvent.Idle)
        else updateUrlInputAfterPageLoad(editable)
    }

    private fun updateUrlInputAfterPageLoad(editable: Boolean) {
        runIfActive { windowManager.updateUrlInput(windowId, editable) }
    }

    private fun isActiveWindow(state: WindowsState): Boolean =
        !state.isWindowListDisplayed && state.activeWindowId == windowId

    fun onCloseWindow() { emitEffect(BrowserEvent.CloseWindow) }

    /**
     * The Loading effect and the loading reset happen only when switching from a web page; a home
     * state after another home state only updates browserState and the enabled pair.
     */
    private fun onStartRenderingHomeWindow(state: WindowState.HomeWindow) {
        if (!isHomeWindowShown()) { emitEffect(BrowserEvent.Loading); markLoadingStarted() }
        updateBrowserState(state)
        pageManager.setEnabled(windowId, false, true)
    }

    /**
     * Coming from home the view gets Loading, then Open or Restore, then Loaded; web page to web
     * page sends only Open or Restore. The check runs before updateBrowserState, so it sees the
     * previous type.
     */
    private fun onStartRenderingWebPage(state: WindowState.WebPageWindow) {
        if (isHomeWindowShown()) { emitEffect(BrowserEvent.Loading); emitWebPageEvent(state); emitEffect(BrowserEvent.Loaded) }
        else emitWebPageEvent(state)
        updateBrowserState(state)
        pageManager.setEnabled(windowId, true, false)
    }

    private fun markLoadingStarted() {
        loadingFlow.update { true }
        pageManager.setPageState(windowId, false, true, "")
    }

    /**
     * Each send runs in its own coroutine, so callers never suspend; the effect waits until
     * commandFlow is collected.
     */
    private fun emitEffect(effect: BrowserEvent) {
        viewModelScope.launch { commandChannel.send(effect) }
    }

    private fun updateBrowserState(state: WindowState) { browserState.value = state }

    /**
     * The id is assigned before the collectors start, so their first lookups already use it.
     */
    fun setWindowId(id: Long) {
        windowId = id
        viewModelScope.launch { homeWindowFlow.collectLatest(::onStartRenderingHomeWindow) }
        viewModelScope.launch { webPageWindowFlow.collectLatest(::onStartRenderingWebPage) }
    }

    // Runs the action only if this window is the active one and the window list is hidden.
    private fun runIfActive(action: () -> Unit) {
        // take(1) limits the check to one snapshot: without it, filter plus firstOrNull would wait
        // for a future state that matches and run the action late.
        viewModelScope.launch {
            val state = stateFlow.take(1)
                .filter { !it.isWindowListDisplayed && isActiveWindow(it) }
                .firstOrNull()
            if (state != null) {
                action()
            }
        }
    }

    /**
     * Focused with input marks the page focused. Focus lost on home while active disables the page
     * and sets loading; isHomeWindowShown is read when the launched check runs, not at the call.
     */
    fun onFocusChanged(focused: Boolean, hasInput: Boolean) {
        pageManager.setFocused(windowId, focused && hasInput)
        runIfActive {
            if (isHomeWindowShown() && !focused) {
                pageManager.setEnabled(windowId, false, true)
                loadingFlow.update { true }
            }
        }
    }

    /**
     * Reads one snapshot: a web page active here goes Back in the view, an active home window
     * exits; when the list is shown or another window is active, nothing happens.
     */
    fun onBackPressed() {
        viewModelScope.launch {
            val window = stateFlow.take(1)
                .filter { !it.isWindowListDisplayed && isActiveWindow(it) }
                .map { it.windows }
                .map { windows -> windows.first { it.id == windowId } }
                .firstOrNull()
            if (window != null) {
                if (window is WindowState.WebPageWindow) {
                    emitEffect(BrowserEvent.Back)
                } else {
                    settings.exit()
                }
            }
        }
    }

    fun onRequest(headers: Map<String, String>, request: WebRequest) {
        windowActions.handleRequest(windowId, headers, request)
    }

    fun onWindowSelected() { settings.selectWindow(windowId) }

    fun disableIncognito() { settings.setIncognito(false) }
    fun enableIncognito() { settings.setIncognito(true) }

    /**
     * Reload reaches the view before the store reload is requested; both are skipped when the
     * window is not active.
     */
    fun onRefresh() {
        runIfActive {
            emitEffect(BrowserEvent.Reload)
            windowManager.reload(windowId)
        }
    }

    fun showProgressBar(progress: Int) { runIfActive { emitEffect(BrowserEvent.ShowProgress(progress)) } }

    fun onSearchClicked() { runIfActive { emitEffect(BrowserEvent.Search) } }

    /**
     * Clears the loading flag and enables the page with the pair (true, false), the reverse of the
     * home render.
     */
    fun showWebPage() {
        runIfActive {
            loadingFlow.update { false }
            pageManager.setEnabled(windowId, true, false)
            emitEffect(BrowserEvent.ShowPage)
        }
    }

    /**
     * prepareNewTab runs before NewTab reaches the view; onNewTab sends NewTab without it.
     */
    fun onAddTabClicked() {
        runIfActive {
            settings.prepareNewTab()
            emitEffect(BrowserEvent.NewTab)
        }
    }

    fun onOpenRequest(request: WebRequest) { settings.openRequest(request) }

    fun openUrlInNewWindow(url: String, forceNew: Boolean, background: Boolean) {
        windowActions.open(windowId, url, forceNew, background)
    }

    /**
     * ClearInput goes out before HideKeyboard, and neither goes out for an inactive window.
     */
    fun clearInput() {
        runIfActive {
            emitEffect(BrowserEvent.ClearInput)
            emitEffect(BrowserEvent.HideKeyboard)
        }
    }

    fun onCancelRequest(request: WebRequest) { windowActions.cancelRequest(windowId, request) }

    fun exitBrowser() { settings.exit() }

    /**
     * No text is passed to submitQuery; Submitted follows the request, as in onAction.
     */
    private fun onEnter() {
        windowManager.submitQuery(windowId)
        emitEffect(BrowserEvent.Submitted)
    }

    // --- Calls of the window fragment ---

    /** The comparator windows are told apart with (see equivalenceCheckerReference). */
    internal val equivalenceChecker: ItemIdComparator get() = itemIdComparator

    fun getBrowserState(): Flow<WindowsState> = stateFlow

    /**
     * The commandFlow property already compiles to getCommandFlow(), so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("commandFlowOfWindow")
    fun getCommandFlow(): Flow<BrowserEvent> = commandFlow

    fun getLoadingFlow(): Flow<Boolean> = isLoading

    /** The home-page tiles. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("tilesFlow")
    fun getStateFlow(): Flow<List<Bookmark>> = sites as Flow<List<Bookmark>>

    fun onAddressKey(keyCode: Int, event: KeyEvent) = onKeyPressed(keyCode, event)

    fun onAddressTextChanged(focused: Boolean, text: CharSequence?) = onTextInput(focused, text)

    /**
     * hasInput is true only for non-empty text.
     */
    fun onAddressFocusChange(focused: Boolean, text: CharSequence?) =
        onFocusChanged(focused, !text.isNullOrEmpty())

    fun onTileClick(bookmark: Bookmark) = onAction(bookmark)

    /**
     * A page of the visible WebView started loading: its url and forward history are recorded. A
     * web page can always go back (to the home page or an earlier page).
     */
    fun onFileDownload(url: String?, visible: Boolean, canGoForward: Boolean) {
        // Opens the url with forceNew true and background taken from canGoForward; a null, blank
        // or invisible url does nothing.
        if (url != null && visible && !url.isBlankUrl()) windowActions.open(windowId, url, true, canGoForward)
    }

    /** Bottom-bar forward: only with forward history. */
    fun onRetry(canGoBack: Boolean, canGoForward: Boolean, url: String?) {
        // canGoBack and url are not used; Navigate is sent only with forward history and only for
        // the active window.
        if (canGoForward) runIfActive { emitEffect(BrowserEvent.Navigate) }
    }

    /** Bottom-bar new tab. */
    fun onShow() = onAddTabClicked()

    /** The window list opens, or the user taps away from the address: editing ends. */
    fun onMenuClick() = clearInput()

    /** Bottom-bar menu: the options popup, anchored on the view with anchorId. */
    fun onSelect(anchorId: Int) = showProgressBar(anchorId)

    /** Bottom-bar reload. */
    fun onError() = onRefresh()

    /** Fullscreen video hides the bottom bar until it ends. */
    fun onFullscreenShown() = enableIncognito()

    fun onFullscreenHidden() = disableIncognito()

    /** The page reports its progress; its url is recorded when the page starts (onFileDownload). */
    @Suppress("UNUSED_PARAMETER")
    fun onProgressReported(progress: Int, url: String?) = onProgressChanged(progress)

    /** The page was shown: the window list gets its new screenshot. */
    fun onContentShown(screenshot: WebRequest) = onCancelRequest(screenshot)

    /** The window goes to the background: its WebView state is saved with its screenshot. */
    fun submitForm(state: Map<String, Any?>, screenshot: WebRequest) {
        // Forwards the map and screenshot to handleRequest with this window's id, the same target
        // as onRequest.
        windowActions.handleRequest(windowId, state, screenshot)
    }

    /** The window came to the front: it becomes the selected one. */
    fun onTabClosed() = onWindowSelected()

    /** The home tiles were laid out: the window list gets their screenshot. */
    fun onLayoutReady(screenshot: WebRequest) = onCancelRequest(screenshot)

    /** The go button of the address bar submits like Enter. */
    fun onForwardClick() = onEnter()

    /**
     * Same as onMenuClick: clears input and hides the keyboard when the window is active.
     */
    fun onBottomBarClick() = clearInput()

    /** The store asks the shown window to resume its WebView. */
    fun onWindowChanged() = runIfActive { emitEffect(BrowserEvent.Loaded) }

    /** The keyboard was hidden while the address had focus: the focus goes too. */
    fun onAddressFocusEvent(keyboardVisible: Boolean, hasFocus: Boolean) {
        // Any other combination of the two flags, or an inactive window, does nothing.
        if (!keyboardVisible && hasFocus) runIfActive { emitEffect(BrowserEvent.HideKeyboard) }
    }
}
