/*
 * Converts a list of Param objects into an Android Bundle by turning each param into a key/value
 * pair. A param whose data is itself a list becomes a nested Bundle, built by the same recursion.
 */
package app.bundle;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.Param;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class BundleConverter implements Function1 {
    /**
     * Every element must be a Param, or the cast throws; an empty list yields an empty Bundle.
     */
    private final Bundle buildBundle(List list) {
        Iterable iterable = (Iterable) list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toBundleEntry((Param) it.next()));
        }
        Pair[] entries = (Pair[]) arrayList.toArray(new Pair[0]);
        Pair[] entriesCopy = (Pair[]) Arrays.copyOf(entries, entries.length);
        return BundleKt.bundleOf((Pair[]) entriesCopy);
    }

    private final Pair toBundleEntry(Param param) {
        // List data recurses, so [a=1, b=[c=x]] becomes a Bundle with a=1 and b holding a Bundle
        // with c=x.
        return param.getData() instanceof List ? TuplesKt.to(param.getKey(), buildBundle((List) param.getData())) : TuplesKt.to(param.getKey(), param.getData());
    }

    /**
     * Public entry point that invoke also uses, so callers can treat the converter as a function.
     */
    public Bundle toBundle(List list) {
        return buildBundle(list);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return toBundle((List) obj);
    }
}
