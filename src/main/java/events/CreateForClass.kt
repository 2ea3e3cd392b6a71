package events

import android.content.Intent
import app.events2.Dispatcher
import app.events2.Event
import kotlin.reflect.KClass

/** Launches [kClass] through an intent [configure] may adjust (see [event.dispatch.createForClass]). */
fun createForClass(
    kClass: KClass<*>,
    configure: (Event, Intent) -> Intent = { _, intent -> intent }
): Dispatcher = event.dispatch.createForClass(kClass, configure)
