/*
 * Opens BrowserActivity through the navigation route from a bare host activity and drives it with
 * pages from a local HTTP server. Tests cover the address bar, opening and swiping away windows,
 * back, forward and reload, the options popup, full-screen video and keeping history across
 * recreation. The screen is built lazily on first use and read through whichever window fragment
 * is resumed, so each helper works on the window shown. Helpers wait with host.passTime after each
 * action before reading the WebView's shadow.
 */
package com.quarato.feature.browser.presentation.browser

import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.browser.window.BrowserWindowFragment
import app.events2.DispatchBuildersKt
import app.events2.EventBus
import com.quarato.feature.serverlist.presentation.ServerListActivity
import com.sun.net.httpserver.HttpServer
import fragment.host.FragmentHostConfig
import garmerio.free.vpn.unblock.proxy.R
import java.net.InetSocketAddress
import navigation.NavigationEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser, opened through its route, with pages from this machine. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    /**
     * Port 0 lets the system pick a free port, which page reads back below. Every path answers 200
     * with no body.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        start()
    }
    private val page = "http://127.0.0.1:${server.address.port}/"

    @After
    fun tearDown() {
        server.stop(0)
        host.endApp()
    }

    /**
     * Built on first access and then kept, so the recreate test recreates the same controller the
     * other helpers read from.
     */
    private val screen by lazy {
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Subscribing NavigationEvents makes start launch the browser; that intent then builds the
        // screen.
        GlobalContext.get().get<EventBus> { parametersOf(FragmentHostConfig(host = start)) }
            .subscribe(DispatchBuildersKt.createThird(NavigationEvents))
        Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(start).nextStartedActivity).setup()
    }
    private val browser: BrowserActivity get() = screen.get()

    /**
     * single() fails unless exactly one window fragment is resumed.
     */
    private fun shownWindow() =
        browser.supportFragmentManager.fragments.filterIsInstance<BrowserWindowFragment>().single { it.isResumed }.requireView()

    private val web get() = shownWindow().findViewById<WebView>(R.id.webView)
    private val webView get() = shadowOf(web)

    /**
     * Returns the URL the WebView last loaded after Enter. It waits for a change from the URL
     * loaded before, so typing the address already loaded waits the full span and returns that
     * address unchanged.
     */
    private fun type(text: String): String? {
        val before = webView.lastLoadedUrl
        val address = shownWindow().findViewById<EditText>(R.id.addressBar)
        address.requestFocus()
        address.setText(text)
        // Lets the text change be handled before Enter is sent.
        host.passTime(2) { false }
        address.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        host.passTime(20) { webView.lastLoadedUrl != before }
        return webView.lastLoadedUrl
    }

    /** Pages a then b typed into the address bar, each kept in the WebView's history. */
    private fun visitAThenB() = listOf("a", "b").forEach { type(page + it); webView.pushEntryToHistory(page + it) }

    /**
     * Taps a view of the activity and lets its handling run before the caller reads the result.
     */
    private fun tap(id: Int) {
        browser.findViewById<View>(id).performClick()
        host.passTime(4) { false }
    }

    /** What the WebView reports when it has moved in its history. */
    private fun pageStarted() {
        // Calls the client by hand with the WebView's current URL, as a real page start would, so
        // state tied to page starts is updated.
        webView.webViewClient.onPageStarted(web, web.url, null)
        host.passTime(4) { false }
    }

    @Test
    fun aTypedAddressLoadsAndASearchTermBecomesASearch() {
        assertEquals(page + "a", type(page + "a"))
        // Text with a space is not taken as an address; it becomes a search, with the space
        // encoded as %20 in the query.
        assertEquals("https://google.com/search?q=local%20page", type("local page"))
    }

    @Test
    fun aCharacterDeletedInTheAddressBarIsGoneFromTheAddressLoaded() {
        val address = shownWindow().findViewById<EditText>(R.id.addressBar)
        address.requestFocus()
        address.setText(page + "ab")
        // Puts the cursor at the end so DEL removes the last character, b.
        address.setSelection(address.length())
        address.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        address.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        host.passTime(2) { false }
        assertEquals(page + "a", address.text.toString())
        val before = webView.lastLoadedUrl
        address.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        host.passTime(20) { webView.lastLoadedUrl != before }
        assertEquals(page + "a", webView.lastLoadedUrl)
    }

    @Test
    fun aSecondWindowOpensAndClosingOneLeavesOne() {
        tap(R.id.newTabButton)
        tap(R.id.windowsButton)
        val list = browser.findViewById<RecyclerView>(R.id.windowsRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)

        // The window list's swipe handling is the single ItemTouchHelper among its decorations.
        val swipe = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
        // Reads the callback from ItemTouchHelper's private mCallback field by reflection, so the
        // swipe can be sent without a touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe)
        (callback as ItemTouchHelper.Callback).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.UP)
        host.passTime(4) { false }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun backForwardAndReloadFollowTheHistory() {
        visitAThenB()

        tap(R.id.backButton)
        // Back moves the history to a; the page start after it must make the forward button
        // clickable.
        assertEquals(page + "a", web.url)
        pageStarted()
        assertTrue(browser.findViewById<View>(R.id.forwardButton).isClickable)

        tap(R.id.forwardButton)
        assertEquals(page + "b", web.url)
        pageStarted()
        // At b, the end of the history, forward is no longer clickable.
        assertFalse(browser.findViewById<View>(R.id.forwardButton).isClickable)

        tap(R.id.reloadButton)
        assertEquals(1, webView.reloadInvocations)
    }

    /** Taps the bottom bar's menu, then the row of the options popup. */
    private fun pick(item: Int) {
        browser.supportFragmentManager.findFragmentById(R.id.bottomBar)!!.requireView().findViewById<View>(R.id.menuButton).performClick()
        host.passTime(4) { false }
        val rows = shadowOf(browser.application).latestPopupWindow.contentView as ListView
        // Clicks the one row whose menu item has the given id; single() fails if none does.
        rows.performItemClick(null, (0 until rows.count).single { (rows.adapter.getItem(it) as MenuItem).itemId == item }, 0)
        host.passTime(4) { false }
    }

    @Test
    fun theOptionsPopupSharesOpensTheServerListAndGoesBackToTheApp() {
        pick(R.id.share)
        val share = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        pick(R.id.server_list)
        assertEquals(ServerListActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)

        pick(R.id.back_to_app)
        assertTrue(browser.isFinishing)
    }

    @Test
    fun fullScreenVideoCoversTheScreenWithoutTheBottomBarUntilItEnds() {
        // Takes the bar's parent, the container whose visibility full-screen mode switches.
        val bottomBar = browser.supportFragmentManager.findFragmentById(R.id.bottomBar)!!.requireView().parent as View
        val video = View(browser)
        var ended = false
        webView.webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { ended = true })
        host.passTime(4) { false }
        // While playing, the video view sits on the window's decor view, over everything else.
        assertEquals(browser.window.decorView, video.parent)
        assertEquals(View.GONE, bottomBar.visibility)

        webView.webChromeClient.onHideCustomView()
        host.passTime(4) { false }
        // Hiding must call the callback given with the view and take the view off the screen.
        assertTrue(ended)
        assertNull(video.parent)
        assertEquals(View.VISIBLE, bottomBar.visibility)
    }

    @Test
    fun aWindowsHistoryOutlivesTheScreensRecreation() {
        visitAThenB()

        // Recreates through the same controller. The window shown afterwards must still have b
        // loaded and a page to go back to.
        screen.recreate()
        host.passTime(10) { false }
        assertEquals(page + "b", web.url)
        assertTrue(web.canGoBack())
    }
}
