/*
 * Marks app event listeners as a kind of flow Action.
 */
package app.events;

import flow.state.Action;

public interface AppEventListener extends Action {
}
