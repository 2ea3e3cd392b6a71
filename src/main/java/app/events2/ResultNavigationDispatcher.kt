/*
 * Logs each event at debug level, then routes it by concrete type. Regular commands, default
 * events and screen exits go to processors with the plain destination. WithResult instead hands
 * its typed destination and its result to a typed sink.
 */
package app.events2

import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class ResultNavigationDispatcher(
    private val defaultHandler: AsyncProcessor,
    private val regularHandler: SyncProcessor,
    private val withResultHandler: TypedSink,
    private val exitHandler: StreamProcessor,
    private val storeHandler: UnitSink,
) : Dispatcher {

  override fun dispatch(event: EventProvider, parameters: ParametersSource) {
    val level = LogLevel.DEBUG
    val tags = MessagePrefix.NoPrefix
    val message: (LogContext) -> LogMessage = { LogMessage.Text("Handling $event") }
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    if (logger != null) {
      logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
    }
    // Only WithResult carries a TypedEvent; the other branches take any Event.
    val actualEvent = event.event
    // An event matching no branch, including any ScreenEvent that is not Exit, is logged and then
    // dropped.
    when (event) {
      is NavigationCommand.Regular -> regularHandler.process(actualEvent, parameters)
      is NavigationCommand.WithResult -> withResultHandler.onEvent(event.event, event.result, parameters)
      is DefaultEvent -> defaultHandler.process(actualEvent, parameters)
      is ScreenEvent.Exit -> exitHandler.process(actualEvent,parameters)
    }
  }
}
