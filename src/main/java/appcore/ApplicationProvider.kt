package appcore

/**
 * Marker of the program's own Application. The launcher checks for it before it starts, so only
 * the real App passes.
 */
interface ApplicationProvider
