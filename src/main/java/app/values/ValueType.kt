/*
 * Combines the conditional and simple branches, both built on the same option serializer, into one
 * Value serializer. The selectors list the conditional branch first. When encoding, the
 * OptionSource subtype picks the branch: Conditional goes to the conditional definition and Simple
 * to the simple one.
 */
package app.values

import app.resolve.OptionSource
import kotlinx.serialization.KSerializer
import selectors.DiscriminatedSerializer

object ValueType {
    fun createValueDefinition(optionType: KSerializer<Any?>): KSerializer<Any?> {
        val conditionalValueDefinition = ConditionalValueType.createConditionalValueDefinition(optionType)

        val simpleValueDefinition = SimpleValueType.createSimpleValueDefinition(optionType)

        return DiscriminatedSerializer(
            tag = "Value",
            selectors = listOf(
                conditionalValueDefinition,
                simpleValueDefinition
            ),
            selectSerializer = { option: OptionSource<*> ->
                when (option) {
                    is OptionSource.Conditional -> conditionalValueDefinition
                    is OptionSource.Simple -> simpleValueDefinition
                }
            }
        )
    }
}
