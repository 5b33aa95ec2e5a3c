// Stand-in for the Google Mobile Ads SDK: the view that shows a native ad, root of the
// ad_app_native layout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The SDK tracks impressions and clicks of the ad given here; the stand-in tracks nothing.
    public void setNativeAd(NativeAd nativeAd) {
    }
}
