// Stand-in for Unity Ads (MetaData): keeps the metadata values it is given; commit() makes them the committed ones.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final Map<String, Object> committed = new HashMap<>();
    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        entries.put(key, value);
    }

    public void commit() {
        synchronized (committed) {
            committed.putAll(entries);
        }
    }
}
