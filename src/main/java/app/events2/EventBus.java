/*
 * Accepts event providers and exposes a Flow selected by event class.
 */
package app.events2;

import kotlin.reflect.KClass;

public interface EventBus {
    void subscribe(EventProvider event);

    kotlinx.coroutines.flow.Flow flowOf(KClass eventType);
}
