package domain

/** The feedback route's name for the debug report builder (see reporting.ConfirmationInteractor). */
typealias ConfirmationInteractor = reporting.ConfirmationInteractor
