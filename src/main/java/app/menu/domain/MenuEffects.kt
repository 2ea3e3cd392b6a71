package app.menu.domain

import analytics.events.NoOpCommand
import app.feature.FlowRepository
import user.Logger2

/** Effects of the menu: following the subscribe button config (none for a subscribed user). */
object MenuEffects {

    @Suppress("FunctionName")
    fun Default(source: FlowRepository, vipState: Logger2): NoOpCommand.CommandHandler =
        NoOpCommand.CommandHandler(source, vipState)
}
