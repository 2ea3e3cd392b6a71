package consent

import app.events2.Event

/** Reached once the user's ad consent is settled; its dispatcher initializes AdMob. */
class ConsentEvent : Event
