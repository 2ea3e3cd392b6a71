package ui.dynamic

import app.action.Payload

/** The payload a dynamic action runs with: it resolves texts through [context]. */
fun createActionContext(context: DynamicContext): Payload = context.observeAsString()
