// Stand-in for the Unity Ads SCAR adapter (IAdsErrorHandler): the handler of ad errors given to an adapter.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {
}
