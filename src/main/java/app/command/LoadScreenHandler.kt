/*
 * Defines a singleton command whose factory refreshes the subscription banner entry in a
 * FlowRepository and emits the resulting DynamicContentRef wrapped in an
 * OnShowSubscriptionBannerMsg. The flow emits once, after the refresh suspends and returns.
 */
package app.command

import app.dynamic.content.DynamicContentRef
import app.feature.FlowRepository
import app.nativead.messages.OnShowSubscriptionBannerMsg
import app.subscription.banner.SubscriptionBannerConfig
import app.subscription.banner.SubscriptionBannerKey
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Command that loads the subscription banner content and emits it.
 */
object LoadScreenHandler : Command {

    override fun toString(): String = commandName()

    class Factory(private val repository: FlowRepository) : FlowProvider<LoadScreenHandler> {
        override fun createFlow(command: LoadScreenHandler): Flow<Any?> = flow {
            emit(OnShowSubscriptionBannerMsg(source()))
        }

        // Refreshes SubscriptionBannerKey with refFn selecting nativeIntAdContent from the
        // SubscriptionBannerConfig and emptyTag() as the signature.
        private suspend fun source(): DynamicContentRef = repository.refresh(
            ref = SubscriptionBannerKey,
            refFn = { config: SubscriptionBannerConfig -> config.nativeIntAdContent },
            signatureFn = { emptyTag() },
        )
    }
}
