package app.service

/** The auth feature's token source, as AuthModule registers it; one type with [datasource.DataSource]. */
typealias AuthService = datasource.DataSource
