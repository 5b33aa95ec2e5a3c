package com.dalladex.natureeditor;

import android.widget.ImageButton;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills ad_app_native like PopulateUnifiedNativeAdView and also shows the ad icon on the given
 * button, which keeps its own image when the ad has no icon.
 */
public class PopulateUnifiedNativeAdViewIcon extends PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdViewIcon(NativeAd nativeAd, NativeAdView adView, ImageButton adButton) {
        super(nativeAd, adView);
        if (nativeAd.getIcon() != null) {
            adButton.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
    }
}
