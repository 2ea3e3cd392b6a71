package app.action

import app.outcome.OptionalValue
import app.text.StringSource

/** A tap on the view runs [action]; its label is read out by accessibility services. */
data class ClickProperty(val action: AccessibilityAction<Action>) : SemanticsBase()

/** The content description of the view. */
data class TextComponent(val text: StringSource) : SemanticsBase()

/** A property that applies only while the condition of [value] holds. */
data class UnresolvedProperty(val value: OptionalValue<SemanticsBase>) : SemanticsBase()
