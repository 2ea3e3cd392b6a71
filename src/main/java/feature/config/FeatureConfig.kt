/*
 * Serializable pair of an enablement Expression, serialized contextually and defaulting to
 * EmptyTag.INSTANCE, with a typed extra payload.
 */
package feature.config

import app.outcome.EmptyTag
import app.outcome.Expression
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FeatureConfig<T>(
    @Contextual
    val isEnabled: Expression = EmptyTag.INSTANCE,
    val extra: T
) {
    companion object
}
