package app.confirmation

/** The debug-report builder under the name the core module binds it by. */
typealias ConfirmationInteractor = reporting.ConfirmationInteractor
