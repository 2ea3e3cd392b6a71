package app.shape

/**
 * Base class for corner based shapes. It has four different sized corners defined by [CornerSize].
 */
sealed class CornerBasedShape : Shape() {

    /**
     * the top start corner
     */
    abstract val topStart: CornerSize

    /**
     * the top end corner
     */
    abstract val topEnd: CornerSize

    /**
     * the bottom end corner
     */
    abstract val bottomEnd: CornerSize

    /**
     * the bottom start corner
     */
    abstract val bottomStart: CornerSize

}
