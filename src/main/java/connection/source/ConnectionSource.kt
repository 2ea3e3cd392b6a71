package connection.source

import flow.state.Action

/**
 * A server-list command that reads one value from its source ([WifiSource], [CellularSource]);
 * [SourceRouter] runs it.
 */
sealed interface ConnectionSource : Action
