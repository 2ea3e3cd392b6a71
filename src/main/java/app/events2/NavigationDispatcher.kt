/*
 * Logs each incoming event at debug level, then routes its destination event to one of three
 * processors chosen by the provider's type.
 */
package app.events2

import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class NavigationDispatcher(
    private val fallbackHandler: AsyncProcessor,
    private val regularHandler: SyncProcessor,
    private val resultHandler: StreamProcessor,
) : Dispatcher {

  override fun dispatch(event: EventProvider, parameters: ParametersSource) {
    val level = LogLevel.DEBUG
    val tags = MessagePrefix.NoPrefix
    val message: (LogContext) -> LogMessage = { LogMessage.Text("Handling $event") }
    // The logger is kept only when debug output is enabled, so the message text is built only in
    // that case.
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    if (logger != null) {
      logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
    }
    val destination = event.event
    // Branches are checked in order; a provider matching none of them is logged but not processed.
    when (event) {
      is NavigationCommand -> regularHandler.process(destination, parameters)
      is DefaultEvent -> fallbackHandler.process(destination, parameters)
      is ScreenEvent -> resultHandler.process(destination, parameters)
    }
  }
}
