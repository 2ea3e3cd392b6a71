package app.ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import qr.a_2;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
    private String adUnitId;
    private a_2 callback;

    public QueryInfoCallback(String adUnitId, a_2 callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onFailure(String message) {
        // Failure message is forwarded to the callback unchanged.
        callback.onFailure(message);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // Success hands back the ad unit id together with the query string and the full QueryInfo.
        callback.a(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
