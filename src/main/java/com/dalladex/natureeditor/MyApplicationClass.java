/*
 * Static startup flags, ad flags and two interstitial ad slots that other classes read and assign;
 * MyApplication sets isfrstopen at launch.
 */
package com.dalladex.natureeditor;

import android.app.Application;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MyApplicationClass extends Application {
    public static boolean splash = true;
    public static boolean galleryimage;
    public static boolean isfulladopened = false;
    public static InterstitialAd interstitialAd_admob, launchAdmobFullScreenAd;
    public static boolean isfrstopen = false;


}
