/*
 * Models one side bound to one anchor, with a margin and a gone margin that both default to
 * defaultMargin.
 */
package app.view.constraintlayout

import app.ui.units.DpBase
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extends Anchorable directly rather than ConstraintLink, so it sits outside that sealed
 * hierarchy.
 */
@Serializable
@SerialName("com.example.base.dynamiccontent.domain.entity.view.constraintlayout.SingleAnchorLink")
data class SingleAnchorLink<T1 : AnchorSide, T2 : Anchor>(
    val side: T1,
    val anchor: T2,
    @Contextual val margin: DpBase = defaultMargin,
    @Contextual val goneMargin: DpBase = defaultMargin,
) : Anchorable()
