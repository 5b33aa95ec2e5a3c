// Stand-in for the MoPub SDK: the configuration for initializeSdk. No MoPub ad is ever requested,
// so the ad unit id is not kept.
package com.mopub.common;

public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
