package app.view.constraintlayout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAbsoluteSide : AnchorSide {

    /**
     * Values are encoded by these serial names, so renaming the constants leaves stored data
     * readable.
     */
    @SerialName("absoluteLeft")
    AbsoluteLeft,

    @SerialName("absoluteRight")
    AbsoluteRight;

    companion object {
        val left: VerticalAbsoluteSide
            get() = AbsoluteLeft

        val right: VerticalAbsoluteSide
            get() = AbsoluteRight
    }
}
