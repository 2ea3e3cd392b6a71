/*
 * Lists the two absolute sides, which serialize under the names absoluteLeft and absoluteRight.
 */
package app.view.constraintlayout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAbsoluteSide : AnchorSide {

    @SerialName("absoluteLeft")
    AbsoluteLeft,

    @SerialName("absoluteRight")
    AbsoluteRight;

    /**
     * Each alias returns one of the two constants: primary, absoluteLeft and left give
     * AbsoluteLeft, while secondary, absoluteRight and right give AbsoluteRight.
     */
    companion object {
        val primary: VerticalAbsoluteSide get() = AbsoluteLeft
        val secondary: VerticalAbsoluteSide get() = AbsoluteRight
        val absoluteLeft: VerticalAbsoluteSide get() = AbsoluteLeft
        val absoluteRight: VerticalAbsoluteSide get() = AbsoluteRight
        val left: VerticalAbsoluteSide
            get() = AbsoluteLeft

        val right: VerticalAbsoluteSide
            get() = AbsoluteRight
    }
}
