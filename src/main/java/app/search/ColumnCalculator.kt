/*
 * Works out how many tiles fit across a screen width from the tile, margin and padding dimensions
 * in the ResourceProvider, never more than five.
 */
package app.search

import app.resources2.ResourceProvider

class ColumnCalculator(
    private val metrics: ResourceProvider,
) {
    fun calculateColumns(screenWidth: Int): Int {
        val tileRequiredDp = metrics.getDimension(R.dimen.portal_tile_width) + metrics.getDimension(R.dimen.portal_tile_margin) * 2
        val horizontalPaddingTotal = metrics.getDimension(R.dimen.portal_grid_padding) * 2
        val availableWidth = screenWidth - horizontalPaddingTotal
        // Integer division, e.g. width 1080 less padding 2×16 = 1048 over tile 100 plus margins
        // 2×8 = 116 gives 9, capped to 5.
        val raw = (availableWidth / tileRequiredDp)
        return raw.coerceAtMost(5)
    }

    companion object
}
