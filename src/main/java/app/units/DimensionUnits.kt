package app.units

import app.ui.units.Dp
import app.ui.units.DpBase
import app.ui.units.Px
import app.ui.units.Sp
import kotlinx.serialization.json.Json
import selectors.DiscriminatedSerializer
import selectors.SerializerFactory

/**
 * Formats [Dimension] value.
 */
private fun formatWithUnit(
    value: DpBase,
): String = when (value) {
    is Dp -> "${value.value}dp"
    is Sp -> "${value.value}sp"
    is Px -> "${value.value}px"
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Contains a definition of all possible units for the [Dimension] type.
 */
private val dimensionType: DiscriminatedSerializer = SerializerFactory.createDiscriminated(
    name = "Dimension",
    formatter = { value: DpBase, _: Json ->
        formatWithUnit(
            value = value,
        )
    },
    lookups = listOf(
        createUnitType(
            unit = "dp",
            block = ::Dp,
        ),
        createUnitType(
            unit = "sp",
            block = ::Sp,
        ),
        createUnitType(
            unit = "px",
            block = ::Px,
        ),
    ),
)

/**
 * Returns [DiscriminatedSerializer] instance for the [Dimension] type.
 */
internal fun getDimensionType(): DiscriminatedSerializer = dimensionType
