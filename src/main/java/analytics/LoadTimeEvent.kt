package analytics

/**
 * A "load_time" trace of [block], with the item_id attribute set to [name].
 */
fun <T> loadTimeEvent(name: String, block: suspend EventSink.() -> T): TraceResult<T> =
    TraceResult.createWithExtras(
        StringValidator.validateName("load_time"),
        TraceExtras.validateExtras(listOf(ResultParam.FACTORY.create(KeyValidator.validateKey("item_id"), AnalyticsStringData.validate(name)))),
        block,
    )
