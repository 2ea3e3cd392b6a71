/*
 * Serializable pairing of an action of any type with a label, which needs a contextual serializer
 * and defaults to StringSource.default.
 */
package app.action

import app.text.StringSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.semantics.AccessibilityAction")
data class AccessibilityAction<T>(
    @Contextual
    val label: StringSource = StringSource.default,
    val action: T,
)
