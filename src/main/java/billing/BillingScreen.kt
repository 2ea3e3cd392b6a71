package billing

import app.events2.Event

/** Opens the subscription screen; [from] tells where the user came from (extra key_from). */
data class BillingScreen(val from: String) : Event
