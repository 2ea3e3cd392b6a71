// Stand-in for the Unity Ads SCAR adapter (ISignalCallbackListener): told the signal of a placement, or why there is none.
package com.unity3d.scar.adapter.common.signals;

import com.google.android.gms.ads.query.QueryInfo;

public interface ISignalCallbackListener {
    void onSuccess(String placementId, String signal, QueryInfo queryInfo);

    void onFailure(String errorMessage);
}
