package app.view.constraintlayout

import app.resolve.Bias
import app.ui.units.DpBase
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The start/end counterpart of TwoHorizontalAnchorsLink.
 */
@Serializable
data class TwoVerticalAnchorsLink(
    @Contextual val start: VerticalAnchor,
    @Contextual val end: VerticalAnchor,
    @Contextual val startMargin: DpBase = defaultMargin,
    @Contextual val endMargin: DpBase = defaultMargin,
    @Contextual val startGoneMargin: DpBase = defaultMargin,
    @Contextual val endGoneMargin: DpBase = defaultMargin,
    @Contextual val bias: Bias = defaultBias,
) : ConstraintLink()

/**
 * The absoluteLeft/absoluteRight counterpart of TwoHorizontalAnchorsLink.
 */
@Serializable
data class TwoVerticalAbsoluteAnchorsLink(
    @Contextual val absoluteLeft: VerticalAbsoluteAnchor,
    @Contextual val absoluteRight: VerticalAbsoluteAnchor,
    @Contextual val absoluteLeftMargin: DpBase = defaultMargin,
    @Contextual val absoluteRightMargin: DpBase = defaultMargin,
    @Contextual val absoluteLeftGoneMargin: DpBase = defaultMargin,
    @Contextual val absoluteRightGoneMargin: DpBase = defaultMargin,
    @Contextual val bias: Bias = defaultBias,
) : ConstraintLink()
