package viewstate

import flow.state.ConsumedEvent
import flow.state.EventConsumer
import screen.dynamic.DynamicContentScreen

/**
 * State of a dynamic content screen: the [screen] shown, its loaded element trees ([content]),
 * values set by dynamic actions ([dynamicState], by ref) and the pending navigation ([commands]).
 */
data class ViewState(
    val screen: DynamicContentScreen = DynamicContentScreen.EMPTY,
    val content: List<Any?> = emptyList(),
    val dynamicState: Map<String, Any> = emptyMap(),
    val commands: EventConsumer = ConsumedEvent.instance,
) {
    /**
     * Default-argument form for Java callers: each set bit of [mask] (bit 0 = screen ... bit 3 =
     * commands) takes the default instead of the passed value. [marker] is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        screen: DynamicContentScreen?,
        content: List<Any?>?,
        dynamicState: Map<String, Any>?,
        commands: EventConsumer?,
        mask: Int,
        marker: Any?,
    ) : this(
        screen = if (mask and 1 != 0 || screen == null) DynamicContentScreen.EMPTY else screen,
        content = if (mask and 2 != 0 || content == null) emptyList() else content,
        dynamicState = if (mask and 4 != 0 || dynamicState == null) emptyMap() else dynamicState,
        commands = if (mask and 8 != 0 || commands == null) ConsumedEvent.instance else commands,
    )

    /** The loaded element trees. */
    val items: List<Any?>
        get() = content

    /** The values set by dynamic actions, by ref (read by state conditions). */
    val values: Map<String, Any>
        get() = dynamicState

    /** The pending navigation, consumed once per scope. */
    val eventHandler: EventConsumer
        get() = commands
}
