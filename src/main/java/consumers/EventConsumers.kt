package consumers

import flow.state.ConsumedEvent
import flow.state.EventConsumer

/**
 * Clears a pending event: whatever was held (or nothing), the result has nothing left to consume.
 */
fun EventConsumer?.reset(): EventConsumer = ConsumedEvent.instance
