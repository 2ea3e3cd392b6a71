package ads

import adevents.AdEvent
import app.events2.DefaultEvent
import app.events2.DispatchBuildersKt

/**
 * Asks the host to initialise AdMob before the banner loads its first ad unit.
 */
object InitializeAdMob : AdEvent {
    /**
     * This request wrapped for the navigator (DispatchBuildersKt.createThird).
     */
    fun createThird(): DefaultEvent = DispatchBuildersKt.createThird(this)
}
