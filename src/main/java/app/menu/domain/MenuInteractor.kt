package app.menu.domain

import analytics.events.CommandRouter

/** The menu's command runner: routes each command of the menu to its handler. */
typealias MenuInteractor = CommandRouter
