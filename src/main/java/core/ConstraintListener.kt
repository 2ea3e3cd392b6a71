package core

/** Told the new value whenever a tracked constraint changes (and once when added). */
fun interface ConstraintListener {
    fun onConstraintChanged(newValue: Any?)
}
