/*
 * Models a vertical span between a top and a bottom horizontal anchor, each with its own margin
 * and gone margin, plus a bias. Unset values fall back to defaultMargin and defaultBias.
 */
package app.view.constraintlayout

import app.resolve.Bias
import app.ui.units.DpBase
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name is the type tag for this class, whatever its Kotlin package. Contextual
 * fields need serializers registered in the serializers module.
 */
@Serializable
@SerialName("com.example.base.dynamiccontent.domain.entity.view.constraintlayout.TwoHorizontalAnchorsLink")
data class TwoHorizontalAnchorsLink(
	@Contextual val top: HorizontalAnchor,
	@Contextual val bottom: HorizontalAnchor,
	@Contextual val topMargin: DpBase = defaultMargin,
	@Contextual val bottomMargin: DpBase = defaultMargin,
	@Contextual val topGoneMargin: DpBase = defaultMargin,
	@Contextual val bottomGoneMargin: DpBase = defaultMargin,
	@Contextual val bias: Bias = defaultBias,
) : ConstraintLink()
