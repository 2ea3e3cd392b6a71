package messages

/** A message handed to the action processor (see app.dispatch2.ActionSink). */
interface Message

/** How a [Message] is to be dispatched. */
interface MessageOptions
