// Stand-in for the Google Mobile Ads SDK: an ad request. The app sets no targeting, so it holds
// nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
