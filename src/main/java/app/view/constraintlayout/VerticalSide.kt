/*
 * Lists the start and end sides, which serialize as start and end.
 */
package app.view.constraintlayout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VerticalSide : AnchorSide {

    @SerialName("start")
    Start,

    @SerialName("end")
    End;

    /**
     * Primary and start both return Start, and secondary and end both return End.
     */
    companion object {
        val primary: VerticalSide get() = Start
        val secondary: VerticalSide get() = End
        val end: VerticalSide
            get() = End

        val start: VerticalSide
            get() = Start
    }
}
