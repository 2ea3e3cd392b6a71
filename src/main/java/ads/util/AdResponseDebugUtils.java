/*
 * Builds a text summary of a native ad's response metadata and reads the loaded ad source ID. The
 * summary has four lines: the response ID, the loaded adapter's ad source ID, its instance ID and
 * its error. getLoadedAdSourceId returns that whole summary instead of an ID when the loaded
 * adapter reports an error. Each step calls getResponseInfo again and allows null at every link of
 * the chain.
 */
package ads.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class AdResponseDebugUtils {

    public static final String describeResponse(NativeAd $this$describeResponse) {
        StringBuilder builder = new StringBuilder();

        ResponseInfo responseInfo = $this$describeResponse.getResponseInfo();
        // A null link in the chain turns into the text "null" through string concatenation rather
        // than throwing; with no response info, for example, this line reads "Response ID: null".
        StringBuilder appended = builder.append("Response ID: "+(responseInfo != null ? responseInfo.getResponseId() : null)+"\n");
        ResponseInfo responseInfo1 = $this$describeResponse.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = responseInfo1 != null ? responseInfo1.getLoadedAdapterResponseInfo() : null;
        appended = appended.append("Loaded Adapter Ad Source ID: "+(adapterResponseInfo != null ? adapterResponseInfo.getAdSourceId() : null)+"\n");
        ResponseInfo responseInfo2 = $this$describeResponse.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo1 = responseInfo2 != null ? responseInfo2.getLoadedAdapterResponseInfo() : null;
        appended = appended.append("Loaded Adapter Ad Source Instance ID: "+(adapterResponseInfo1 != null ? adapterResponseInfo1.getAdSourceInstanceId() : null)+"\n");
        ResponseInfo responseInfo3 = $this$describeResponse.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo2 = responseInfo3 != null ? responseInfo3.getLoadedAdapterResponseInfo() : null;

        AdError adError = adapterResponseInfo2 != null ? adapterResponseInfo2.getAdError() : null;

        // This last line has no trailing newline, so the description ends with the error text.
        appended.append("Loaded Adapter Ad Error: "+adError);

        String description = builder.toString();

        return description;
    }

    public static final String getLoadedAdSourceId(NativeAd $this$loadedAdSourceId) {
        String result;

        ResponseInfo responseInfo = $this$loadedAdSourceId.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = null;

        if (responseInfo != null) {
            AdapterResponseInfo adapterResponseInfo2 = responseInfo.getLoadedAdapterResponseInfo();

            // When the loaded adapter carries an error, the caller receives the multi-line
            // description rather than a bare ad source ID.
            if (adapterResponseInfo2 != null && adapterResponseInfo2.getAdError() != null) {

                String describeResponse = describeResponse($this$loadedAdSourceId);
                // describeResponse returns builder.toString(), which is never null, so once this
                // point is reached the method returns here.
                if (describeResponse != null) {

                    result = describeResponse;
                    return result;
                }
            }
        }

        ResponseInfo responseInfo1 = $this$loadedAdSourceId.getResponseInfo();

        if (responseInfo1 != null) {
            AdapterResponseInfo adapterResponseInfo2 = responseInfo1.getLoadedAdapterResponseInfo();
            adapterResponseInfo = adapterResponseInfo2;
        }

        // Reached only when there is no adapter error; the result is null when the response info
        // or the loaded adapter info is absent.
        result = adapterResponseInfo != null ? adapterResponseInfo.getAdSourceId() : null;
        return result;
    }
}
