package app.menu.ui

/** The menu's view model, as the menu module names it. */
typealias MenuViewModel = viewmodel.MenuViewModel
