package app.dynamiccontent.view

import app.ui.units.DpBase
import app.ui.units.DpKt

/**
 * Default sizes of dynamic elements.
 */
object DpDefaults {

    /** Stroke width of a circular progress indicator: 4dp, the Material indicator thickness. */
    fun default(): DpBase = DpKt.toDp(4)
}
