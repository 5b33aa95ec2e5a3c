// Stand-in for the Google Mobile Ads SDK: the banner view. No ad ever fills, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The app sets no AdListener on its banners, so a failed load has no one to tell.
    public void loadAd(AdRequest adRequest) {
    }

    // Nothing was loaded, so there is nothing to release.
    public void destroy() {
    }
}
