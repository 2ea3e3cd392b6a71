package content.render

/** A rendered value of any type, available now or as a flow. */
typealias FlowResult = app.resolve.FlowResult<Any?>
