package com.dalladex.natureeditor;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Creating this view starts loading an interstitial right away. The loaded ad is kept in a static
 * field that all instances share.
 */
public class FullScreenAds extends View{

    /**
     * Holds the ad that is ready to show, or null before loading finishes, after a failed load, or
     * after the ad was shown or failed to show.
     */
    public static InterstitialAd interstitialAd_admob;
    public FullScreenAds(Context context) {
        super(context);
        loadAdmobFullScreenAd(context);
    }

public void loadAdmobFullScreenAd(Context context){

    AdRequest adRequest = new AdRequest.Builder()
            .build();

    // The ad unit id comes from the splashscreenad string resource.
    InterstitialAd.load(context,getResources().getString(R.string.splashscreenad) , adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The interstitialAd_admob reference will be null until
                    // an ad is loaded.
                    interstitialAd_admob = interstitialAd;
                    interstitialAd_admob.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd_admob = null;

                                    // A dismissed ad is replaced by loading a new one with the
                                    // same context. A failure to show does not trigger a reload.
                                    loadAdmobFullScreenAd(context);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    System.out.println("############@@@@@@@@@@@####### adError:"+adError);
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd_admob = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                }
                            });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    interstitialAd_admob = null;
                }
            });
}
}
