package app.config

import app.events2.Event

/**
 * The navigation event that opens the IP-info screen (IpInfoActivity); the
 * disconnected-notification module binds its dispatcher.
 */
interface ConfigStore : Event
