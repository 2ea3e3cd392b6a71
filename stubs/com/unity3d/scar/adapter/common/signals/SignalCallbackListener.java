// Stand-in for the Unity Ads SCAR adapter (SignalCallbackListener): files a placement's signal in the result and its query info in the storage.
package com.unity3d.scar.adapter.common.signals;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

public class SignalCallbackListener implements ISignalCallbackListener {
    private final DispatchGroup dispatchGroup;
    private final SignalsStorage signalsStorage;
    private final SignalsResult signalsResult;

    public SignalCallbackListener(DispatchGroup dispatchGroup, SignalsStorage signalsStorage, SignalsResult signalsResult) {
        this.dispatchGroup = dispatchGroup;
        this.signalsStorage = signalsStorage;
        this.signalsResult = signalsResult;
    }

    @Override
    public void onSuccess(String placementId, String signal, QueryInfo queryInfo) {
        signalsStorage.queryInfos.put(placementId, queryInfo);
        signalsResult.signals.put(placementId, signal);
    }

    @Override
    public void onFailure(String errorMessage) {
        signalsResult.errorMessage = errorMessage;
    }
}
