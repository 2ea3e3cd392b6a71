package screen

import app.events2.TypedEvent

/** The offer dialog screen (shown behind the VPN dialog). */
object OfferScreen : TypedEvent
