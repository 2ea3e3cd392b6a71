/*
 * Produces subscribe-button state messages for NoOpCommand. The handler invokes Logger2 to get a
 * flow of boolean flags and, for each flag, either emits a NONE design or emits configs obtained
 * by syncing SubscribeButtonKey from FlowRepository. transformLatest cancels the inner flow of the
 * previous flag when a new one arrives, so only the newest flag drives emissions.
 */
package analytics.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import flow.state.Action
import flow.state.FlowProvider
import app.subscribe.SubscribeButtonConfig
import app.subscribe.SubscribeButtonDesign
import app.menu.config.MenuFeature as SubscribeButtonKey
import user.Logger2
import app.requests.OnSubscribeButtonStateReceivedMsg
import app.feature.FlowRepository
import app.feature.sync

public object NoOpCommand : Command {

    public class CommandHandler(
        private val source: FlowRepository,
        private val flowProvider: Logger2
    ): FlowProvider<NoOpCommand> {
        override fun createFlow(a: NoOpCommand): Flow<Any?> {
            // A set flag forces the NONE design; otherwise the synced config is followed.
            return flowProvider.invoke().transformLatest { flag ->
                emitAll(flow {
                    if (flag) {
                        this.emitNone()
                    } else {
                        dispatch()
                    }
                })
            }
        }

        /**
         * Both the flag branch and the second sync callback use this, so the hidden state is
         * always sent as the same message.
         */
        private suspend fun FlowCollector<Any?>.emitNone() {
            emit(OnSubscribeButtonStateReceivedMsg(SubscribeButtonConfig(SubscribeButtonDesign.NONE)))
        }

        /**
         * Passes two callbacks to sync: the first emits the config it receives, and the second
         * ignores its config and emits NONE instead.
         */
        private suspend fun FlowCollector<Any?>.dispatch() {
            source.sync(
                SubscribeButtonKey,
                { config: SubscribeButtonConfig ->
                    emit(OnSubscribeButtonStateReceivedMsg(config))
                },
                { _: SubscribeButtonConfig ->
                    emitNone()
                }
            )
        }
    }
}
