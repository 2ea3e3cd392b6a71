// Stand-in for the Google Mobile Ads SDK (QueryInfoGenerationCallback): the outcome of a query info generation.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
