package app.view.constraintlayout

import app.resolve.Bias
import app.ui.units.Dp
import app.ui.units.DpBase

/**
 * The side of the constrained view that a link starts from: one of the side enums or the baseline.
 */
sealed interface AnchorSide

/** The single baseline side; written as "baseline". */
object BaselineSide : AnchorSide {
    val primary: BaselineSide get() = this
}

/** Holds the baseline side constant that BaselineHolder serializes as "baseline". */
object BaselineDefaults {
    val value: BaselineSide get() = BaselineSide
}

/** Zero margin, the default of every link margin and gone margin. */
fun defaultDp(): Dp = Dp(0f)

val defaultMargin: DpBase get() = defaultDp()

/** Centered between the two anchors. */
val defaultBias: Bias get() = Bias(0.5f)

/** The reference a constraint names by its id text, e.g. "parent" or "title". */
fun createRef(id: String): ConstraintLayoutRef = ConstraintLayoutRef(id)

fun ConstraintRefNames(id: String): ConstraintLayoutRef = createRef(id)

fun String.toIdValue(): ConstraintLayoutRef = createRef(this)

/** A link from [side] of the view to [anchor], with optional margins. */
fun <T1 : AnchorSide, T2 : Anchor> anchorableLink(
    side: T1,
    anchor: T2,
    margin: DpBase = defaultMargin,
    goneMargin: DpBase = defaultMargin,
): SingleAnchorLink<T1, T2> = SingleAnchorLink(side, anchor, margin, goneMargin)
