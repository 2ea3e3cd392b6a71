/*
 * Converts string-keyed maps to Android Bundles and back.
 */
package app.util;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class BundleKt {

    public static final Bundle toBundle(Map<String, ?> map) {
        Iterable entries = map.entrySet();
        // Presized to the map's entry count.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Pair pair = new Pair(entry.getKey(), entry.getValue());
            collection.add(pair);
        }

        Pair[] pairs = (Pair[]) collection.toArray(new Pair[0]);
        // bundleOf takes its pairs as varargs, hence the array; it throws IllegalArgumentException
        // for a value type a Bundle cannot hold.
        return androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
    }

    public static final Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> result = new HashMap<>();
        Iterator<String> iterator = bundle.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = bundle.get(key);
            // Keys whose value is null are dropped, so a map holding a null value comes back from
            // a round trip without that key.
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }
}
