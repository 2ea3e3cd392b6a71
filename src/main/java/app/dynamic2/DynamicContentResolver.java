package app.dynamic2;

import app.dynamic.content.DynamicContentGroupRef;
import app.dynamic.content.DynamicContentRef;

import hu.s_2;
import hu.y_2;

import iu.k0_2;
import iu.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ranges.RangesKt;

public final class DynamicContentResolver {
    private final List groups;
    private final List contents;

    public DynamicContentResolver(List list, List list2) {
        this.groups = list;
        this.contents = list2;
    }

    /**
     * A missing path and a value that is not a List both throw, so every content ref needs a
     * default.
     */
    private final List resolveContent(Map map, DynamicContentRef dynamicContentRef) {
        List list;
        Object obj = map.get(dynamicContentRef.getPath());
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
        int groupCount = o_2.q(this.groups, 10);
        ArrayList resolvedGroups = new ArrayList(groupCount);
        List groupList = this.groups;
        Iterator it = groupList.iterator();
        while (it.hasNext()) {
            // One re-keyed map per group, kept in the same order as groups.
            resolvedGroups.add(resolveGroup(map, ((DynamicContentGroupRef) it.next()).getValue()));
        }
        List list = this.contents;
        // Keeps contents order, with an initial capacity of at least 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(k0_2.d(o_2.q(list, 10)), 16));
        for (Object obj : list) {
            linkedHashMap.put(obj, resolveContent(map, (DynamicContentRef) obj));
        }
        // the map of single contents is appended as one more element after the group maps
        return o_2.f0(resolvedGroups, linkedHashMap);
    }

    /**
     * Child refs are prefixed with the group name, e.g. group "a" with child path "b" gives ref
     * "a/b". A missing or non-Map group value throws.
     */
    private final Map resolveGroup(Map map, String str) {
        Map map2;
        Object obj = map.get(str);
        if (obj instanceof Map) {
            map2 = (Map) obj;
        } else {
            map2 = null;
        }
        if (map2 != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(k0_2.d(map2.size()));
            Iterator it = map2.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                linkedHashMap.put(DynamicContentRef.Companion.fromPath(str + "/" + ((DynamicContentRef) entry.getKey()).getPath()), entry.getValue());
            }
            return linkedHashMap;
        }
        throw new IllegalArgumentException("Missing state for dynamic content group " + DynamicContentGroupRef.toStringValue(str) + ". Don't forget to add defaults");
    }

    /**
     * Flattens the group maps and then the single-content map into one map. Equal keys keep the
     * later value, so a single content overrides a group entry with the same ref.
     */
    public final Map resolve(Map map) {
        Iterator it = resolveContents(map).iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            o_2.u(arrayList, (Iterable) ((Map) it.next()).entrySet());
        }
        int entryCount = o_2.q(arrayList, 10);
        LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(k0_2.d(entryCount), 16));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            s_2 pair = y_2.a(entry.getKey(), entry.getValue());
            linkedHashMap.put(pair.c(), pair.d());
        }
        return linkedHashMap;
    }
}
