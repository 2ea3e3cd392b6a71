// Stand-in for IronSource mediation SDK: what the banner listener is told about the placeholder ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
  private final String adUnit;
  private final String placementName;

  public AdInfo(String adUnit, String placementName) {
    this.adUnit = adUnit;
    this.placementName = placementName;
  }

  @Override
  public String toString() {
    return "AdInfo{adUnit=" + adUnit + ", placement=" + placementName + "}";
  }
}
