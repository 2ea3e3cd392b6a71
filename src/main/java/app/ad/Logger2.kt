package app.ad

/** The user's VIP state flow ([user.Logger2]) under the name the report screen uses. */
typealias Logger2 = user.Logger2
