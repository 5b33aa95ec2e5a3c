/*
 * Shows a full-screen splash image and styled text, initializes the ad SDKs, records whether this
 * is the first launch, and after a delay opens MainActivity and finishes. Every route to the next
 * screen ends in startNextIntent: the four-second runnable from callIntent, the three-second
 * runnable after a failed interstitial load, onResume when a start is pending, and dismissal of a
 * shown interstitial. The shared readyToStart flag gates the delayed runnables. onPause clears it,
 * onResume sets it again, and startNextIntent and onDestroy clear it so late callbacks do nothing.
 */
package com.dalladex.natureeditor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.util.List;

/**
 * Splash activity whose lifecycle callbacks and ad callbacks share the flags below on the main
 * thread.
 */
public class SplashActivity extends AppCompatActivity {
    TextView splashText;

    Typeface typeface;
    InterstitialAd interstitialAd;
    int screenWidth, screenHeight;
    Handler handler;


    /**
     * readyToStart is checked when each delayed runnable fires, not when it is posted, so clearing
     * it cancels the start.
     */
    boolean readyToStart = true, pendingStart = false, adLoaded = false;
    boolean extraFlag = false;

    Bitmap splashBitmap;
    ImageView splashImage;
    SharedPreferences preferences;


    /**
     * Marker written on first launch and compared on later launches to detect a repeat start.
     */
    String firstTimeValue = "IsFirstTime1";


    /**
     * Returns null when the marker has never been written, so the comparison in onCreate fails on
     * first launch.
     */
    public String GetShareFreFerence1() {

        SharedPreferences prefs = getSharedPreferences("FirstTime1",
                MODE_PRIVATE);

        String restoredText = prefs.getString("isFirstTime1", null);

        return restoredText;
    }

    /**
     * Writes the marker into the same private preferences file and key that GetShareFreFerence1
     * reads.
     */
    public void ShredPreferenceFirstTime1(String firsttime) {

        SharedPreferences mPreferences1;
        SharedPreferences.Editor editMe1;

        mPreferences1 = getSharedPreferences("FirstTime1",
                MODE_PRIVATE);

        editMe1 = mPreferences1.edit();
        editMe1.putString("isFirstTime1", firsttime);
        editMe1.apply();
        editMe1.commit();


    }


