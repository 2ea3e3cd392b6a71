package app.ui.units

/**
 * A length: the raw float in the unit of the implementing type.
 */
interface Dimension {
    val value: Float
}
