package app.appsmanager

import app.events2.Event

/**
 * Opens the apps manager (routed to AppsManagerActivity by app.di4.appsManagerModule).
 */
object AppsManager : Event
