// Stand-in for the Unity Ads SCAR adapter (DispatchGroup): the group a signal request belongs to.
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
}
