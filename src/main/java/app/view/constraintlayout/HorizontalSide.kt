/*
 * Top and bottom anchor sides, serialized as "top" and "bottom", with companion getters aliasing
 * them.
 */
package app.view.constraintlayout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HorizontalSide : AnchorSide {
  @SerialName("top") Top,
  @SerialName("bottom") Bottom;
  companion object {
    /**
     * These getters are evaluated on each access, so primary always resolves to Top.
     */
    val primary: HorizontalSide get() = Top
    val secondary: HorizontalSide get() = Bottom
    val bottom: HorizontalSide get() = HorizontalSide.Bottom
    val top: HorizontalSide get() = HorizontalSide.Top
  }
}
