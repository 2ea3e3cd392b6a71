package collections;

import core.CountryCode;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
    private MapBuilder() {
    }

    /**
     * A map of the entries in their order; a later entry with the same key replaces the earlier one.
     */
    public static Map build(CountryCode[] entries) {
        Map map = new LinkedHashMap(entries.length);
        for (CountryCode entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
