package app.expiry

/** The subscription expiry formatter under the name the core module resolves it by. */
typealias ExpiryFormatter = formatting.ExpiryFormatter
