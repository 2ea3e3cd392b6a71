/*
 * Flattens stored dynamic-content state into one map keyed by content reference. Each group name
 * is looked up as a nested map, whose keys are rebuilt with the group name as a path prefix. Each
 * single content is looked up by its path as a list. All these maps are then merged in order.
 * Absent or wrongly typed state for any configured group or content raises an
 * IllegalArgumentException.
 */
package app.dynamic2;

import app.dynamic.content.DynamicContentGroupRef;
import app.dynamic.content.DynamicContentRef;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ranges.RangesKt;

public final class DynamicContentResolver {
    /**
     * Group references whose values are keys of nested maps in the state.
     */
    private final List groups;
    /**
     * Single content references whose paths are keys of lists in the state.
     */
    private final List contents;

    public DynamicContentResolver(List list, List list2) {
        this.groups = list;
        this.contents = list2;
    }

    private final List resolveContent(Map map, DynamicContentRef dynamicContentRef) {
        List list;
        Object obj = map.get(dynamicContentRef.getPath());
        // A value of any other type is treated the same as an absent one.
        if (obj instanceof List) {
            list = (List) obj;
        } else {
            list = null;
        }
        if (list == null) {
            throw new IllegalArgumentException("Missing state for dynamic content " + dynamicContentRef + ". Don't forget to add defaults");
        }
        return list;
    }

    private final List resolveContents(Map map) {
        int groupCount = CollectionsKt.collectionSizeOrDefault(this.groups, 10);
        ArrayList resolvedGroups = new ArrayList(groupCount);
        List groupList = this.groups;
        Iterator it = groupList.iterator();
        while (it.hasNext()) {
            resolvedGroups.add(resolveGroup(map, ((DynamicContentGroupRef) it.next()).getValue()));
        }
        List list = this.contents;
        // Capacity is derived from the content count and kept at no less than 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10)), 16));
        for (Object obj : list) {
            linkedHashMap.put(obj, resolveContent(map, (DynamicContentRef) obj));
        }
        // the map of single contents is appended as one more element after the group maps
        return CollectionsKt.plus(resolvedGroups, linkedHashMap);
    }

    private final Map resolveGroup(Map map, String str) {
        Map map2;
        Object obj = map.get(str);
        if (obj instanceof Map) {
            map2 = (Map) obj;
        } else {
            map2 = null;
        }
        if (map2 != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map2.size()));
            Iterator it = map2.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Keys are rebuilt with the group as prefix: group a and inner key path b give the
                // path a/b. Inner keys must be DynamicContentRef, or the cast fails.
                linkedHashMap.put(DynamicContentRef.Companion.fromPath(str + "/" + ((DynamicContentRef) entry.getKey()).getPath()), entry.getValue());
            }
            return linkedHashMap;
        }
        throw new IllegalArgumentException("Missing state for dynamic content group " + DynamicContentGroupRef.toStringValue(str) + ". Don't forget to add defaults");
    }

    public final Map resolve(Map map) {
        Iterator it = resolveContents(map).iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            // Entries are gathered group by group, with the single contents last.
            CollectionsKt.addAll(arrayList, (Iterable) ((Map) it.next()).entrySet());
        }
        int entryCount = CollectionsKt.collectionSizeOrDefault(arrayList, 10);
        LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(entryCount), 16));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            Pair pair = TuplesKt.to(entry.getKey(), entry.getValue());
            // Later puts overwrite earlier ones, so for equal keys the entry gathered later wins.
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return linkedHashMap;
    }
}
