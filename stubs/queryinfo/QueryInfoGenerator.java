// Stand-in for the Unity Ads SCAR adapter (its query info storage, under the name app/unity/ScarAdapter uses): gives the query info stored for a placement.
package queryinfo;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.signals.SignalsStorage;

public class QueryInfoGenerator extends SignalsStorage {
    /** The query info collected for the placement, or null before its signal has arrived. */
    public QueryInfo generate(String placementId) {
        return queryInfos.get(placementId);
    }
}
