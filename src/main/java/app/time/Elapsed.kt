package app.time

/** Whole units (in ms, e.g. 1000 for seconds) from start to end. */
fun elapsedBetween(start: Long, end: Long, unit: Long): Long = (end - start) / unit
