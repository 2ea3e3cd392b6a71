package app.window

import app.screen.Screen

/** The screen of a browser state that has not been sent anywhere yet. */
object DefaultScreen : Screen
