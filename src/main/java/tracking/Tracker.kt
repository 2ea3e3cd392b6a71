package tracking

/**
 * The app-wide trace block every part's scope wraps its traces with (the ads and splash scopes
 * combine it with their own blocks): the one app.di.text binds, which adds the country code.
 */
typealias Tracker = analytics.TraceBlock
