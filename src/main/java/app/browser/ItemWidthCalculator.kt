package app.browser

import app.resources2.ResourceProvider
import browser.R

class ItemWidthCalculator(
    private val resources: ResourceProvider
) {

    // Space left on each side when one item and its two margins are centered on screen.
    fun computeItemWidth(screenWidth: Int): Int {
        val itemWidth =
            resources.getDimension(R.dimen.window_item_width)
        val itemMargin =
            resources.getDimension(R.dimen.window_item_margin)
        // For example, a screen of 1080, a width of 600 and a margin of 20 give (1080 - 600 - 40)
        // / 2 = 220. The result is truncated and goes negative if the item is wider than the
        // screen.
        return (screenWidth - itemWidth - itemMargin * 2) / 2
    }
}
