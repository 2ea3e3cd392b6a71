/*
 * Marker interface that makes an Action usable as a trace scope; it adds no members of its own.
 */
package app.command;

import flow.state.Action;

public interface TraceScope extends Action {
}
