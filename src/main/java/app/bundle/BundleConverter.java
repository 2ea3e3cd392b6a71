package app.bundle;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.Param;

import collections.Collections2;

import functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lang.CountryCode;
import lang.CountryCodeFactory;

public final class BundleConverter implements Function1 {
    /**
     * Each Param becomes one entry; an entry whose data is a List becomes a nested Bundle,
     * recursively.
     */
    private final Bundle buildBundle(List list) {
        Iterable iterable = (Iterable) list;
        Collection arrayList = new ArrayList(Collections2.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toBundleEntry((Param) it.next()));
        }
        CountryCode[] entries = (CountryCode[]) arrayList.toArray(new CountryCode[0]);
        CountryCode[] entriesCopy = (CountryCode[]) Arrays.copyOf(entries, entries.length);
        return BundleKt.bundleOf((CountryCode[]) entriesCopy);
    }

    private final CountryCode toBundleEntry(Param param) {
        // Only List data is nested; any other data, including arrays and maps, goes in as a plain
        // value.
        return param.getData() instanceof List ? CountryCodeFactory.create(param.getKey(), buildBundle((List) param.getData())) : CountryCodeFactory.create(param.getKey(), param.getData());
    }

    public Bundle toBundle(List list) {
        return buildBundle(list);
    }

    @Override // functions.Function1
    public Object invoke(Object obj) {
        // A non-List argument fails here with ClassCastException.
        return toBundle((List) obj);
    }
}
