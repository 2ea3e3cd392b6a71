/*
 * A two-valued cache lookup outcome, with its Kotlin entries list built from createValues in
 * declaration order.
 */
package app.cache;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheResult {
    CACHE_HIT,
    CACHE_MISS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(() -> createValues());

    private static final CacheResult[] createValues() {
        return new CacheResult[]{CACHE_HIT, CACHE_MISS};
    }
}
