// Stand-in for the MoPub SDK: starting the SDK. There is nothing to set up; the app passes no listener.
package com.mopub.common;

import android.content.Context;

public class MoPub {

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     SdkInitializationListener listener) {
    }
}
