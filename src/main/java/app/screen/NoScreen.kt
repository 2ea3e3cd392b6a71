package app.screen

/**
 * The menu's own screen: a plain navigation to it (the menu's close row) closes the menu, as
 * [navigation.CloseScreen] does.
 */
typealias NoScreen = navigation.CloseScreen
