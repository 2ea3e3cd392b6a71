/*
 * Handles a dynamic content screen being created: a screen equal to the one already in state
 * leaves everything as is, while a different screen is stored and its content is requested through
 * a LoadDynamicContentCommand.
 */
package app.msg

import app.commands.LoadDynamicContentCommand
import app.state.AppState
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.createUpdate
import screen.dynamic.DynamicContentScreen

class OnScreenCreatedMsg(
    private val screen: DynamicContentScreen
) : Message2<AppState> {

    override fun invoke(state: AppState): Update<AppState> {
        // Because this comparison uses equals, an equal screen arriving again returns the state
        // untouched and issues no command, so its content is not loaded a second time.
        return if (state.screen == screen) {
            createUpdate(state)
        } else {
            createSingleUpdate(
                state = state.copy(screen = screen),
                command = LoadDynamicContentCommand(screen.content)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnScreenCreatedMsg) return false

        if (screen != other.screen) return false

        return true
    }

    override fun hashCode(): Int {
        return screen.hashCode()
    }

    override fun toString(): String {
        return "OnScreenCreatedMsg(screen=$screen)"
    }
}
