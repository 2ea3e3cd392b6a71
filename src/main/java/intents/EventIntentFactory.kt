/*
 * Creates an Intent aimed at kClass from the given activity, then has block fill it from the
 * Event.
 */
package intents

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.events2.Event
import kotlin.reflect.KClass

internal class EventIntentFactory(
    private val kClass: KClass<*>,
    private val block: (Event, Intent) -> Intent,
) : (Event, FragmentActivity) -> Intent {

    override fun invoke(
        event: Event,
        activity: FragmentActivity,
    ): Intent {
        val intent = Intent(activity, kClass.java)
        // The caller receives whatever block returns, which need not be the intent created above.
        return block(event, intent)
    }
}
