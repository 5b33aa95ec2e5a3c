/*
 * Runs at each process start: initializes the Mobile Ads SDK, creates an AppOpenManager, then uses
 * the "FirstTime" preference file to tell a first launch from later ones. On a first launch the
 * marker string is stored and MyApplicationClass.isfrstopen stays false. On any later launch the
 * stored marker matches and the flag is set to true for other classes to read.
 */
package com.dalladex.natureeditor;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends MultiDexApplication {

    String FisttimeValue="IsFirstTime";
    private static AppOpenManager appOpenManager;

    Handler handler=new Handler();

    /**
     * Returns null when the key was never written, for example on a fresh install or after app
     * data is cleared.
     */
    public String GetShareFreFerence() {
        SharedPreferences prefs = getSharedPreferences("FirstTime", MODE_PRIVATE);
        return prefs.getString("isFirstTime", null);
    }

    public void ShredPreferenceFirstTime(String value) {

        SharedPreferences.Editor editor = getSharedPreferences("FirstTime", MODE_PRIVATE).edit();
        editor.putString("isFirstTime", value);
        editor.apply();
        editor.commit();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(MyApplication.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(MyApplication.this);
        System.out.println("@@@@@@@@@@@@@ showing sdrfrtgcal dsvl werte" + MyApplicationClass.isfrstopen);

        // Calling equals on the field rather than on the stored value means a null result just
        // compares false.
        if (FisttimeValue.equals(GetShareFreFerence())) {
            MyApplicationClass.isfrstopen = true;
        } else {
            ShredPreferenceFirstTime(FisttimeValue);
        }
    }
}
