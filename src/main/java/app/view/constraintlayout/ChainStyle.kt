package app.view.constraintlayout

import kotlinx.serialization.Serializable

/**
 * How the space is distributed between and around the views of a chain.
 */
@Serializable
enum class ChainStyle { Spread, SpreadInside, Packed }
