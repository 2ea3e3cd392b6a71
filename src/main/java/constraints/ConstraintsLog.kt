package constraints

import androidx.work.Logger

/** Log tags of the constraint trackers. */
object ConstraintsLog {
    private val TAG = Logger.tagWithPrefix("ConstraintTracker")

    fun tag(): String = TAG
}
