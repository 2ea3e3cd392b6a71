/*
 * Adapts the result of a query-info generation to a signal listener. A failure passes its message
 * through unchanged, and a success reports the stored ad unit id together with the generated query
 * string and the query info object itself.
 */
package app.ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import com.unity3d.scar.adapter.common.signals.ISignalCallbackListener;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
    private String adUnitId;
    private ISignalCallbackListener callback;

    public QueryInfoCallback(String adUnitId, ISignalCallbackListener callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onFailure(String message) {
        callback.onFailure(message);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        callback.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
