/*
 * Drives the SettingsActions, TabActions and PageActions from Koin, and reads the current
 * WindowsState from SettingsStore after each call. The state and ids getters read the store again
 * on every access, so each assertion sees the result of the actions before it. The windows list
 * starts with one window.
 */
package app.settings2

import app.browser2.WindowsState
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The browser's windows store and the actions that reduce it, as App binds them. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val koin get() = GlobalContext.get()
    /**
     * Resolved lazily, so Koin is asked only when a test body first uses it.
     */
    private val settings by lazy { koin.get<SettingsActions>() }
    private val tabs by lazy { koin.get<TabActions>() }

    @Suppress("UNCHECKED_CAST")
    private val state get() = (koin.get<SettingsStore>().state as StateFlow<WindowsState>).value
    private val ids get() = state.windows.map { it.id }

    @After
    fun tearDown() = host.endApp()

    @Test
    fun aNewWindowIsAddedAndOnlySelectingMakesItActive() {
        val first = state.activeWindowId
        // prepareNewTab appends a window but leaves the first one active; the switch is delivered
        // as a selectWindowEvent instead.
        settings.prepareNewTab()
        val added = ids.last()
        assertEquals(listOf(first, added), ids)
        assertEquals(first, state.activeWindowId)
        var switchedTo: Any? = null
        // consume hands the pending event's window id to the lambda, and that id must be the added
        // window's.
        state.selectWindowEvent.consume(Unit) { switchedTo = it }
        assertEquals(added, switchedTo)

        settings.selectWindow(added)
        assertEquals(added, state.activeWindowId)
    }

    @Test
    fun removingTheActiveWindowSelectsItsNeighbourAndAnotherKeepsTheSelection() {
        settings.prepareNewTab()
        settings.prepareNewTab()
        val (a, b, c) = ids
        // Removing a, which is not active, keeps c selected. Removing the active last window c
        // then moves the selection to its neighbour b.
        settings.selectWindow(c)
        tabs.removeItem(a)
        assertEquals(listOf(b, c), ids)
        assertEquals(c, state.activeWindowId)

        tabs.removeItem(c)
        assertEquals(listOf(b), ids)
        assertEquals(b, state.activeWindowId)
    }

    @Test
    fun topBarVisibilityChangesOnlyItsWindow() {
        settings.prepareNewTab()
        val other = state.windows[0].topBarState
        // The arguments are the window id, then whether the top bar shows and whether the close
        // button shows, as the assertion on window 1 reads them back.
        koin.get<PageActions>().setTopBarVisibility(ids[1], true, false)
        // The first window's top bar state is compared whole, so any change to it fails the test.
        assertEquals(other, state.windows[0].topBarState)
        assertEquals(true to false, state.windows[1].topBarState.let { it.isTopBarVisible to it.isCloseButtonVisible })
    }
}
