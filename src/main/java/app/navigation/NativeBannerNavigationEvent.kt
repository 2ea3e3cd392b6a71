package app.navigation

import app.events2.EventProvider

/**
 * A navigation the native banner screen asks for: a DefaultEvent (createThird) or a
 * NavigationCommand (createFirst); both carry their destination as an EventProvider.
 */
typealias NativeBannerNavigationEvent = EventProvider
