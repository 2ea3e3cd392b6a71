/*
 * Supplies the flow for the StoreListener event, which reads one value from each injected source
 * in turn and builds one ShowAdsRequestMessage from them.
 */
package app.events

import adloader.Context2
import app.analytics.ShowAdsRequestMessage
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import user.Logger2

object StoreListener : AppEventListener {
    class Provider(
        private val store: Context2,
        private val cache: Logger2
    ) : FlowProvider<Action> {
        // Emits a single message built from the first value of each source.
        fun buildFlow(listener: StoreListener): Flow<ShowAdsRequestMessage> =
            flow {
                // first() suspends until the source yields a value; an empty source throws
                // instead, so nothing is emitted.
                val isVip = cache.invoke().first()
                val platform = store.invoke().first()
                emit(ShowAdsRequestMessage(isVip, platform))
            }

        override fun createFlow(action: Action): Flow<ShowAdsRequestMessage> =
            buildFlow(action as StoreListener)
    }
}
