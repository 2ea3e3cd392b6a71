package screen

import app.events2.Event

/** The offer dialog screen (shown behind the VPN dialog). */
object OfferScreen : Event
