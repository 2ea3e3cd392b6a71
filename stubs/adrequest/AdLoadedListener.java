// Stand-in for the Unity Ads SCAR adapter (its load listener, under the name app/unity/ScarAdapter uses): told when an ad has loaded.
package adrequest;

public interface AdLoadedListener {
    void onAdLoaded();
}
