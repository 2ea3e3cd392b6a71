package app.shape

/**
 * Describes the size of a corner of a [CornerBasedShape].
 *
 * @see CornerBasedShape
 */

sealed class CornerSize
