/*
 * Supplies the pager with one browser window fragment per window, handing only the window's id to
 * the fragment factory.
 */
package windows

import androidx.fragment.app.Fragment
import app.browser.window.BrowserWindowFragment
import app.browser2.WindowState
import app.connection.factory.PageFragmentProvider

/** One BrowserWindowFragment per window of the pager. */
class WindowsAdapter : PageFragmentProvider {
    override fun create(window: WindowState): Fragment = BrowserWindowFragment.newInstance(window.id)
}
