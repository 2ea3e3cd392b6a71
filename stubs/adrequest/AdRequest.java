// Stand-in for the Unity Ads SCAR adapter (its ad metadata, under the name app/unity/ScarAdapter uses): the placement an ad is loaded for.
package adrequest;

public class AdRequest {
    private final String placementId;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
