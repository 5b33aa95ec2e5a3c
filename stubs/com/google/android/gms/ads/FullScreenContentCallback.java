// Stand-in for the Google Mobile Ads SDK: events of a full-screen ad after show(). Nothing fills
// here, so only an ad made by a test can raise them.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
