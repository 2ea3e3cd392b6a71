package confirmation

import app.events2.TypedEvent

/**
 * What the disconnect/reconnect confirmation dialog asks; each real question is also the
 * navigation event that opens the dialog.
 */
sealed interface ConfirmationType : TypedEvent {

    /** No question: the dialog's state before its arguments are read. */
    data object NoConfirmation : ConfirmationType

    /** The user's answer, handed back to the screen that asked. */
    sealed interface ConfirmationResult {
        data object NotConfirmed : ConfirmationResult

        data object Confirmed : ConfirmationResult
    }
}

/** Asks whether to disconnect the running VPN connection. */
data object DisconnectConfirmation : ConfirmationType

/** Asks whether to reconnect with the newly picked connect mode. */
data object ReconnectConfirmation : ConfirmationType
