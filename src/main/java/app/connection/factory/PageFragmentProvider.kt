package app.connection.factory

import androidx.fragment.app.Fragment
import app.browser2.WindowState

/** Creates the page fragment shown for one browser window (tab) in the pager. */
fun interface PageFragmentProvider {
    fun create(window: WindowState): Fragment
}
