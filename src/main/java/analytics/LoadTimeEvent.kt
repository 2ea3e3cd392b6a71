package analytics

/**
 * A "load_time" trace of [block], with the item_id attribute set to [name].
 */
fun loadTimeEvent(name: String, block: suspend EventSink.() -> Unit): TraceData =
    TraceData.createWithAttribute(
        StringValidator.validateName("load_time"),
        ResultParam.FACTORY.create(KeyValidator.validateKey("item_id"), AnalyticsStringData.validate(name)),
        block,
    )