    /**
     * created method to call startNextIntent after some time
     */
    public void callIntent() {
        // Each call queues another runnable, and a second call before the first fires leaves two
        // queued, so startNextIntent may be reached twice unless readyToStart was cleared in
        // between.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (readyToStart) {

                    startNextIntent();

                    System.out.println("^^^^^^@@@@@   onCreate after calling handler " + readyToStart);
                }

            }
        }, 4000);


    }

    /**
     * checking whether application is sent to background or not
     *
     * @param context
     * @return true if another application's activity is on top else false
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single front task is inspected, and only its top activity's package is
            // compared with this app's.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        // Any exception, including a null top activity, counts as being in the foreground, so the
        // start proceeds.
        return false;
    }

    /**
     * Admob Full screen ad load method
     */
    public void loadAdmobFullScreenAd() {


        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(SplashActivity.this, getResources().getString(R.string.splashscreenad), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                // A fresh Handler replaces the field, so the delayed start here runs even if
                // onDestroy had set the field to null.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        System.out.println("^^^^^^@@@@@   onAdFailedToLoad is handler " + readyToStart);
                        if (readyToStart) {
                            startNextIntent();
                        }

                    }
                }, 3000);
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The ad is kept rather than shown here, and onRestart shows it only when the app
                // returns to the front.
                adLoaded = true;
                interstitialAd = ad;

                adLoaded = true;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // When a start is pending, the dismissal only logs, and onResume is left
                        // to perform the start.
                        if (pendingStart)
                            System.out.println("^^^^^^@@@@@   onAdClosed is adopened true " + readyToStart);
                        else {
                            System.out.println("^^^^^^@@@@@   onAdClosed is adopened false " + readyToStart);
                            startNextIntent();
                        }


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        System.out.println("############@@@@@@@@@@@####### adError:" + adError);

                        // A failed show drops the ad and loads a new one, so onRestart will not
                        // try to show the broken instance.
                        interstitialAd = null;
                        adLoaded = false;
                        loadAdmobFullScreenAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A launcher start that lands on top of an existing task closes this duplicate splash and
        // keeps the running task, and no views or fields are set up.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler = new Handler();

        new FullScreenAds(SplashActivity.this);


        //findviewbyId and setting typeface

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        splashText = findViewById(R.id.splash_txt);


        splashImage = findViewById(R.id.splash_image);
        splashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.screen_5);
        // For example, a 1000x2000 image on a 1080x1920 screen becomes 960x1920.
        splashBitmap = resizeImageToNewSize(splashBitmap, screenWidth, screenHeight);
        splashImage.setImageBitmap(splashBitmap);

        SdkConfiguration sdkConfiguration1 = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
        MoPub.initializeSdk(getApplicationContext(), sdkConfiguration1, null);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        splashText.setTypeface(typeface);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MyApplicationClass.isfrstopen = false;

        // A stored marker means the app has been launched before, so splash is set true; otherwise
        // the marker is written now and the next launch sees it.
        if (firstTimeValue.equals(GetShareFreFerence1())) {
            MyApplicationClass.splash = true;
        } else {
            MyApplicationClass.splash = false;
            ShredPreferenceFirstTime1(firstTimeValue);
        }


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The first delayed start is queued only after setup, so it fires four seconds from here.
        callIntent();
    }

    @Override
    protected void onDestroy() {

        // Cleared first so any runnable still queued on either handler finds it false and skips
        // startNextIntent.
        readyToStart = false;
        pendingStart = false;
        handler = null;
        adLoaded = false;
        extraFlag = false;
        splashText = null;
        typeface = null;
        // null when onCreate finished early for a duplicate launcher start
        if (splashImage != null) {
            splashImage.setImageResource(0);
        }
        splashImage = null;
        screenWidth = 0;
        screenHeight = 0;
        firstTimeValue = null;
        if (splashBitmap != null) {
            // The bitmap is recycled only after the image view has dropped it through
            // setImageResource(0).
            splashBitmap.recycle();
            splashBitmap = null;
        }
        preferences = null;


        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen blocks the delayed start, so MainActivity is not opened while the
        // splash is hidden.
        readyToStart = false;
        if (handler != null)
            handler.removeMessages(0);

        System.out.println("^^^^^^@@@@@   onPause " + readyToStart);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        System.out.println("^^^^^^@@@@@   onRestart is handler " + readyToStart);

        // The interstitial is shown only when one is loaded and this app is on top. The delayed
        // start is then queued again, and once onResume has set readyToStart the start goes ahead
        // unless the ad covers it.
        if (adLoaded && interstitialAd != null && !isApplicationSentToBackground(this)) {
            interstitialAd.show(SplashActivity.this);
        }
        callIntent();
    }

    @Override
    protected void onResume() {

        // Set before the checks below so a runnable fired from here, or posted here, is allowed to
        // start.
        readyToStart = true;
        System.out.println("^^^^^^@@@@@   onResume  " + readyToStart);

        // A start flagged as pending runs at once instead of waiting another four seconds.
        if (pendingStart) {
            pendingStart = false;
            startNextIntent();
        } else if (handler != null && !handler.hasMessages(0)) {
            // onPause removed the pending start, so it is posted again.
            callIntent();
        }
        super.onResume();
    }

    /**
     * @param bitmap    - bitmap do be resized
     * @param newWidth  new width in pixel
     * @param newHeight new height in pixel
     * @return Bitmap of new size
     * <p>
     * This will change size bitmap to new size bitmap without
     * destrolying the aspect ratio of original bitmap
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int newWidth, int newHeight) {

        Bitmap resized = bitmap;

        try {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();

            float width = newWidth;
            float height = newHeight;

            // The smaller of the two scale ratios is used so the whole image fits inside the
            // target while keeping its aspect ratio.
            if (imgWidth != newWidth || imgHeight != newHeight) {
                float ratioW = width / imgWidth;
                float ratioH = height / imgHeight;
                float ratio = ratioW < ratioH ? ratioW : ratioH;
                height = ratio * imgHeight;
                width = ratio * imgWidth;
            }

            // When the sizes already match, this still builds a scaled copy at the same size.
            resized = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);

        } catch (NullPointerException e) {

        }
        // A null input is caught in the NullPointerException handler and returned as null, and
        // setImageBitmap then shows no image.
        return resized;
    }

    /**
     * Start the Main Activity Intent
     *
     * @see MainActivity
     */
    public void startNextIntent() {

        // Nothing happens while another app is on top, and readyToStart stays true so a later
        // callback can still start.
        if (!isApplicationSentToBackground(this)) {

            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            // Cleared so the other delayed runnables and callbacks do not open MainActivity a
            // second time.
            readyToStart = false;//setting it to false
            finish();
        }
    }
}
