package adevents

import app.events2.Event

/**
 * Navigation destinations that ask the host for ad work (e.g. initialising AdMob) rather than a screen.
 */
interface AdEvent : Event
