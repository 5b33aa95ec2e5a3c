// Stand-in for the Google Mobile Ads SDK: the error given to onAdFailedToLoad. Here every load
// fails with code 3, no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
