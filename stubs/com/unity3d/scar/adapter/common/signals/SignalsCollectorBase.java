// Stand-in for the Unity Ads SCAR adapter (SignalsCollectorBase): collects bidding signals into a result.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.DispatchGroup;

public abstract class SignalsCollectorBase {
    public abstract void getSCARSignalForHB(Context context, boolean interstitial, DispatchGroup group, SignalsResult result);

    public abstract void getSCARSignal(Context context, String placementId, boolean interstitial, DispatchGroup group, SignalsResult result);

    protected void onOperationNotSupported(String errorMessage, DispatchGroup group, SignalsResult result) {
        result.errorMessage = errorMessage;
    }
}
