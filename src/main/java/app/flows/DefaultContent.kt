package app.flows

import app.command.TraceNames
import app.dynamic.content.DynamicContentRef

/** The empty content reference used when the subscription banner has no config. */
internal fun defaultCountry(): DynamicContentRef = TraceNames.getEmptyTag()
