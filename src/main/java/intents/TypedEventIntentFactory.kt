/*
 * Creates an Intent aimed at kClass from the given activity, then has block fill it from the
 * TypedEvent.
 */
package intents

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.events2.TypedEvent
import kotlin.reflect.KClass

internal class TypedEventIntentFactory(
    private val kClass: KClass<*>,
    private val block: (TypedEvent, Intent) -> Intent,
) : (TypedEvent, FragmentActivity) -> Intent {

    override fun invoke(
        event: TypedEvent,
        activity: FragmentActivity,
    ): Intent {
        val intent = Intent(activity, kClass.java)
        // The caller receives whatever block returns, which need not be the intent created above.
        return block(event, intent)
    }
}
