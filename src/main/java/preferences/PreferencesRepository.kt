package preferences

import app.browser.ui.R
import app.browser2.NavigationState
import app.browser2.TopBarState
import app.browser2.WindowKey
import app.browser2.WindowState
import app.resources2.ResourceProvider
import app.tabs.TabFactory

/**
 * Builds browser windows: every new or reset window is a home window titled with R.string.home_title.
 */
class PreferencesRepository(
    private val storage: PreferencesStorage,
    private val resources: ResourceProvider,
) : TabFactory {

    override fun newTab(): WindowState = homeWindow(storage.nextWindowId(), TopBarState.defaultState)

    override fun createTab(id: Long, enabled: Boolean): WindowState =
        homeWindow(id, TopBarState(isTopBarVisible = enabled, isCloseButtonVisible = !enabled))

    override fun resetTab(id: Long): WindowState = homeWindow(id, TopBarState.defaultState)

    /**
     * The picture of a home window in the window list: one white ARGB_8888 pixel (width 1,
     * height 1), which the list stretches over the item.
     */
    override fun newEntry(): WindowKey = WindowKey(1, 1, ByteArray(4) { 0xFF.toByte() })

    override fun save(key: WindowKey) = storage.save(key)

    private fun homeWindow(id: Long, topBarState: TopBarState): WindowState =
        WindowState.HomeWindow(
            id = id,
            title = resources.getString(R.string.home_title),
            topBarState = topBarState,
            bottomBarState = NavigationState.initial(),
        )
}
