package app.browser2

/** A request made by a page; the store keeps it as the window key it is filed under. */
typealias WebRequest = WindowKey
