package deeplink

import app.events2.DeeplinkScreen
import app.events2.DispatchBuildersKt
import app.events2.EventProvider

/** A deep link to open, by url. */
typealias DeepLink = DeeplinkScreen

/** A navigation to post on the host's event bus. */
typealias Route = EventProvider

/** The navigation that opens this deep link. */
fun DeepLink.toRoute(): Route = DispatchBuildersKt.createThird(this)
