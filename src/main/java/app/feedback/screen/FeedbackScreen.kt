package app.feedback.screen

/** The feedback destination: the event that injection.ModuleDefinition routes to FeedbackEmailSender. */
typealias FeedbackScreen = app.noop.NoOpHandler
