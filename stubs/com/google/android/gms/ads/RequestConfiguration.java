// Stand-in for the Google Mobile Ads SDK (RequestConfiguration): keeps the test device ids it is given.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the test device ids; the SDK's other request settings, such as the max ad content
 * rating, are absent.
 */
public class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) {
                this.testDeviceIds.addAll(testDeviceIds);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(new ArrayList<>(testDeviceIds));
        }
    }
}
