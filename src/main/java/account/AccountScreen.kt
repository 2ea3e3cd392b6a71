package account

import app.events2.Event

/**
 * Opens the account screen (routed to AccountActivity by app.di10.accountModule).
 */
object AccountScreen : Event
