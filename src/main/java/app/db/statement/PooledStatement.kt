/*
 * Reusable SQLite query that records arguments bound by index in parallel arrays and replays them
 * onto another program through bindTo. Statements are shared through one TreeMap keyed by capacity
 * and guarded by a lock on that map. obtain asks the Pool to reuse the smallest pooled statement
 * that is large enough, or to build a new one. Callers then bind arguments, hand the statement to
 * the database, and call release to return it to the pool, which trims the pool when it grows too
 * large.
 */
package app.db.statement

import java.util.TreeMap
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * The constructor is private, so instances come only from Pool.acquire; capacity is fixed for the
 * instance's lifetime and serves as its pool key.
 */
class PooledStatement private constructor(
    private val capacity: Int
) : SupportSQLiteQuery, SupportSQLiteProgram {
    @Volatile
    private var query: String? = null

    override var argCount = 0
        private set

    // ------------------------------------------------------------------
    // Storage
    // ------------------------------------------------------------------

    private val types = IntArray(capacity + 1)

    /**
     * Each array has capacity + 1 slots because bind indexes start at 1, which leaves slot 0
     * unused.
     */
    @JvmField
    val longs = LongArray(capacity + 1)
    @JvmField
    val doubles = DoubleArray(capacity + 1)

    @JvmField
    val strings = arrayOfNulls<String>(capacity + 1)
    @JvmField
    val blobs = arrayOfNulls<ByteArray>(capacity + 1)

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------
    fun init(
        sql: String,
        argCount: Int
    ) {
        this.query = sql
        // argCount can be smaller than capacity when a larger pooled statement is reused, and
        // bindTo replays only indexes 1 to argCount.
        this.argCount = argCount
    }

    // SQL text set by init().
    override val sql: String get() = checkNotNull(query)

    override fun bindNull(index: Int) {
        types[index] = TYPE_NULL
    }

    override fun bindLong(index: Int, value: Long) {
        types[index] = TYPE_LONG
        longs[index] = value
    }

    override fun bindDouble(index: Int, value: Double) {
        types[index] = TYPE_DOUBLE
        doubles[index] = value
    }

    override fun bindString(index: Int, value: String) {
        types[index] = TYPE_STRING
        strings[index] = value
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        types[index] = TYPE_BLOB
        blobs[index] = value
    }

    // ------------------------------------------------------------------
    // Binding
    // ------------------------------------------------------------------

    override fun bindTo(binder: SupportSQLiteProgram) {

        for (i in 1..argCount) {

            // A type slot that was never bound or cleared still holds 0, which matches no branch,
            // so nothing is bound for that index.
            when (types[i]) {

                TYPE_NULL ->
                    binder.bindNull(i)

                TYPE_LONG ->
                    binder.bindLong(i, longs[i])

                TYPE_DOUBLE ->
                    binder.bindDouble(i, doubles[i])

                TYPE_STRING ->
                    binder.bindString(i, requireNotNull(strings[i]))

                TYPE_BLOB ->
                    binder.bindBlob(i, requireNotNull(blobs[i]))
            }
        }
    }

    fun release() {
        synchronized(available) {
            // Because the key is the capacity, releasing a statement whose capacity already has a
            // pooled entry replaces that entry.
            available[capacity] = this
            pool.trim()
        }
    }

    override fun close() {
        // no-op
    }

    override fun clearBindings() {
        // longs and doubles keep their old values, but with every type reset to TYPE_NULL, bindTo
        // binds null instead of reading them; clearing query makes sql throw until init runs
        // again.
        types.fill(TYPE_NULL)
        strings.fill(null)
        blobs.fill(null)
        query = null
    }

    // ------------------------------------------------------------------
    // Global statement pool
    // ------------------------------------------------------------------

    class Pool constructor() {
        fun acquire(
            sql: String,
            capacity: Int
        ): PooledStatement {

            synchronized(available) {
                // Takes the smallest pooled capacity that is at least the requested one; with
                // pooled keys 4 and 8 and a request for 5, the statement keyed 8 is removed and
                // reused with argCount 5.
                val entry = available.ceilingEntry(capacity)
                if (entry != null) {
                    available.remove(entry.key)
                    val statement = entry.value
                    statement.init(sql, capacity)
                    return statement
                }
            }

            val statement = PooledStatement(capacity)

            statement.init(sql, capacity)

            return statement
        }

        /**
         * Drops pooled statements if size exceeds [MAX_POOLED].
         * Keeps the [BASE_POOLED] smallest slots.
         */
        fun trim() {
            if (available.size > MAX_POOLED) {

                // With 16 pooled entries, 6 of the largest keys are removed and the 10 smallest
                // stay; release calls this while it holds the lock on available.
                var remove = available.size - BASE_POOLED

                val iterator =
                    available.descendingKeySet().iterator()

                while (remove > 0) {
                    iterator.next()
                    iterator.remove()
                    remove--
                }
            }
        }

        companion object {
            const val BASE_POOLED = 10
            const val DELTA_POOLED = 5

            const val MAX_POOLED = BASE_POOLED + DELTA_POOLED
        }
    }

    companion object {
        @JvmField
        val pool = Pool()

        @JvmField
        val available =
            TreeMap<Int, PooledStatement>()

        @JvmStatic
        fun obtain(
            sql: String,
            capacity: Int
        ): PooledStatement {
            return pool.acquire(sql, capacity)
        }

        const val TYPE_NULL = 1

        const val TYPE_LONG = 2

        const val TYPE_DOUBLE = 3

        const val TYPE_STRING = 4

        const val TYPE_BLOB = 5
    }
}
