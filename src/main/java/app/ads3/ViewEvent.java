/*
 * Groups the event types EventRouter routes under the Action type.
 */
package app.ads3;

import flow.state.Action;

public interface ViewEvent extends Action {
}
