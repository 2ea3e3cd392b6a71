/*
 * Turns an Expression into a Flow<Boolean>. A BinaryCondition goes to a lazily built
 * ConsentFlowMapper, which is given this handler as its source. A NullResult goes to the first
 * registered FlowProvider whose KClass accepts it. Either flow then drops consecutive equal values
 * and logs each emitted result at debug level.
 */
package app.content

import app.outcome.BinaryCondition
import app.outcome.Expression
import app.outcome.NullResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags
import kotlin.reflect.KClass

internal class ConditionHandler(
    private val conditionWatcherMapping: List<Pair<KClass<out NullResult>, FlowProvider>>,
) : FlowSource {

    /**
     * Built only when the first BinaryCondition arrives; LazyThreadSafetyMode.NONE means no lock
     * is taken around that first creation.
     */
    private val conditionCompiler by lazy(LazyThreadSafetyMode.NONE) {
        ConsentFlowMapper(
            source = this,
        )
    }

    override fun observe(
        condition: Expression,
    ): Flow<Boolean> {
        debugLog {
            "invoke $condition"
        }

        return when (condition) {
            is BinaryCondition -> conditionCompiler.mapToFlow(
                condition = condition,
            )

            is NullResult -> {
                // The list order decides the match because the first entry wins, so an earlier
                // entry for a supertype hides later, more specific ones; no match throws.
                val conditionHandlingUseCase =
                    this.conditionWatcherMapping.firstOrNull {
                        val watcherKClass = it.first

                        // isInstance also accepts subclasses, so an entry keyed by NullResult
                        // itself would match every NullResult condition.
                        watcherKClass.isInstance(
                            value = condition,
                        )
                    }?.second
                        ?: throw IllegalArgumentException(
                            "Condition handling usecase for $condition is not available. Did you forget to register it?",
                        )

                conditionHandlingUseCase.observe(
                    condition,
                )
            }
            else -> throw IllegalArgumentException("$condition")
        }.distinctUntilChanged()
            .onEach {
                // Runs after distinctUntilChanged, so a result repeated several times in a row is
                // logged only once.
                debugLog {
                    "$condition result $it"
                }
            }
    }

    // Logs only when the logger accepts the debug level.
    private fun debugLog(
        producer: () -> String,
    ) {
        // The early return means the message producer is never called while debug logging is off.
        val logger = Logger2
            .current()
            .takeIf { it.isLoggable(LogLevel.DEBUG) }
            ?: return

        logger.log(
            LogLevel.DEBUG,
            MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)),
            LogMessage.Text(
                message = producer(),
            ),
        )
    }
}
