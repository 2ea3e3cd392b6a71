// Stand-in for the Unity Ads SCAR adapter (SignalsStorage): the query info kept per placement.
package com.unity3d.scar.adapter.common.signals;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

public class SignalsStorage {
    protected final Map<String, QueryInfo> queryInfos = new HashMap<>();
}
