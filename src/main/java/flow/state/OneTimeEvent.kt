package flow.state

/**
 * Class that is responsible for making certain [content] available for consuming one time.
 * In other words this class' [consume] method is not going to pass [content] again if it's already been invoked with the same [scope]
 *
 * @property [content] is the object that will be returned for later consuming
 */
class OneTimeEvent @JvmOverloads constructor(
    val content: Any?,
    private val previousEvent: EventConsumer = ConsumedEvent.instance
) : EventConsumer {

    /**
     * Lazy, so an event that is never consumed allocates no set.
     */
    private val consumedScopes: HashSet<Any> by lazy { HashSet() }

    override fun consume(scope: Any, consumeFunc: (Any?) -> Any?) {
        // The earlier chain is drained first, so older content reaches consumeFunc before this
        // one.
        previousEvent.consume(scope, consumeFunc)
        if (!isConsumed(scope)) {
            // The scope is marked before the callback, so content still counts as consumed even if
            // consumeFunc throws.
            consumedScopes.add(scope)
            consumeFunc(content)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OneTimeEvent
        if (content != other.content) return false
        if (previousEvent != other.previousEvent) return false
        // Consumption state is part of equality, so the same content with different consumed
        // scopes is unequal.
        if (consumedScopes != other.consumedScopes) return false
        return true
    }

    override fun toString(): String {
        return "OneTimeEvent(content=$content, previousEvent=$previousEvent, consumedScopes=$consumedScopes)"
    }

    /**
     * Checks whether content has been consumed in the [scope] or not
     */
    fun isConsumed(scope: Any): Boolean {
        return consumedScopes.contains(scope)
    }

    override fun hashCode(): Int {
        // Uses only content, which stays consistent with equals because equal events have equal
        // content.
        return content?.hashCode() ?: 0
    }
}
