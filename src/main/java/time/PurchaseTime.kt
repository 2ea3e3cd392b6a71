package time

/** A point in time as the caches stamp their entries. */
typealias PurchaseTime = kotlinx.datetime.Instant
