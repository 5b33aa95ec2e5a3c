/*
 * Shows a finished image and lets the user share it through the system chooser, Instagram or
 * Facebook, or set it as wallpaper. The image arrives as a URI string in the "imageToShare-uri"
 * extra. onCreate does all of its setup only when this app's package is on top of the task stack:
 * it shows or requests an interstitial, opens the "NatureEditor" preferences, loads native and
 * banner ads, may offer the rate-us dialog, decodes the image and wires the buttons. The
 * preference fields must be set before GetShareFreFerence or ShredPreferenceFirstTime run, because
 * both use them directly. onDestroy releases the ads, the bitmap and the dialog, then empties the
 * app cache directory.
 */
package com.dalladex.natureeditor;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.natureeditor.databinding.ActivityShareImageBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ShareImage extends AppCompatActivity {

    NativeAd nativeAd;
    AdView adView;
    ActivityShareImageBinding binding;
    Bitmap sharedBitmap;


    /**
     * Marker stored under "isFirstTime" once the rate button is tapped. onCreate compares the
     * stored value with it so the rate-us dialog is no longer offered.
     */
    String firstTimeClickedValue = "IsFirstTimeclicked";
    /**
     * Preference file opened in onCreate. It differs from the "FirstTime" file that MyApplication
     * uses, so the two "isFirstTime" keys are kept apart.
     */
    public static final String MyPREFERENCES = "NatureEditor";


    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Set to this activity at construction and cleared in onDestroy; the dialog and the Facebook
     * toast use it.
     */
    Context activityContext = this;
    Dialog rateUsDialog;

    /**
     * Tries four package names in turn and returns the first one that is installed.
     * getApplicationInfo throws when a package is absent, and each catch moves on to the next
     * name. An installed but disabled package yields "" without trying the rest, because no
     * exception reaches the next try. Example: if the first name is missing and the second is
     * installed and enabled, the result is "com.facebook.lite". A null context or no match returns
     * "".
     */
    public static String getInstalledFacebookPackage(Context context) {
        String packageName = "";
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();

            try {
                packageName = !packageManager.getApplicationInfo("com.facebook.katana", 0).enabled
                        ? "" : "com.facebook.katana";
            } catch (Exception e) {
                try {
                    packageName = !packageManager.getApplicationInfo("com.facebook.lite", 0).enabled
                            ? "" : "com.facebook.lite";
                } catch (Exception ee) {
                    try {
                        packageName = !packageManager.getApplicationInfo("com.facebook.android", 0).enabled
                                ? "" : "com.facebook.android";
                    } catch (Exception eee) {
                        try {
                            packageName = !packageManager.getApplicationInfo("com.example.facebook", 0).enabled
                                    ? "" : "com.example.facebook";
                        } catch (Exception eeee) {
                            packageName = "";
                        }
                    }
                }
            }
        }
        return packageName;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //admob nativead
    public void AdmobNativeAddLoad() {
        // The ad unit id comes from the mainscreen_nativead string resource.
        AdLoader.Builder builder = new AdLoader.Builder(ShareImage.this, getResources().getString(R.string.mainscreen_nativead));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // The previous ad is destroyed before the field is replaced, so only the latest
                // one is held and onDestroy frees that one.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_native, null);
                // The helper is built with the new ad and the inflated view and is not kept.
                // removeAllViews runs first so a new ad replaces the old view in the placeholder
                // rather than stacking on it.
                if (nativeAd != null && frameLayout != null) {
                    PopulateUnifiedNativeAdView populateUnifiedNativeAdView = new PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();
        builder.withNativeAdOptions(adOptions);
        // Load failures are ignored, so the placeholder stays as it was.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void showRateUsDialog() {
        rateUsDialog = new Dialog(activityContext, R.style.Theme_DialogCustom);
        rateUsDialog.setContentView(R.layout.dialogbox_rateus);

        Button sugtone_dialogbox = rateUsDialog.findViewById(R.id.suggestions);
        Button rate_dialogbox = rateUsDialog.findViewById(R.id.rate_now);

        ImageButton img_close = rateUsDialog.findViewById(R.id.close_view);
        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rateUsDialog.cancel();
            }
        });

        LottieAnimationView animationView = rateUsDialog.findViewById(R.id.animation_view);
        // Over 10000 ms the animator's value goes from 0 to 1 and is passed to setProgress, so the
        // Lottie animation plays once across ten seconds.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(10000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                animationView.setProgress(progress);
            }
        });
        animator.start();


        sugtone_dialogbox.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void onClick(View v) {

                // The feedback mail is sent only while this app is on top. setPackage limits the
                // chooser to that single mail app package.
                if (!isApplicationSentToBackground(ShareImage.this)) {
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Nature Editor app");
                    Email.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                    Email.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
                    Email.setType("text/html");
                    Email.setPackage("com.google.android.gm");
                    startActivity(Intent.createChooser(Email, "Send mail"));
                    rateUsDialog.cancel();
                }
            }
        });

        rate_dialogbox.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void onClick(View v) {
                // The marker is stored before the foreground check, so the dialog is not offered
                // again even when the store page never opens.
                ShredPreferenceFirstTime(firstTimeClickedValue);
                if (!isApplicationSentToBackground(ShareImage.this)) {
                    // The market scheme opens the store app. ActivityNotFoundException means no
                    // app handles it, and the web page of the same listing opens instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dalladex.natureeditor")));


                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dalladex.natureeditor")));
                    }
                }
                rateUsDialog.cancel();
            }
        });

        // Showing is skipped while the activity is finishing, so no dialog window is attached to
        // an activity that is going away.
        if (!isFinishing()) {

            rateUsDialog.show();
        }
    }

    /**
     * Looks at the single top task and returns true only when its top activity belongs to another
     * package. An empty task list or any exception gives false, so callers then act as if the app
     * were in front.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so this comes before
        // the binding call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_image);

        // When another package is on top, nothing below runs: no ads load, no listeners are
        // attached, and preferences stays null.
        if (!isApplicationSentToBackground(getApplicationContext())) {
            System.out.println("########### fourground share ----------- ");

            try {
                // A cached interstitial is shown if one exists; otherwise a FullScreenAds object
                // is created. Any exception is swallowed so ad trouble does not stop the setup.
                if (FullScreenAds.interstitialAd_admob != null) {
                    FullScreenAds.interstitialAd_admob.show(ShareImage.this);
                } else {
                    FullScreenAds fullScreenAds = new FullScreenAds(ShareImage.this);
                }
            } catch (Exception e) {
            }

            // Must come before the rate-us check below, which reads these fields through
            // GetShareFreFerence.
            preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();
            preferencesEditor.apply();
            preferencesEditor.commit();

            AdmobNativeAddLoad();

            // bannerads
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Example: a first visit reads null, which differs from the marker, so the dialog
            // shows if any network is connected. After a rate tap the stored "IsFirstTimeclicked"
            // matches, and the dialog is skipped.
            if (isConnectingToInternet() && !firstTimeClickedValue.equals(GetShareFreFerence())) {
                showRateUsDialog();
            }

            // The share handlers parse this same extra again instead of using this Uri.
            Uri m_photoUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            InputStream image_stream = null;
            try {
                // A FileNotFoundException leaves the stream null, and then no button gets a
                // listener.
                image_stream = getContentResolver().openInputStream(m_photoUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (image_stream != null) {
                // The stream is closed right after decoding. The bitmap is kept for the wallpaper
                // button and recycled in onDestroy.
                final Bitmap selectedImage = BitmapFactory.decodeStream(image_stream);
                try {
                    image_stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sharedBitmap = selectedImage;

                binding.multiple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareImage(view);
                    }
                });
                //Instagram
                binding.instagram.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.Q)
                    @Override
                    public void onClick(View view) {
                        Instagram(view);
                    }
                });
                //wallpaper
                binding.wallpaper.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onClick(View view) {
                        // An IOException from setBitmap is only printed, so the user sees no toast
                        // when it fails.
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                        try {
                            wallpaperManager.setBitmap(sharedBitmap);
                            Toast.makeText(getApplicationContext(), "Image set into WallPaper", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                //facebook button
                binding.facebook.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.Q)
                    public void onClick(View view) {

                        String appname = getInstalledFacebookPackage(ShareImage.this);
                        // An empty name means no enabled Facebook package was found, so no share
                        // is attempted.
                        if (appname.equals("")) {
                            Toast.makeText(activityContext, "Facebook not installed, Please try later", Toast.LENGTH_SHORT).show();
                        } else {
                            Facebook(view);
                        }


                    }
                });

            }

            int width = getResources().getDisplayMetrics().widthPixels;
            System.out.println("WIDTH -------" + width);

        }
    }

    //Facebook
    public void Facebook(View view) {
        // Builds one send intent with the store link as text and the image as a stream. It then
        // starts that intent against every resolved activity whose class name contains "facebook".
        if (!isApplicationSentToBackground(ShareImage.this)) {
            final String url = "https://play.google.com/store/apps/details?id=com.dalladex.natureeditor";
            final Intent facebookIntent = new Intent(Intent.ACTION_SEND);
            facebookIntent.setType("text/plain");
            facebookIntent.putExtra(Intent.EXTRA_TITLE, "Nature Editor");
            facebookIntent.putExtra(Intent.EXTRA_TEXT, url);
            facebookIntent.putExtra(Intent.EXTRA_SUBJECT, "Nature Editor");
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            String strImgPath = getIntent().getStringExtra("imageToShare-uri");
            Uri uri = Uri.parse(strImgPath);
            // This second setType replaces "text/plain", so the query below matches image
            // receivers.
            facebookIntent.setType("image/jpg");
            facebookIntent.putExtra(Intent.EXTRA_STREAM, uri);
            final PackageManager pm = getApplicationContext().getPackageManager();
            final List matches = pm.queryIntentActivities(facebookIntent, 0);
            // Each match gets the same intent with its own component and is started at once, so
            // several matches start several activities.
            for (Object match : matches) {
                final ResolveInfo info = (ResolveInfo) match;
                if (info.activityInfo.name.contains("facebook")) {
                    final ComponentName cname = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    facebookIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // setFlags replaces any flags set earlier on this intent.
                    facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    facebookIntent.setComponent(cname);

                    startActivity(facebookIntent);
                }
            }

        }
    }

    /**
     * Returns null when nothing was stored. preferences is assigned only in the foreground branch
     * of onCreate.
     */
    public String GetShareFreFerence() {

        return preferences.getString("isFirstTime", null);
    }

    //instagram
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void Instagram(View view) {
        if (!isApplicationSentToBackground(ShareImage.this)) {
            PackageManager pm = getPackageManager();
            // Used only as an installed check: a null launch intent shows the toast instead of
            // sharing.
            Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
            if (launchIntent != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                String strImgPath = getIntent().getStringExtra("imageToShare-uri");

                Uri uri = Uri.parse(strImgPath);
                // Targets Instagram directly, with no chooser, using a JPEG type.
                intent.setPackage("com.instagram.android");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/jpeg");
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "Instagram not installed,please try later.", Toast.LENGTH_SHORT).show();
            }

        }

    }

    //multiple
    public void ShareImage(View view) {
        if (!isApplicationSentToBackground(ShareImage.this)) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            String strImgPath = getIntent().getStringExtra("imageToShare-uri");

            Uri uri = Uri.parse(strImgPath);

            shareIntent.setType("image/jpg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            shareIntent.putExtra(Intent.EXTRA_TEXT, "Nature Editor");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Nature Editor App");
            // This second EXTRA_TEXT overwrites the first, so receivers get the store link as the
            // text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.natureeditor");
            // The chosen app gets both read and write grants on the stream URI. setFlags clears
            // earlier flags, then addFlags adds the write grant.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "Nature Editor"));
        }

    }

    /**
     * Requires preferencesEditor from onCreate. apply and commit both persist the same value to
     * the "NatureEditor" file.
     */
    public void ShredPreferenceFirstTime(String string) {
        preferencesEditor.putString("isFirstTime", string);
        preferencesEditor.apply();
        preferencesEditor.commit();

    }

    /**
     * Returns true as soon as any reported network is CONNECTED. A missing service, a null array
     * or an empty array gives false.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Each resource is freed and nulled. The null checks cover the case where the foreground
        // branch of onCreate never created it.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (sharedBitmap != null) {
            sharedBitmap.recycle();
            sharedBitmap = null;
        }
        binding.flAdplaceholder.removeAllViews();

        firstTimeClickedValue = null;
        activityContext = null;
        if (rateUsDialog != null) {
            // The dialog is dismissed before the field is cleared, so its window is not left
            // attached to the destroyed activity.
            rateUsDialog.dismiss();
        }
        rateUsDialog = null;
        preferences = null;
        preferencesEditor = null;

        binding.shareActLay.removeAllViews();

        Runtime.getRuntime().gc();
        // Clears the whole app cache directory, not only files written by this screen.
        deleteCache(ShareImage.this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Any exception from the deletion is swallowed.
     */
    public void deleteCache(Context context) {

        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first and returns false at the first entry that cannot be deleted, leaving the
     * rest in place. Example: cache/a/b.jpg removes b.jpg, then a, then the cache directory
     * itself. A null path, or one that is neither a file nor a directory, returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
