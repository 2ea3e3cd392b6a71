package navdestinations

import android.app.Activity
import android.content.Intent
import app.events2.Dispatcher
import app.events2.Event
import event.dispatch.createForClass
import event.dispatch.createWithObserver
import event.launch.fragmentLauncher
import navfragments.FragmentDefinition
import kotlin.reflect.KClass

/**
 * Shows the fragment of [definition] in the host's container, on the back stack under its class
 * name; closing it pops the back stack.
 */
fun <E : Event> flow(definition: FragmentDefinition<E>, tag: String = definition.kClass.java.name): Dispatcher =
    createWithObserver(asyncProcessor = fragmentLauncher(definition.kClass, tag, definition.factory))

/**
 * Starts this activity for the event; [configure] fills the intent from the event.
 */
@Suppress("UNCHECKED_CAST")
fun <E : Event> KClass<out Activity>.activityDefinition(configure: (E, Intent) -> Intent): Dispatcher =
    createForClass(this) { event, intent -> configure(event as E, intent) }
