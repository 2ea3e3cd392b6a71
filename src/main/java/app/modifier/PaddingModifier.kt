/*
 * Serializable padding modifier holding one DpBase per side; shorthand constructors spread one or
 * two values over all four sides, and init rejects negative sides.
 */
package app.modifier

import app.ui.units.Dp
import app.ui.units.DpBase
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.base.dynamiccontent.domain.entity.modifier.PaddingModifier")
data class PaddingModifier(
	@Contextual val start: DpBase = DefaultSpecHolder.getDefaultSpec(),
	@Contextual val top: DpBase = DefaultSpecHolder.getDefaultSpec(),
	@Contextual val end: DpBase = DefaultSpecHolder.getDefaultSpec(),
	@Contextual val bottom: DpBase = DefaultSpecHolder.getDefaultSpec()
) : BaseGraphicsModifier() {
	/**
	 * Start is reused for end and top for bottom, so (4, 8) gives start 4, top 8, end 4, bottom 8.
	 */
	constructor(
		start: DpBase,
		top: DpBase
	) : this(start = start, top = top, end = start, bottom = top)

	constructor(
		all: DpBase
	) : this(start = all, top = all, end = all, bottom = all)

	init {
		// Any side that is negative and is not Dp.unspecified makes require throw
		// IllegalArgumentException.
		require((start.value >= 0F || start == Dp.Companion.unspecified)
				&& (top.value >= 0F || top == Dp.Companion.unspecified)
				&& (end.value >= 0F || end == Dp.Companion.unspecified)
				&& (bottom.value >= 0F || bottom == Dp.Companion.unspecified))
		{ "Padding must be non-negative" }
	}
}
