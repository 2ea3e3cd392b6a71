/*
 * Abstract TypedEvent with no members of its own, so it cannot be instantiated directly.
 */
package app.ads.placement;

import app.events2.TypedEvent;

public abstract class BaseDestination implements TypedEvent {
}
