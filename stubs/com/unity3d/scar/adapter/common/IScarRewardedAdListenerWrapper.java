// Stand-in for the Unity Ads SCAR adapter (IScarRewardedAdListenerWrapper): the listener of a rewarded ad load.
package com.unity3d.scar.adapter.common;

public interface IScarRewardedAdListenerWrapper {
}
