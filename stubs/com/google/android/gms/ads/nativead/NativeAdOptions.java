// Stand-in for the Google Mobile Ads SDK: native ad options. The app sets none, so it holds nothing.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
