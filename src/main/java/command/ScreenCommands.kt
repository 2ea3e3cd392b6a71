package command

import analytics.AnalyticsRequest
import app.command.LoadScreenHandler
import app.command.ObserveScreenHandler
import app.command.TracedSpan
import app.feature.FlowRepository
import app.nativead.usecase.ObserveScreenUseCase

/** The trace-span command of the full-screen native ad; its handler is [TracedSpan.Builder]. */
object TraceSpanCmd {
    fun Handler(analyticsRequest: AnalyticsRequest): TracedSpan.Builder = TracedSpan.Builder(analyticsRequest)
}

/** The subscription banner load command, [LoadScreenHandler]. */
object LoadScreenCmd {
    fun Handler(repository: FlowRepository): LoadScreenHandler.Factory = LoadScreenHandler.Factory(repository)
}

/** The screen observe command, [ObserveScreenHandler]. */
object ObserveScreenCmd {
    fun Handler(source: ObserveScreenUseCase): ObserveScreenHandler.Factory = ObserveScreenHandler.Factory(source)
}
