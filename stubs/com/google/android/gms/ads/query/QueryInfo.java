// Stand-in for the Google Mobile Ads SDK (QueryInfo): a bidding signal string for one ad format.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.Locale;
import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /** Completes on the main looper with a fresh signal named after the format. */
    public static void generate(Context context, final AdFormat format, AdRequest request, final QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSuccess(new QueryInfo(format.name().toLowerCase(Locale.ROOT) + ":" + UUID.randomUUID())));
    }
}
