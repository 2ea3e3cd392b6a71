package app.startup

import kotlinx.coroutines.flow.Flow

/**
 * A flag read as a flow; StartupGate skips the launch when its first value is true.
 */
fun interface BooleanFlowSource {
    operator fun invoke(): Flow<Boolean>
}
