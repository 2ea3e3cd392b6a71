package app.menu.screen

import app.events2.Event

/** The menu screen: dispatching it opens the menu (see app.menu.createMenuModule). */
object MenuScreen : Event
