// Stand-in for the Unity Ads SCAR adapter (SignalsResult): the signals collected per placement, or the error that stopped them.
package com.unity3d.scar.adapter.common.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalsResult {
    final Map<String, String> signals = new HashMap<>();
    String errorMessage;
}
