package admob

/** [ConsentRefresher] under the name its implementation uses. */
typealias AdRefresher = ConsentRefresher

/** [ConsentFullScreenRefresher] under the name its implementation uses. */
typealias FullScreenAdRefresher = ConsentFullScreenRefresher
