package app.base

/** The locale condition (see app.filter.LocaleFilter), the type the data module binds its watcher to. */
typealias BaseEntry = app.filter.LocaleFilter
