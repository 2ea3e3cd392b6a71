package app.window

import app.screen.Screen

/** The screen a browser state returns to: the main screen, which opened the browser (route in app.di12). */
object DefaultScreen : Screen
