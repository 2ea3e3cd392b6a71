package app.session

/** The user-profile source the country detection reads, under the name the core module resolves. */
typealias SessionStore = app.sources.DataSource
