package app.logging

/** The app logger interface, reached from this package by the billing and auth modules. */
typealias Logger2 = logging.Logger2
