/*
 * Gives each confirmation screen of a view state a fixed name, exposed to Java under the
 * ConfirmationViewStateKt class.
 */
@file:JvmName("ConfirmationViewStateKt")

package app.connect2

import confirmation.ConfirmationType
import confirmation.DisconnectConfirmation
import confirmation.ReconnectConfirmation

val ConfirmationViewState.confirmationName: String
    get() {
        return when (screen) {
            DisconnectConfirmation -> "DisconnectConfirmation"
            ReconnectConfirmation -> "ReconnectConfirmation"
            // The empty case still yields a name, UnknownConfirmation, instead of failing.
            ConfirmationType.NoConfirmation -> "UnknownConfirmation"
        }
    }
