package app.commands

/** The command that loads a dynamic content screen, under the name messages use. */
typealias LoadDynamicContentCommand = LoadDynamicContentCmd

/** The command that logs an analytics event of a dynamic screen, under the name messages use. */
typealias LogAnalyticsEventCommand = LogAnalyticsEventCmd
