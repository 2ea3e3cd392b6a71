/*
 * Closed set of server actions, with Unspecified as its sole case.
 */
package app.server2

sealed class ServerAction {
    object Unspecified: ServerAction()
}
