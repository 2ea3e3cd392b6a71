/*
 * A serializable shape with its own CornerSize for each corner, plus a constructor that gives all
 * four corners one size.
 */
package app.shape

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.base.dynamiccontent.domain.entity.shape.RoundedCornerShape")
data class RoundedCornerShape(
    @Contextual override val topStart: CornerSize,
    @Contextual override val topEnd: CornerSize,
    @Contextual override val bottomEnd: CornerSize,
    @Contextual override val bottomStart: CornerSize
) : CornerBasedShape() {
    companion object {}

    /**
     * For example, passing PercentCornerSize(toPercent(50)) puts that same instance on all four
     * corners.
     */
    constructor(all: CornerSize) : this(
        topStart = all,
        topEnd = all,
        bottomEnd = all,
        bottomStart = all
    )
}
