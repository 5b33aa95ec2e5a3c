/*
 * Runs a photo editor screen in which a picked photo sits on top of a background frame. The user
 * crops a photo in, pans, zooms and rotates it with gestures, flips it, erases parts of it in
 * another screen and applies one of twenty filters, then a screenshot of the composite goes on to
 * a sticker and text screen. Frames come from two bundled drawables per category plus more
 * downloaded on demand, which are stored as bytes in a local database and listed in a horizontal
 * strip by the inner adapter. sourceBitmap holds the unfiltered photo and displayBitmap what is
 * shown; every filter rebuilds from sourceBitmap, and filterIndex lets the erase result be
 * filtered again. Images move between screens as a directory path whose temp_img.png the receiver
 * reads, and interstitial and rewarded ads are requested when the view is created.
 */
package com.dalladex.natureeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.util.Calendar;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.natureeditor.TouchListeners.MoveGestureDetector;
import com.dalladex.natureeditor.TouchListeners.RotateGestureDetector;
import com.dalladex.natureeditor.TouchListeners.ShoveGestureDetector;
import com.dalladex.natureeditor.databinding.FragmentNatureEditorFrameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.commit451.nativestackblur.NativeStackBlur;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NatureEditorFrameFragment extends Fragment {
    /**
     * Request code for gallery picks, matched by the older onActivityResult route.
     */
    private static final int IMAGE_GALLERY_REQUEST = 20;
    /**
     * Request code matched by the erase branch of onActivityResult; it is static, so all instances
     * share it, and the cleanup thread in onDestroy sets it to 0.
     */
    public static int Request_Code = 3;
    /**
     * Local store of downloaded frame images, keyed by category name, an underscore and the
     * adapter position, for example "fire_3".
     */
    DataBaseForSingleFrame frameDb;

    FragmentNatureEditorFrameBinding binding;

    /**
     * Pinch detector created in RotatePanZoomImage that writes a clamped factor into scaleMatrix;
     * it is null until a photo has been loaded and again after onDestroy.
     */
    ScaleGestureDetector textureScaleDetector;

    /**
     * Display size in pixels, read in onViewCreated; photos and frames are fitted inside this box
     * by resizeImageToNewSize.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    float screenDensity = 0;
    /**
     * The photo as cropped or erased and then resized, without any filter; flips are applied to it
     * as well, so a filter rebuilt from it keeps the flip.
     */
    Bitmap sourceBitmap;
    /**
     * What topImage shows: the same object as sourceBitmap for Filter1, otherwise the output of
     * the last filter.
     */
    Bitmap displayBitmap;
    Bitmap cachedBitmap;
    Bitmap blurredBitmap;
    /**
     * The current background frame after resizing; the blur seekbar blurs this bitmap.
     */
    Bitmap frameBitmap;
    /**
     * Fresh ARGB_8888 copy of sourceBitmap drawn by GetOrizinalImage, used as the input of each
     * filter.
     */
    Bitmap filterSourceBitmap;
    /**
     * Parity of horizontal flips, shown by the flip button's icon: true pairs with R.drawable.flip
     * and false with R.drawable.flip_1. Loading a new photo sets it back to true.
     */
    Boolean flipped = true;
    /**
     * Set only by setContext; several toasts are built with it, and Toast.makeText throws on a
     * null context.
     */
    Context appContext;
    Matrix scaleMatrix;
    /**
     * Tap counters for effects_ad and frames_ad, each cycling from 1 to 4.
     */
    int effectsAdCounter = 0, framesAdCounter = 0;
    /**
     * The last progress dialog shown by erase, save or the ad delay; onPause dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Transform applied to topImage; mTouchListener rebuilds it from the fields below on every
     * touch.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Accumulated pinch scale, kept between 0.1 and 10 by ScaleListener; 0.8 is the starting size
     * of a newly cropped photo.
     */
    private float mScaleFactor = .8f;
    private float minScaleFactor = 0.1f;
    private float mRotationDegrees = 0.f;
    /**
     * Point in the view, in pixels, where the centre of the scaled photo is placed.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * Alpha that mTouchListener applies to the photo view.
     */
    private int mAlpha = 255;
    /**
     * Size of displayBitmap, used to find the scaled centre for rotation and translation.
     */
    private int mImageWidth;
    private int mImageHeight;
    /**
     * Gesture detectors created by RotatePanZoomImage and fed by mTouchListener; each writes one
     * of the transform fields above.
     */
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    boolean erasing = false;
    /**
     * Thumbnail currently outlined as the chosen frame in the strip.
     */
    ImageView selectedFrameView;
    /**
     * Filter button currently drawn with the selected background; the previous one is reset to
     * transparent before another is marked.
     */
    ImageButton selectedFilterButton;
    Filter filter;
    /**
     * imagePath is the file path of the last gallery pick, read by adjustImageOrientation;
     * savedFilePath is the file written by saveImage on older Android versions; categoryName
     * selects the frame set.
     */
    String imagePath, savedFilePath, categoryName;
    /**
     * position is the frame index passed in by the launching activity; selectedIndex follows the
     * frame last chosen or downloaded, and frameResId is the drawable id used for positions 0 and
     * 1.
     */
    int position, selectedIndex = 1, frameResId, blurRadius = 0;

    boolean effectsPending = false, effectsActive = false;
    /**
     * Loaded interstitial, or null while none is ready; effects_ad and frames_ad check it before
     * showing.
     */
    InterstitialAd interstitialAd;
    /**
     * Thumbnail URLs of downloadable frames, filled by GetImages; entry i belongs to adapter
     * position i + 2.
     */
    ArrayList<String> remoteImageUrls = new ArrayList<>();
    /**
     * Rewarded ads for three ad units, each null until its load succeeds and after a failed load.
     */
    private RewardedAd mAd;
    private RewardedAd mAd2;
    private RewardedAd mAd3;
    /**
     * Index of downloadable frames, holding one array per category name.
     */
    String jsonUrl = HttpHandler.SERVER + "/natureeditor/natureeditor.json";
    FramesAdapter framesAdapter;
    /**
     * Incremented in onViewCreated; while it is non-zero, each window focus change fetches the
     * frame index again.
     */
    int resumeCount = 0;
    /**
     * Set during onDestroy so that any binding it triggers clears each holder instead of loading
     * images.
     */
    boolean adapterDetached = false;
    /**
     * Uri returned by the last saveImage or saveImageTemp call.
     */
    Uri savedImageUri;
    /**
     * The latest frame download; downloadUrl polls it for cancellation, and the back handler and
     * onDestroy cancel it.
     */
    DownloadFrameImages frameDownloadTask;
    /**
     * Number of the last chosen filter, 1 to 20, where 1 means no filter; the erase result handler
     * applies it again.
     */
    int filterIndex = 1;
    static {
        // Loads the native library that the photofilters Filter and subfilter classes call into;
        // it must be loaded before any filter is processed.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Rotates a decoded bitmap by the angle in the EXIF orientation tag of the file at imagePath.
     * Only the 90, 180 and 270 degree tags rotate; mirrored orientations and a missing tag leave
     * the angle at 0 and return the bitmap unchanged. A 3000 by 4000 bitmap tagged ROTATE_90 comes
     * back 4000 by 3000. A null imagePath makes the ExifInterface constructor throw a
     * NullPointerException, which is not caught here, so callers wrap the call in a catch of
     * Exception and keep the unrotated bitmap.
     */
    private Bitmap adjustImageOrientation(Bitmap result) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int pictureOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (pictureOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = 0;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }


            if (orientation != 0) {

                int w = result.getWidth();
                int h = result.getHeight();

                Matrix mtx = new Matrix();
                mtx.preRotate(orientation);
                // createBitmap with the rotation matrix builds a new bitmap, with width and height
                // swapped for 90 and 270 degrees.
                result = Bitmap.createBitmap(result, 0, 0, w, h, mtx, false);
            }
        } catch (IOException e) {
            // an unreadable orientation leaves the picture as it is
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes image bytes, such as a stored frame, into a bitmap; decodeByteArray returns null for
     * data it cannot decode, and a null array throws.
     */
    private Bitmap convertToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0,
                bytes.length);
    }

    /**
     * Runs a media scan on a path built from the file name; in the scan callback it removes the
     * media entry the scan returned, if there is one, and then deletes the given file. The
     * deletion waits for that callback, and errors are only printed.
     */
    private void deletImages(Context context, final String fpath, final File file) {
        String fileName = fpath.substring(fpath.lastIndexOf("/") + 1);
        Log.i("fpath", fileName);
        try {
            MediaScannerConnection.scanFile(context, new String[]{
                            Environment.getExternalStorageDirectory().toString() + "/Nature Editor" + fileName.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            if (uri != null) {
                                context.getContentResolver().delete(uri, null, null);
                            }
                            file.delete();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole response at the URL into memory in 1 KB chunks, posting a percentage to
     * numberProgressBar after each chunk. A reported length of 0 returns null, and so does an
     * IOException, after a failure toast and hiding the download overlay. When the task is
     * cancelled the loop stops and the bytes read so far are returned, so the caller checks
     * isCancelled before using them. It runs on the task's background thread, which is why
     * progress goes through runOnUiThread.
     */
    private byte[] downloadUrl(URL stringUrl) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            URLConnection connection = stringUrl.openConnection();
            connection.connect();
            // getting file length
            int lenghtOfFile = connection.getContentLength();
            System.out.println("############ Length of file is : " + lenghtOfFile);

            // input stream to read file - with 8k buffer
            InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
            // A zero length means there is nothing to store; the null return leads the caller to
            // report a failed download.
            if (lenghtOfFile == 0) {
                input.close();
                return null;
            }
            long total = 0;
            byte[] imageData = new byte[1024];
            int count = 0;
            // A cancelled download (back, or the screen destroyed) stops reading.
            while (!frameDownloadTask.isCancelled() && (count = input.read(imageData)) != -1) {
                total += count;
                System.out.println("############ total " + total + " lenghtOfFile " + lenghtOfFile);
                // a server that gives no length (-1) leaves the bar at 0
                int fraction = lenghtOfFile > 0 ? (int) (total * 100) / lenghtOfFile : 0;

                // Example: 51,200 of 102,400 bytes gives (51,200 × 100) / 102,400 = 50. fraction
                // is effectively final, so each posted Runnable keeps the value from its own
                // chunk.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.numberProgressBar.setProgress(fraction);
                    }
                });
                // After a read only the first count bytes of imageData are valid, so only those
                // are written.
                output.write(imageData, 0, count);
            }
            input.close();
            return output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Toasts and view changes must run on the UI thread; the null return then also makes
            // DownloadFrameImages show its failure toast unless the task was cancelled.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(requireContext(), "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                    binding.downloadingLayout.setVisibility(View.INVISIBLE);

                }
            });
            return null;
        }

    }

    /**
     * Registered in onViewCreated against the view's lifecycle and enabled from the start, so it
     * takes every back press while the view exists. During a download, back hides the overlay and
     * cancels the task, which downloadUrl notices at its next chunk; otherwise it shows the exit
     * confirmation, whose yes button finishes the activity.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (binding.downloadingLayout.getVisibility() == View.VISIBLE) {
                binding.downloadingLayout.setVisibility(View.INVISIBLE);
                if (frameDownloadTask != null) {
                    frameDownloadTask.cancel(true);
                }
            } else {
                binding.exitLayout.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * Returns a mirrored copy of src: type 1 mirrors top to bottom, type 2 left to right, and any
     * other type returns null. The flip button passes 2 for both sourceBitmap and displayBitmap.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();

        if (type == 1) {
            // vertical
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 2) {
            // horizontal
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                matrix, true);
    }

    /**
     * Requests the rewarded ad for the first ad unit. mAd holds the ad once the load succeeds and
     * is null after a failure, which lets LoadAds36 fall through to the next unit. The load
     * completes asynchronously, so mAd keeps its earlier value until a callback runs.
     */
    private void loadRewardedVideoAd1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load((Activity) requireContext(), getResources().getString(R.string.reward_videoad_1), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mAd = rewardedAd;
            }
        });
    }

    /**
     * Same as loadRewardedVideoAd1 for the second ad unit, filling mAd2.
     */
    private void loadRewardedVideoAd2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load((Activity) requireContext(), getResources().getString(R.string.reward_videoad_2), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mAd2 = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mAd2 = rewardedAd;
            }
        });
    }

    /**
     * Same as loadRewardedVideoAd1 for the third ad unit, filling mAd3.
     */
    private void loadRewardedVideoAd3() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load((Activity) requireContext(), getResources().getString(R.string.reward_videoad_3), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mAd3 = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mAd3 = rewardedAd;
            }
        });
    }


    /**
     * Writes bitmap as a full-quality PNG into a Nature Editor folder in the public picture
     * storage and returns its Uri, also kept in savedImageUri. On Android 10 and later a
     * MediaStore insert creates the entry and the stream writes into it; older versions write the
     * file straight under external storage, record its path in savedFilePath and then register it
     * with MediaStore. The name carries a random number from 0 to 9999, so on the older route a
     * repeated number replaces the earlier file.
     */
    private Uri saveImage(Bitmap bitmap) throws IOException {
        Random r = new Random();
        int randomNumber = r.nextInt(10000);
        String main = "NatureEditor_" + randomNumber;
        String fName = main + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = requireContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, main);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Nature Editor");
            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = resolver.openOutputStream(savedImageUri);
            System.out.println("########## fos " + fos);
            System.out.println("########## imageUri " + savedImageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } else {
            File imageDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Nature Editor");
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }
            File image = new File(imageDirectory, fName);
            savedFilePath = image.getPath();
            // An existing file with the same name is deleted and recreated empty before the write.
            if (image.exists()) {
                boolean deleted = image.delete();
                if (deleted) {
                    try {
                        image.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            OutputStream fos = null;
            try {
                fos = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (final Exception e) {
            }

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Nature Editor");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
            // Uri of the written file itself; the MediaStore insert below registers the path, but
            // its returned Uri is not kept.
            savedImageUri = Uri.fromFile(image.getAbsoluteFile());
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        }
        return savedImageUri;

    }

    /**
     * Works like saveImage but with the fixed name Temp1 in a Temp folder, so each call targets
     * the same name; on the older route the earlier file is replaced and no MediaStore entry is
     * made.
     */
    private Uri saveImageTemp(Bitmap bitmap) throws IOException {
        Random r = new Random();
        int randomNumber = r.nextInt(10000);
        String main = "Temp1";
        String fName = main + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = requireContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, main);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Nature Editor/Temp");
            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = resolver.openOutputStream(savedImageUri);
            System.out.println("########## fos " + fos);
            System.out.println("########## imageUri " + savedImageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } else {
            File imageDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Nature Editor/Temp");
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }
            File image = new File(imageDirectory, fName);
            if (image.exists()) {
                boolean deleted = image.delete();
                if (deleted) {
                    try {
                        image.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            OutputStream fos = null;
            try {
                fos = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (final Exception e) {
            }

            savedImageUri = Uri.fromFile(image);

        }
        return savedImageUri;

    }

    /**
     * Writes bitmapImage as a full-quality PNG named temp_img.png in the app's private
     * NatureEditor directory and returns the directory's path, not the file's. The result handlers
     * in this class append temp_img.png to the paths they receive back. Every call overwrites the
     * same file, and a write failure is only printed, so the same path is returned whether or not
     * the write succeeded.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(requireContext());
        File directory = cw.getDir("NatureEditor", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Routes every touch on view to textureScaleDetector once it exists, and returns true so the
     * view keeps receiving the rest of the gesture.
     */
    private void touchListner(View view) {

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (textureScaleDetector != null)
                    textureScaleDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * Paints every toolbar icon and label in the unselected colour; each tool handler calls it
     * first and then highlights only its own tool.
     */
    private void unselectUiColors() {
        binding.save.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));

        binding.effects.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.effectsText.setTextColor(getResources().getColor(R.color.unselected_text_color));

        binding.eraser.setColorFilter(getResources().getColor(R.color.unselected_text_color));

        binding.flip.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));

        binding.eraserText.setTextColor(getResources().getColor(R.color.unselected_text_color));

        binding.blurBg.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.blurBgText.setTextColor(getResources().getColor(R.color.unselected_text_color));

        binding.addframe.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.addframeText.setTextColor(getResources().getColor(R.color.unselected_text_color));

    }

    /**
     * Shows the unfiltered sourceBitmap and draws it into a new ARGB_8888 bitmap of the drawable's
     * intrinsic size, stored in filterSourceBitmap. Every filter calls this first, so effects
     * start from the original and do not stack: choosing Filter4 after Filter5 gives contrast
     * only, not brightness plus contrast.
     */
    public void GetOrizinalImage() {
        binding.topImage.setImageBitmap(sourceBitmap);
        Drawable selectBitmapDrawble = binding.topImage.getDrawable();
        filterSourceBitmap = Bitmap.createBitmap(selectBitmapDrawble.getIntrinsicWidth(), selectBitmapDrawble.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(filterSourceBitmap);
        selectBitmapDrawble.draw(canvas);
    }

    /**
     * Shows the first loaded rewarded ad, trying mAd, then mAd2, then mAd3, but only when some
     * network is connected and this app's task is on top. After a shown ad is dismissed, all three
     * units are requested again. When none is loaded the user is asked to wait and all three loads
     * start. The reward callback is empty, so watching grants nothing within this class.
     */
    public void LoadAds36() {
        if (isConnectingToInternet()) {
            if (mAd != null) {
                if (this.isApplicationSentToBackground(requireContext())) {
                    return;
                }
                Activity activityContext = (Activity) requireContext();
                mAd.show(activityContext, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    }
                });
                mAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal requests fresh ads for all three units.
                        loadRewardedVideoAd1();
                        loadRewardedVideoAd2();
                        loadRewardedVideoAd3();
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }
                });

            } else {
                if (mAd2 != null) {
                    if (this.isApplicationSentToBackground(requireContext())) {
                        return;
                    }
                    Activity activityContext = (Activity) requireContext();
                    mAd2.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        }
                    });
                    mAd2.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {
                            // Code to be executed when the user clicks on an ad.
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            loadRewardedVideoAd1();
                            loadRewardedVideoAd2();
                            loadRewardedVideoAd3();
                            super.onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }
                    });
                } else if (mAd3 != null) {
                    if (this.isApplicationSentToBackground(requireContext())) {
                        return;
                    }
                    Activity activityContext = (Activity) requireContext();
                    mAd3.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        }
                    });
                    mAd3.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {
                            // Code to be executed when the user clicks on an ad.
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            loadRewardedVideoAd1();
                            loadRewardedVideoAd2();
                            loadRewardedVideoAd3();
                            super.onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }
                    });
                } else {
                    Toast.makeText(requireContext(), "Ad is loading, Please try after sometime.", Toast.LENGTH_LONG).show();
                    loadRewardedVideoAd1();
                    loadRewardedVideoAd2();
                    loadRewardedVideoAd3();
                }

            }
        } else {
            Toast.makeText(requireContext(), "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Centres the photo in its own box at mScaleFactor and wires the gesture detectors to
     * topImage. The focus is the unscaled image centre, and the translation moves the scaled
     * centre onto it: a 1000 by 500 image at 0.8 has focus (500, 250) and scaled centre (400,
     * 200), so it shifts by (100, 50). The scale and shift are added to mMatrix, so callers reset
     * mMatrix and the gesture fields first, as the crop result handler does. It must run before
     * mTouchListener sees a touch, since it creates that listener's detectors.
     */
    public void RotatePanZoomImage() {
        mFocusX = mImageWidth / 2.f;
        mFocusY = mImageHeight / 2.f;

        binding.topImage.setOnTouchListener(mTouchListener);
        float DispalyX = mImageWidth;
        float DisplayY = mImageHeight;
        float focusXCenter = DispalyX * mScaleFactor / 2.f;
        float focusYCenter = DisplayY * mScaleFactor / 2.f;
        mMatrix.postScale(mScaleFactor, mScaleFactor);

        mMatrix.postTranslate(mFocusX - focusXCenter, mFocusY - focusYCenter);
        binding.topImage.setImageMatrix(mMatrix);

        mScaleDetector = new ScaleGestureDetector(requireContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(requireContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(requireContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(requireContext(), new ShoveListener());

        textureScaleDetector = new ScaleGestureDetector(requireContext(), new ScaleLitener());
    }

    /**
     * Stores frame bytes under the given key, opening and closing the database around the insert.
     * Any exception closes it and returns false, after which DownloadFrameImages deletes the
     * record and reports a failed download.
     */
    public boolean SaveImageInDB(String frame_cat_name, byte[] frame_image) {
        System.out.println("####### season_image " + frame_image);
        System.out.println("####### image_cat_name " + frame_cat_name);
        try {
            frameDb.Open();
            frameDb.InsertImages(frame_cat_name, frame_image);
            frameDb.Close();
            return true;
        } catch (Exception e) {
            frameDb.Close();
            return false;
        }
    }

    /**
     * Renders topImage alone into a new ARGB_8888 bitmap. The drawing cache copy only supplies the
     * size; the pixels come from draw on a fresh canvas, so the result includes the photo's
     * current matrix.
     */
    public Bitmap TakeScreenShot() {
        binding.topImage.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(binding.topImage.getDrawingCache());
        binding.topImage.setDrawingCacheEnabled(false);
        Bitmap croppedBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBmp);
        binding.topImage.draw(canvas);
        return croppedBmp;
    }

    /**
     * Counts a filter tap towards the interstitial and marks selectedFilterButton as chosen; it
     * does not change which button is selected.
     */
    public void applyFilter(View v) {
        effects_ad();
        v.getId();
        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
    }

    /**
     * Deletes the app's cache directory and everything in it, ignoring failures; onDestroy calls
     * it.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes dir depth first: every child, file or directory, is removed before its parent, and
     * the first failure returns false and leaves the rest in place. A null or nonexistent path
     * returns false.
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

    /**
     * Counts filter taps; every fourth one tries to show the interstitial. The counter goes 1, 2,
     * 3, 4; on 4 with a loaded ad a progress dialog appears, the ad is shown 1300 ms later and the
     * counter becomes 0. With no ad loaded the counter drops straight back to 0. If another app
     * came to the front during the delay the counter stays at 4, and the reset at the top turns it
     * into 1 on the next tap.
     */
    public void effects_ad() {
        if (effectsAdCounter == 4) {
            effectsAdCounter = 0;
        }

        effectsAdCounter = effectsAdCounter + 1;
        if (effectsAdCounter == 4) {

            if (interstitialAd != null) {
                progressDialog = ProgressDialog.show(requireContext(), "Please wait", "Ad is Loading");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void run() {
                        if (!isApplicationSentToBackground(requireContext())) {
                            interstitialAd.show((Activity) requireContext());
                            effectsAdCounter = 0;
                        }
                        // The dialog is dismissed whether or not the ad was shown.
                        progressDialog.dismiss();
                    }
                }, 1300);
            } else {
                effectsAdCounter = 0;
            }

        }
    }

    /**
     * Same counting as effects_ad, with its own counter, for frame actions.
     */
    public void frames_ad() {
        if (framesAdCounter == 4) {
            framesAdCounter = 0;
        }
        framesAdCounter = framesAdCounter + 1;
        if (framesAdCounter == 4) {
            if (interstitialAd != null) {
                progressDialog = ProgressDialog.show(requireContext(), "Please wait", "Ad is Loading");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void run() {
                        if (!isApplicationSentToBackground(requireContext())) {
                            interstitialAd.show((Activity) requireContext());
                            framesAdCounter = 0;
                        }
                        progressDialog.dismiss();
                    }
                }, 1300);

            } else {
                framesAdCounter = 0;
            }
        }
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; both calls are requests and
     * free nothing that is still referenced.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public Bitmap getScreenShot() {
        binding.rootRelative.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(binding.rootRelative.getDrawingCache());
        binding.rootRelative.setDrawingCacheEnabled(false);
        Bitmap croppedBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBmp);
        binding.rootRelative.draw(canvas);
        return croppedBmp;
    }

    /**
     * Binds the twenty filter buttons. Each handler records its number in filterIndex, counts
     * towards effects_ad, rebuilds filterSourceBitmap from the original, runs a one-subfilter
     * Filter over it into displayBitmap and moves the selected background to the tapped button.
     * The eraseLauncher handler repeats the same table keyed by filterIndex, so a change to a
     * filter here has to be made there as well.
     */
    public void initFilters() {

        binding.Filter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effects_ad();
                filterIndex = 1;
                GetOrizinalImage();
                // No Filter runs for the first button, so displayBitmap and sourceBitmap become
                // the same object.
                displayBitmap = sourceBitmap;
                binding.topImage.setImageBitmap(displayBitmap);

                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 2;
                effects_ad();
                GetOrizinalImage();
                // A new Filter is built on each tap because a Filter keeps every subfilter added
                // to it.
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlaySubfilter = new ColorOverlaySubfilter(100, 0.7f, .0f, 1f);
                filter.addSubFilter(colorOverlaySubfilter);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 3;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlaySubfilter5 = new ColorOverlaySubfilter(100, .2f, .2f, .0f);
                filter.addSubFilter(colorOverlaySubfilter5);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 4;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ContrastSubfilter contrast = new ContrastSubfilter(1.2f);
                filter.addSubFilter(contrast);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 5;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final BrightnessSubfilter brightness = new BrightnessSubfilter(30);
                filter.addSubFilter(brightness);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 6;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay7 = new ColorOverlaySubfilter(100, .0f, 0.4f, 1f);
                filter.addSubFilter(colorOverlay7);

                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 7;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay8 = new ColorOverlaySubfilter(100, .5f, .5f, .5f);
                filter.addSubFilter(colorOverlay8);
                displayBitmap = filter.processFilter(filterSourceBitmap);

                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 8;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay9 = new ColorOverlaySubfilter(100, .1f, 1.f, .8f);
                filter.addSubFilter(colorOverlay9);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 9;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay10 = new ColorOverlaySubfilter(100, .3f, .5f, .0f);
                filter.addSubFilter(colorOverlay10);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 10;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay11 = new ColorOverlaySubfilter(100, .8f, .0f, .5f);
                filter.addSubFilter(colorOverlay11);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 11;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay12 = new ColorOverlaySubfilter(100, 1f, .5f, .0f);
                filter.addSubFilter(colorOverlay12);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 12;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay13 = new ColorOverlaySubfilter(100, .0f, .0f, 1f);
                filter.addSubFilter(colorOverlay13);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 13;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay15 = new ColorOverlaySubfilter(100, 1f, .5f, .0f);
                filter.addSubFilter(colorOverlay15);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 14;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay16 = new ColorOverlaySubfilter(100, .3f, .0f, .8f);
                filter.addSubFilter(colorOverlay16);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 15;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                // VignetteSubfilter takes a Context, so this handler relies on the fragment being
                // attached.
                final VignetteSubfilter vignette = new VignetteSubfilter(requireContext(), 200);
                filter.addSubFilter(vignette);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 16;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                // RGB tone curve through (0,0), (100,159) and (255,255): an input of 100 comes out
                // at 159, lifting the mid-tones while black and white stay fixed. The three null
                // arguments leave the separate red, green and blue curves unset.
                final com.zomato.photofilters.geometry.Point[] rgbKnots;
                rgbKnots = new com.zomato.photofilters.geometry.Point[3];
                rgbKnots[0] = new com.zomato.photofilters.geometry.Point(0, 0);
                rgbKnots[1] = new com.zomato.photofilters.geometry.Point(100, 159);
                rgbKnots[2] = new com.zomato.photofilters.geometry.Point(255, 255);
                final ToneCurveSubfilter toneCurveSubfilter = new ToneCurveSubfilter(rgbKnots, null, null, null);
                filter.addSubFilter(toneCurveSubfilter);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 17;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay17 = new ColorOverlaySubfilter(100, .8f, .0f, .0f);
                filter.addSubFilter(colorOverlay17);
                displayBitmap = filter.processFilter(filterSourceBitmap);

                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);

                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 18;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final ColorOverlaySubfilter colorOverlay18 = new ColorOverlaySubfilter(100, .0f, .6f, .0f);
                filter.addSubFilter(colorOverlay18);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 19;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                // Same curve shape with an input of 100 mapped to 200, a stronger lift than the
                // sixteenth filter.
                final com.zomato.photofilters.geometry.Point[] rgbKnots6;
                rgbKnots6 = new com.zomato.photofilters.geometry.Point[3];
                rgbKnots6[0] = new com.zomato.photofilters.geometry.Point(0, 0);
                rgbKnots6[1] = new com.zomato.photofilters.geometry.Point(100, 200);
                rgbKnots6[2] = new com.zomato.photofilters.geometry.Point(255, 255);
                final ToneCurveSubfilter toneCurveSubfilter6 = new ToneCurveSubfilter(rgbKnots6, null, null, null);
                filter.addSubFilter(toneCurveSubfilter6);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterIndex = 20;
                effects_ad();
                GetOrizinalImage();
                filter = new Filter();
                final SaturationSubfilter saturation = new SaturationSubfilter(4.3f);
                filter.addSubFilter(saturation);
                displayBitmap = filter.processFilter(filterSourceBitmap);
                binding.topImage.setImageBitmap(displayBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
    }

    /**
     * Returns true when the top task's top activity belongs to another package, and false when
     * this app is on top, when the task list is empty or when the query throws. Ad and hand-off
     * code skips its show or launch when this is true.
     */
    public boolean isApplicationSentToBackground(Context context) {
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * True when any network reported by the connectivity service is in the CONNECTED state; it
     * says nothing about reaching the server, which isOnlineDataPass checks.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity
                    .getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Sends one ping to HttpHandler.HOST through the system ping binary and blocks until it exits,
     * returning true only for exit code 0. An exec failure or an interruption returns false. The
     * elapsed time is logged; below Android 7.0 the calendar is not read, so both times stay 0 and
     * the log shows 0.
     */
    public boolean isOnlineDataPass() {
        long operationTime = 0, operationTimeTaken = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            operationTime = Calendar.getInstance().getTimeInMillis();
        }

        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 " + HttpHandler.HOST);
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                operationTimeTaken = Calendar.getInstance().getTimeInMillis();
            }
            Log.i("NetWork check Time", operationTimeTaken - operationTime + "");
        }

        return false;
    }

    /**
     * Requests an interstitial; interstitialAd holds it once loaded, and dismissal or a failed
     * show clears it and requests the next, so at most one is held at a time. A failed load leaves
     * it null with no retry here, and effects_ad and frames_ad then skip showing.
     */
    public void loadAdmobFullScreenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireContext(), getResources().getString(R.string.fullscreenad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd admobAd) {
                interstitialAd = admobAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        loadAdmobFullScreenAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        loadAdmobFullScreenAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
        // The load above finishes later through its callback, so this copies whatever
        // interstitialAd held when the call was made.
        MyApplicationClass.interstitialAd_admob = interstitialAd;
    }

    /**
     * Result handler for the older startActivityForResult route, with three cases keyed on request
     * and result codes: request 10 with result 21 brings a cropped photo, Request_Code with result
     * 3 an erased photo and IMAGE_GALLERY_REQUEST a background from the gallery. The registered
     * launchers below handle the same kinds of result for the screens this class starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 21 && requestCode == 10) {
            System.out.println("##@###@@#@#@##@#@#@#@#@#" + intent);
            if (intent != null) {
                unselectUiColors();
                String path = intent.getStringExtra("imagesel_Uri");
                try {
                    // The extra names a directory; the photo inside it is named temp_img.png.
                    File f = new File(path, "temp_img.png");
                    sourceBitmap = BitmapFactory.decodeStream(new FileInputStream(f));
                } catch (FileNotFoundException e) {
                    Toast.makeText(appContext, "Incompatible Image", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                flipped = true;
                sourceBitmap = resizeImageToNewSize(sourceBitmap, screenWidth, screenHeight);
                binding.topImage.setImageBitmap(sourceBitmap);
                displayBitmap = sourceBitmap;
                mImageWidth = displayBitmap.getWidth();
                mImageHeight = displayBitmap.getHeight();
                scaleMatrix = new Matrix();
                RotatePanZoomImage();


                filterIndex = 1;
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                }
                selectedFilterButton = binding.Filter1;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        }


        if (requestCode == Request_Code) {
            if (resultCode == 3) {
                // Here the extra is parsed as a Uri and opened through the content resolver.
                String path = intent.getStringExtra("erase_image");
                InputStream is = null;
                try {
                    is = getActivity().getContentResolver().openInputStream(Uri.parse(path));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                sourceBitmap = BitmapFactory.decodeStream(is);
                sourceBitmap = resizeImageToNewSize(sourceBitmap, screenWidth, screenHeight);
                displayBitmap = sourceBitmap;

                flipped = true;
                // The photo view and its container are stretched to the full screen size on this
                // route.
                binding.topImage.getLayoutParams().width = screenWidth;
                binding.topImage.getLayoutParams().height = screenHeight;
                binding.rootRelative.getLayoutParams().width = screenWidth;
                binding.rootRelative.getLayoutParams().height = screenHeight;

                mImageWidth = displayBitmap.getWidth();
                mImageHeight = displayBitmap.getHeight();
                binding.topImage.setImageBitmap(displayBitmap);
            }
        } else if (requestCode == IMAGE_GALLERY_REQUEST) {
            // A cancelled pick, or one without data, ends here.
            if (resultCode != Activity.RESULT_OK || intent.getData() == null) {
                return;
            }
            Uri uri = intent.getData();
            try {
                Uri selectedImage = intent.getData();
                // The path from the DATA column is only needed for the EXIF rotation; if the query
                // fails, imagePath keeps its earlier value.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getActivity().managedQuery(selectedImage,
                        filePathColumn, null, null, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToLast();
                imagePath = cursor.getString(column_index);
            } catch (Exception e) {
                System.out.println("################ S Error");
            }
            InputStream stream = null;
            try {
                stream = getActivity().getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                Toast.makeText(requireContext(), "Image is empty select another one", Toast.LENGTH_SHORT).show();
                return;
            } else if (bitmap.getWidth() < 10 || bitmap.getHeight() < 10) {
                Toast.makeText(requireContext(), "Image is Empty. Please Select another Image", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                bitmap = adjustImageOrientation(bitmap);
            } catch (Exception e) {

            }
            // Only landscape pictures become the background; a square or portrait picture is
            // refused with a toast.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                binding.backgroundImg.setImageBitmap(bitmap);
            } else {
                Toast.makeText(requireContext(), "Width must be greater than height", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding holds every view the rest of the class touches, so it has to exist before
        // onViewCreated runs.
        binding = FragmentNatureEditorFrameBinding.inflate(inflater, container, false);

        View root = inflater.inflate(R.layout.fragment_nature_editor_frame, container, false);
        touchListner(root);
        return binding.getRoot();
    }

    /**
     * Cancels any download, then releases bitmaps and resets state. Bitmap recycling and most
     * field resets run on a separate thread, while detectors, ads and the adapter are dropped on
     * the main thread. The strip's views are removed, the cache directory is deleted, and a
     * finalization and collection are requested before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (frameDownloadTask != null) {
            frameDownloadTask.cancel(true);
        }
        Runtime.getRuntime().gc();

        new Thread(new Runnable() {

            @Override
            public void run() {
                if (sourceBitmap != null) {
                    sourceBitmap.recycle();
                    sourceBitmap = null;
                }
                if (displayBitmap != null) {
                    displayBitmap.recycle();
                    displayBitmap = null;
                }
                if (cachedBitmap != null) {
                    cachedBitmap.recycle();
                    cachedBitmap = null;
                }
                if (blurredBitmap != null) {
                    blurredBitmap.recycle();
                    blurredBitmap = null;
                }
                if (frameBitmap != null) {
                    frameBitmap.recycle();
                    frameBitmap = null;
                }
                if (filterSourceBitmap != null) {
                    filterSourceBitmap.recycle();
                    filterSourceBitmap = null;
                }
                savedImageUri = null;
                screenHeight = 0;
                screenWidth = 0;
                screenDensity = 0;
                scaleMatrix = null;
                effectsAdCounter = 0;
                framesAdCounter = 0;
                mMatrix = null;
                mScaleFactor = 0;
                minScaleFactor = 0;
                mRotationDegrees = 0;
                mFocusX = 0;
                mFocusY = 0;
                mAlpha = 0;
                mImageHeight = 0;
                mImageWidth = 0;
                Request_Code = 0;
                imagePath = null;
                savedFilePath = null;
                categoryName = null;
                position = 0;
                selectedIndex = 0;
                blurRadius = 0;
                effectsPending = false;
                effectsActive = false;
                resumeCount = 0;
                jsonUrl = null;


            }
        }).start();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        textureScaleDetector = null;
        mScaleDetector = null;
        mRotateDetector = null;
        mMoveDetector = null;
        mShoveDetector = null;
        // With adapterDetached true, any binding triggered here goes through the clearing branch
        // of onBindViewHolder, which empties each holder instead of loading images.
        if (framesAdapter != null) {
            adapterDetached = true;
            framesAdapter.notifyDataSetChanged();
            binding.backgroundScroll.setAdapter(framesAdapter);
            framesAdapter = null;
            binding.backgroundScroll.removeAllViews();
        }
        appContext = null;
        progressDialog = null;

        erasing = false;
        mAd = null;
        mAd2 = null;
        mAd3 = null;
        if (selectedFilterButton != null) {
            selectedFilterButton.setImageResource(0);
            selectedFilterButton = null;
        }

        filter = null;
        remoteImageUrls.clear();
        binding.natureeditorFrameLay.removeAllViews();
        adapterDetached = false;
        deleteCache(requireContext());
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * When a progress dialog has been created, pausing dismisses it and returns the eraser and
     * save buttons to their unselected, clickable state, since both are disabled while their
     * hand-off work runs.
     */
    @Override
    public void onPause() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            binding.eraser.setColorFilter(getResources().getColor(R.color.unselected_text_color));
            binding.eraserText.setTextColor(getResources().getColor(R.color.unselected_text_color));
            binding.eraser.setClickable(true);

            binding.save.setColorFilter(getResources().getColor(R.color.unselected_text_color));
            binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));
            binding.save.setClickable(true);
        }
        super.onPause();
    }

    /**
     * Sets up the whole screen: reads the display size, starts the ad loads, loads the frame
     * chosen in the launching activity, binds every tool button and the blur seekbar, builds the
     * frame strip and fetches its thumbnail list, and registers the back handler. The intent
     * extras categoryname and position pick the frame; positions 0 and 1 are drawables, and
     * positions from 2 on come from the frame database.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Density converts dp to pixels for the frame margin and the thumbnail size.
        screenDensity = getResources().getDisplayMetrics().density;

        loadAdmobFullScreenAd();
        categoryName = getActivity().getIntent().getStringExtra("categoryname");
        position = getActivity().getIntent().getIntExtra("position", 0);
        // The strip highlights the frame passed in until another one is chosen.
        selectedIndex = position;
        selectedFilterButton = binding.Filter1;
        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);

        binding.eraseLayout.setVisibility(View.VISIBLE);
        frameDb = new DataBaseForSingleFrame(requireContext());

        // Frames from position 2 on are stored under the category name, an underscore and the
        // position, while bundled drawables are named with position + 1: position 1 in city_bg
        // loads the drawable city_bg_2.
        if (position >= 2) {
            frameBitmap = convertToBitmap(frameDb.RetrieveImagesFromDB(categoryName + "_" + position));

            Glide.with(requireContext())
                    .asBitmap()
                    .load(frameDb.RetrieveImagesFromDB(categoryName + "_" + position))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The frame is fitted into the screen width less 60 dp and the screen
                            // height: at 1080 px wide, density 3 and 2340 px high, a 1920 by 1080
                            // frame gets scale min(900/1920, 2340/1080) = 0.46875 and becomes 900
                            // by 506.
                            frameBitmap = resizeImageToNewSize(resource, (int) (screenWidth - (60 * screenDensity)), screenHeight);
                            if (position >= 2) {
                                Glide.with(requireContext()).load(frameDb.RetrieveImagesFromDB(categoryName + "_" + position)).into(binding.backgroundImg);
                            } else {
                                Glide.with(requireContext()).load(frameResId).into(binding.backgroundImg);
                            }
                            // Background, photo view and container all take the frame's size, so
                            // getScreenShot captures exactly the framed area.
                            binding.backgroundImg.getLayoutParams().width = frameBitmap.getWidth();
                            binding.backgroundImg.getLayoutParams().height = frameBitmap.getHeight();
                            binding.topImage.getLayoutParams().width = frameBitmap.getWidth();
                            binding.topImage.getLayoutParams().height = frameBitmap.getHeight();
                            binding.rootRelative.getLayoutParams().width = frameBitmap.getWidth();
                            binding.rootRelative.getLayoutParams().height = frameBitmap.getHeight();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } else {
            // getIdentifier returns 0 when no drawable has that name.
            frameResId = requireContext().getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", requireContext().getPackageName());
            Glide.with(requireContext())
                    .asBitmap()
                    .load(frameResId)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            frameBitmap = resizeImageToNewSize(resource, (int) (screenWidth - (60 * screenDensity)), screenHeight);
                            if (position >= 2) {
                                Glide.with(requireContext()).load(frameDb.RetrieveImagesFromDB(categoryName + "_" + position)).into(binding.backgroundImg);
                            } else {
                                Glide.with(requireContext()).load(frameResId).into(binding.backgroundImg);
                            }
                            binding.backgroundImg.getLayoutParams().width = frameBitmap.getWidth();
                            binding.backgroundImg.getLayoutParams().height = frameBitmap.getHeight();
                            binding.topImage.getLayoutParams().width = frameBitmap.getWidth();
                            binding.topImage.getLayoutParams().height = frameBitmap.getHeight();
                            binding.rootRelative.getLayoutParams().width = frameBitmap.getWidth();
                            binding.rootRelative.getLayoutParams().height = frameBitmap.getHeight();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }


        My_Application.layout_type = "landscapebg";

        binding.addimageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CropActivity answers with result 21 and the cropped photo's directory, handled
                // by cropLauncher.
                Intent intent = new Intent(requireContext(), CropActivity.class);
                intent.putExtra("cat_type", "background");
                cropLauncher.launch(intent);
            }
        });
        binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
            }
        });
        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unselectUiColors();
                binding.exitLayout.setVisibility(View.INVISIBLE);
                // The activity is set back to portrait before it finishes.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().finish();
            }
        });

        binding.addframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unselectUiColors();
                binding.effectscroll.setVisibility(View.INVISIBLE);
                binding.seekbarBlurLayout.setVisibility(View.INVISIBLE);
                // Tapping the frames tool toggles the strip, sliding it up or down.
                if (binding.backgroundLayScroll.getVisibility() == View.VISIBLE) {
                    binding.backgroundLayScroll.setVisibility(View.INVISIBLE);
                    binding.backgroundLayScroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down));
                } else {
                    binding.backgroundLayScroll.setVisibility(View.VISIBLE);
                    binding.backgroundLayScroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up));
                    binding.addframe.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.addframeText.setTextColor(getResources().getColor(R.color.selected_text_color));

                }

            }
        });
        // The frame strip starts open, with its tool highlighted.
        binding.backgroundLayScroll.setVisibility(View.VISIBLE);
        binding.addframe.setColorFilter(getResources().getColor(R.color.selected_text_color));
        binding.addframeText.setTextColor(getResources().getColor(R.color.selected_text_color));

        binding.flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectUiColors();
                binding.backgroundLayScroll.setVisibility(View.INVISIBLE);
                binding.effectscroll.setVisibility(View.INVISIBLE);
                binding.seekbarBlurLayout.setVisibility(View.INVISIBLE);

                binding.flip.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.flipText.setTextColor(getResources().getColor(R.color.selected_text_color));

                // The flip tool's highlight is cleared after 300 ms, as a flip is a single action
                // rather than a mode.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.flip.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        binding.flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    }
                }, 300);
                // An empty topImage means no photo has been added yet.
                if (binding.topImage.getDrawable() == null) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Toast.makeText(appContext, "Please add image to flip", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (flipped) {
                        flipped = false;
                        binding.flip.setImageResource(R.drawable.flip_1);
                    } else {
                        flipped = true;
                        binding.flip.setImageResource(R.drawable.flip);

                    }
                    // Both bitmaps are mirrored so that a filter rebuilt later from sourceBitmap
                    // keeps the flip; the pan and zoom matrix is left as it is.
                    displayBitmap = flip(displayBitmap, 2);
                    sourceBitmap = flip(sourceBitmap, 2);
                    binding.topImage.setImageBitmap(displayBitmap);
                }
            }
        });

        binding.eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectUiColors();
                binding.backgroundLayScroll.setVisibility(View.INVISIBLE);
                binding.effectscroll.setVisibility(View.INVISIBLE);
                binding.seekbarBlurLayout.setVisibility(View.INVISIBLE);

                if (binding.topImage.getDrawable() == null) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Toast.makeText(appContext, "Please add image to erase", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The PNG write runs on a worker thread behind a progress dialog, and the
                    // eraser is made unclickable so a second tap cannot start another write; the
                    // UI step below and onPause make it clickable again.
                    progressDialog = ProgressDialog.show(requireContext(), "Please Wait", "Image is processing");

                    binding.eraser.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.eraserText.setTextColor(getResources().getColor(R.color.selected_text_color));

                    erasing = false;
                    binding.eraser.setClickable(false);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            String filePath = saveToInternalStorage(sourceBitmap);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If another app came to the front during the write, the
                                    // hand-off is dropped and the tool is enabled again.
                                    if (isApplicationSentToBackground(requireContext())) {
                                        progressDialog.dismiss();
                                        binding.eraser.setClickable(true);
                                        return;
                                    }
                                    Intent intent = new Intent(requireContext(), EraseImage.class);
                                    // EraseImage gets the directory path; its answer comes back
                                    // through eraseLauncher.
                                    intent.putExtra("image_Uri", filePath);
                                    eraseLauncher.launch(intent);
                                    binding.eraser.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                    binding.eraserText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                    binding.eraser.setClickable(true);
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }).start();
                }
            }
        });
        binding.effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectUiColors();
                binding.backgroundLayScroll.setVisibility(View.INVISIBLE);
                binding.seekbarBlurLayout.setVisibility(View.INVISIBLE);

                effectsActive = false;
                effectsPending = false;
                if (binding.topImage.getDrawable() == null) {
                    Toast.makeText(appContext, "Please add image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // A second tap on the effects tool hides the filter strip again.
                    if (binding.effectscroll.getVisibility() == View.VISIBLE) {
                        binding.effectscroll.setVisibility(View.INVISIBLE);
                        binding.effectscroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down));

                    } else {
                        binding.effects.setColorFilter(getResources().getColor(R.color.selected_text_color));
                        binding.effectsText.setTextColor(getResources().getColor(R.color.selected_text_color));


                        binding.effectscroll.setVisibility(View.VISIBLE);
                        binding.effectscroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up));

                    }

                }
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectUiColors();
                binding.effectscroll.setVisibility(View.INVISIBLE);
                binding.backgroundLayScroll.setVisibility(View.INVISIBLE);
                binding.seekbarBlurLayout.setVisibility(View.INVISIBLE);
                if (binding.topImage.getDrawable() == null) {
                    Toast.makeText(appContext, "Please add image to process", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The save flow mirrors the eraser: a progress dialog, the button disabled,
                    // the write on a worker thread and the hand-off on the UI thread.
                    progressDialog = ProgressDialog.show(requireContext(), "Please Wait", "Image is processing");

                    binding.save.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.saveText.setTextColor(getResources().getColor(R.color.selected_text_color));


                    binding.save.setClickable(false);
                    erasing = true;
                    // The screenshot is taken on the UI thread before the worker starts, because
                    // views draw there; only the PNG write runs on the worker.
                    Bitmap screenShot = getScreenShot();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            String filePath = saveToInternalStorage(screenShot);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isApplicationSentToBackground(requireContext())) {
                                        binding.save.setClickable(true);
                                        progressDialog.dismiss();
                                        System.out.println("########### background");
                                        return;
                                    }
                                    Intent intent = new Intent(requireContext(), StickerTextActivity.class);
                                    // StickerTextActivity gets the directory holding temp_img.png
                                    // under the extra imageToShare-uri.
                                    intent.putExtra("imageToShare-uri", filePath);
                                    startActivity(intent);
                                    System.out.println("########### fourground");
                                    binding.save.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                    binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));

                                    binding.save.setClickable(true);
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }).start();

                }
            }
        });
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/MyriadPro-Cond.otf");
        // All three rewarded units are requested up front so LoadAds36 has ads to choose from.
        loadRewardedVideoAd1();
        loadRewardedVideoAd2();
        loadRewardedVideoAd3();

        binding.backgrondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(v);
            }
        });
        binding.blurBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unselectUiColors();
                binding.effectscroll.setVisibility(View.INVISIBLE);
                // The blur tool toggles the seekbar panel and is highlighted only while the panel
                // is shown.
                if (binding.seekbarBlurLayout.getVisibility() == View.VISIBLE) {
                    binding.seekbarBlurLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.seekbarBlurLayout.setVisibility(View.VISIBLE);
                    binding.blurBg.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.blurBgText.setTextColor(getResources().getColor(R.color.selected_text_color));
                }
            }
        });
        // The radius runs from 0 to 80, starting at 0.
        binding.blurSeekbar.setProgress(0);
        binding.blurSeekbar.setMax(80);
        binding.blurSeekbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);
        binding.blurSeekbar.getThumb().setColorFilter(getResources().getColor(R.color.unselected_text_color), PorterDuff.Mode.SRC_IN);

        binding.blurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the radius is recorded while the thumb moves, so the blur runs once per
                // release instead of on every step.
                blurRadius = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The blur works on frameBitmap, the resized frame last loaded, and its output
                // replaces whatever backgroundImg showed, including a gallery background.
                blurredBitmap = NativeStackBlur.process(frameBitmap, blurRadius);
                System.out.println("wiekmjkedkekmsns" + blurRadius);
                binding.backgroundImg.setImageBitmap(blurredBitmap);
            }
        });
        // An empty click listener makes the container clickable, so taps on it are consumed there.
        binding.rootRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        frameDb = new DataBaseForSingleFrame(requireContext());
        // The strip scrolls horizontally; its items come from FramesAdapter.
        framesAdapter = new FramesAdapter(requireContext());
        binding.backgroundScroll.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.backgroundScroll.setAdapter(framesAdapter);
        // First fetch of the thumbnail list; its onPostExecute refreshes the strip.
        new GetImages().execute();
        // From here on resumeCount is non-zero, which enables the refetch in the focus listener
        // below.
        resumeCount++;
        if (selectedFilterButton != null) {
            selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
        }
        selectedFilterButton = binding.Filter1;
        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
        initFilters();
        // Tying the callback to the view's lifecycle removes it when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
        // After the first setup, every gain or loss of window focus, such as returning from the
        // crop or erase screen, fetches the thumbnail list again; the strip is redrawn now and
        // again when the fetch ends.
        getView().getViewTreeObserver()
                .addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        if (resumeCount != 0) {
                            new GetImages().execute();
                            framesAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Opens a picker for images, starting at the public pictures folder; the pick comes back
     * through galleryLauncher.
     */
    public void openGallery(View v) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        galleryLauncher.launch(photoPickerIntent);
    }

    /**
     * Scales bm to fit inside newWidth by newHeight with its aspect ratio kept, using the smaller
     * of the two ratios; a bitmap already that exact size keeps scale 1. For example, 500 by 1000
     * into 1080 by 2340 gives ratios 2.16 and 2.34, so 2.16 is used and the result is 1080 by
     * 2160, enlarged. A null bm throws NullPointerException at the size read, which is caught and
     * null returned.
     */
    public Bitmap resizeImageToNewSize(Bitmap bm, int newWidth, int newHeight) {
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            if (height != newHeight || width != newWidth) {
                // RESIZE THE BIT MAP
                if (scaleWidth < scaleHeight) {
                    scaleHeight = scaleWidth;
                } else {
                    scaleWidth = scaleHeight;
                }
            }
            float scaledHeight = height * scaleHeight;
            float scaledWidth = width * scaleWidth;
            // RECREATE THE NEW BITMAP
            bm = Bitmap.createScaledBitmap(bm, (int) scaledWidth, (int) scaledHeight, true);
            return bm;
        } catch (NullPointerException nullPointerException) {
            return bm;
        }
    }

    /**
     * Takes the erased photo back from EraseImage, which answers with result code 3 and the
     * directory of temp_img.png in the extra erase_image. Glide loads the file with both caches
     * off, because the file name never changes and a cached copy would show the image as it was
     * before erasing. The loaded photo replaces sourceBitmap, and the filter recorded in
     * filterIndex is applied again without counting towards the interstitial.
     */
    ActivityResultLauncher<Intent> eraseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == 3) {
                Intent intent = result.getData();
                if (intent != null) {
                    String path = intent.getStringExtra("erase_image");
                    File f = new File(path, "temp_img.png");
                    Glide.with(requireContext())
                            .asBitmap()
                            .load(f.getAbsolutePath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Glide delivers the bitmap on the main thread, so the views
                                    // can be changed here.
                                    sourceBitmap = resource;
                                    sourceBitmap = resizeImageToNewSize(sourceBitmap, screenWidth, screenHeight);
                                    displayBitmap = sourceBitmap;

                                    flipped = true;

                                    mImageWidth = displayBitmap.getWidth();
                                    mImageHeight = displayBitmap.getHeight();
                                    binding.topImage.setImageBitmap(displayBitmap);

                                    // Mirror of the initFilters table keyed by filterIndex; each
                                    // case has to match the button with the same number.
                                    switch (filterIndex) {
                                        case 1:
                                            GetOrizinalImage();
                                            displayBitmap = sourceBitmap;
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter1;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 2:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlaySubfilter = new ColorOverlaySubfilter(100, 0.7f, .0f, 1f);
                                            filter.addSubFilter(colorOverlaySubfilter);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter2;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 3:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlaySubfilter5 = new ColorOverlaySubfilter(100, .2f, .2f, .0f);
                                            filter.addSubFilter(colorOverlaySubfilter5);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter3;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 4:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ContrastSubfilter contrast = new ContrastSubfilter(1.2f);
                                            filter.addSubFilter(contrast);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter4;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 5:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final BrightnessSubfilter brightness = new BrightnessSubfilter(30);
                                            filter.addSubFilter(brightness);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter5;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 6:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay7 = new ColorOverlaySubfilter(100, .0f, 0.4f, 1f);
                                            filter.addSubFilter(colorOverlay7);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter6;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 7:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay8 = new ColorOverlaySubfilter(100, .5f, .5f, .5f);
                                            filter.addSubFilter(colorOverlay8);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);

                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);

                                            }
                                            selectedFilterButton = binding.Filter7;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 8:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay9 = new ColorOverlaySubfilter(100, .1f, 1.f, .8f);
                                            filter.addSubFilter(colorOverlay9);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter8;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 9:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay10 = new ColorOverlaySubfilter(100, .3f, .5f, .0f);
                                            filter.addSubFilter(colorOverlay10);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter9;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 10:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay11 = new ColorOverlaySubfilter(100, .8f, .0f, .5f);
                                            filter.addSubFilter(colorOverlay11);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter10;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 11:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay12 = new ColorOverlaySubfilter(100, 1f, .5f, .0f);
                                            filter.addSubFilter(colorOverlay12);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter11;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 12:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay13 = new ColorOverlaySubfilter(100, .0f, .0f, 1f);
                                            filter.addSubFilter(colorOverlay13);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter12;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 13:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay15 = new ColorOverlaySubfilter(100, 1f, .5f, .0f);
                                            filter.addSubFilter(colorOverlay15);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter13;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 14:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay16 = new ColorOverlaySubfilter(100, .3f, .0f, .8f);
                                            filter.addSubFilter(colorOverlay16);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter14;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 15:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final VignetteSubfilter vignette = new VignetteSubfilter(requireContext(), 200);
                                            filter.addSubFilter(vignette);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter15;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 16:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final com.zomato.photofilters.geometry.Point[] rgbKnots;
                                            rgbKnots = new com.zomato.photofilters.geometry.Point[3];
                                            rgbKnots[0] = new com.zomato.photofilters.geometry.Point(0, 0);
                                            rgbKnots[1] = new com.zomato.photofilters.geometry.Point(100, 159);
                                            rgbKnots[2] = new com.zomato.photofilters.geometry.Point(255, 255);
                                            final ToneCurveSubfilter toneCurveSubfilter = new ToneCurveSubfilter(rgbKnots, null, null, null);
                                            filter.addSubFilter(toneCurveSubfilter);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter16;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 17:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay17 = new ColorOverlaySubfilter(100, .8f, .0f, .0f);
                                            filter.addSubFilter(colorOverlay17);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter17;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 18:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final ColorOverlaySubfilter colorOverlay18 = new ColorOverlaySubfilter(100, .0f, .6f, .0f);
                                            filter.addSubFilter(colorOverlay18);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter18;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 19:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final com.zomato.photofilters.geometry.Point[] rgbKnots6;
                                            rgbKnots6 = new com.zomato.photofilters.geometry.Point[3];
                                            rgbKnots6[0] = new com.zomato.photofilters.geometry.Point(0, 0);
                                            rgbKnots6[1] = new com.zomato.photofilters.geometry.Point(100, 200);
                                            rgbKnots6[2] = new com.zomato.photofilters.geometry.Point(255, 255);
                                            final ToneCurveSubfilter toneCurveSubfilter6 = new ToneCurveSubfilter(rgbKnots6, null, null, null);
                                            filter.addSubFilter(toneCurveSubfilter6);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter19;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                        case 20:
                                            GetOrizinalImage();
                                            filter = new Filter();
                                            final SaturationSubfilter saturation = new SaturationSubfilter(4.3f);
                                            filter.addSubFilter(saturation);
                                            displayBitmap = filter.processFilter(filterSourceBitmap);
                                            binding.topImage.setImageBitmap(displayBitmap);
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter20;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                                            break;
                                    }


                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });


                }
            }
        }
    });
    /**
     * Takes a cropped photo from CropActivity (result code 21, directory in the extra
     * imagesel_Uri), decodes temp_img.png from it, fits it to the screen and starts a fresh
     * transform. The pan, zoom, rotation and alpha fields go back to their starting values before
     * RotatePanZoomImage, because that method adds to mMatrix and reads mScaleFactor. The filter
     * choice returns to Filter1.
     */
    ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == 21) {
                Intent intent = result.getData();
                System.out.println("##@###@@#@#@##@#@#@#@#@#" + intent);
                if (intent != null) {
                    unselectUiColors();
                    String path = intent.getStringExtra("imagesel_Uri");
                    try {
                        File f = new File(path, "temp_img.png");
                        FileInputStream in = new FileInputStream(f);
                        sourceBitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        System.out.println("##@###@@#@#@##@#@#@#@#@#egdffdf" + sourceBitmap);

                        flipped = true;
                        sourceBitmap = resizeImageToNewSize(sourceBitmap, screenWidth, screenHeight);
                        binding.topImage.setImageBitmap(sourceBitmap);
                        mMatrix = new Matrix();
                        mScaleFactor = .8f;
                        minScaleFactor = 0.1f;
                        mRotationDegrees = 0.f;
                        mFocusX = 0.f;
                        mFocusY = 0.f;
                        mAlpha = 255;
                        displayBitmap = sourceBitmap;
                        mImageWidth = displayBitmap.getWidth();
                        mImageHeight = displayBitmap.getHeight();
                        scaleMatrix = new Matrix();
                        RotatePanZoomImage();

                        filterIndex = 1;
                        if (selectedFilterButton != null) {
                            selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                        }
                        selectedFilterButton = binding.Filter1;
                        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
                    } catch (IOException e) {
                        // A missing or unreadable file ends with a toast and leaves the previous
                        // photo in place.
                        Toast.makeText(appContext, "Incompatible Image", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }


                }
            }

        }
    });
    /**
     * Takes a gallery pick as the background. The picture is decoded, pictures that cannot be
     * decoded or have a side under 10 px are refused, EXIF rotation is applied, and only a
     * landscape result replaces backgroundImg.
     */
    ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {
                    if (intent.getData() != null) {
                        Uri uri = intent.getData();
                        // The picture's file, whose orientation adjustImageOrientation reads.
                        imagePath = null;
                        try {
                            Cursor cursor = getActivity().managedQuery(uri,
                                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            // The DATA column of the last row gives the file path; content without
                            // such a column throws, which is caught, and imagePath stays null so
                            // no rotation is applied.
                            cursor.moveToLast();
                            imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        } catch (Exception e) {
                            System.out.println("################ S Error");
                        }
                        InputStream stream = null;
                        try {
                            stream = getActivity().getContentResolver().openInputStream(uri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(stream);
                        try {
                            if (stream != null) {
                                stream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A stream that does not decode gives a null bitmap and a toast; tiny
                        // pictures are refused as well.
                        if (bitmap == null) {
                            Toast.makeText(requireContext(), "Image is empty select another one", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (bitmap.getWidth() < 10 || bitmap.getHeight() < 10) {
                            Toast.makeText(requireContext(), "Image is Empty. Please Select another Image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            bitmap = adjustImageOrientation(bitmap);
                        } catch (Exception e) {
                            System.out.println("################ Error");

                        }
                        System.out.println("################ " + bitmap.getWidth() + "   " + bitmap.getHeight());
                        // A 3000 by 4000 photo tagged ROTATE_90 is 4000 by 3000 after rotation and
                        // is accepted; an untagged portrait photo is refused.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            binding.backgroundImg.setImageBitmap(bitmap);
                        } else {
                            Toast.makeText(requireContext(), "Width must be greater than height", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    });


    /**
     * Supplies the context used by the toasts built with appContext.
     */
    public void setContext(Context context) {
        appContext = context;
    }

    /**
     * Resets the photo transform to scale 1.5 with no rotation and places the scaled centre at a
     * spot chosen by selectedIndex: a quarter of the screen width across and 150 px below mid
     * height for most indexes, three quarters across for 6, 7, 12, 18 and 19, and the exact screen
     * centre for 5 and 8 to 11. On a 1080 by 2340 screen a 600 by 400 photo at index 1 gets focus
     * (270, 1320) and scaled centre (450, 300), so a translation of (-180, 1020). An index outside
     * 1 to 20 keeps the previous focus.
     */
    public void setMatrix() {
        mScaleFactor = 1.5f;
        mRotationDegrees = 0f;
        mMatrix.reset();
        mMatrix = new Matrix();
        float sinRotimageWidth = mImageWidth;
        float sinRotimageHeight = mImageHeight;
        float focusXCenter = sinRotimageWidth * mScaleFactor / 2.f;
        float focusYCenter = sinRotimageHeight * mScaleFactor / 2.f;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        switch (selectedIndex) {
            case 1: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 2: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 3: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 4: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 5: {
                mFocusX = screenWidth / 2.0f;
                mFocusY = screenHeight / 2.0f;
                break;
            }
            case 6: {
                mFocusX = screenWidth / 4.0f * 3.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 7: {
                mFocusX = screenWidth / 4.0f * 3.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 8: {
                mFocusX = screenWidth / 2.0f;
                mFocusY = screenHeight / 2.0f;
                break;
            }
            case 9: {
                mFocusX = screenWidth / 2.0f;
                mFocusY = screenHeight / 2.0f;
                break;
            }
            case 10: {
                mFocusX = screenWidth / 2.0f;
                mFocusY = screenHeight / 2.0f;
                break;
            }
            case 11: {
                mFocusX = screenWidth / 2.0f;
                mFocusY = screenHeight / 2.0f;
                break;
            }
            case 12: {
                mFocusX = screenWidth / 4.0f * 3.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 13: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 14: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 15: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 16: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 17: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 18: {
                mFocusX = screenWidth / 4.0f * 3.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 19: {
                mFocusX = screenWidth / 4.0f * 3.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }
            case 20: {
                mFocusX = screenWidth / 4.0f;
                mFocusY = screenHeight / 2.0f + 150.0f;
                break;
            }

        }
        float x = mFocusX - focusXCenter;
        float y = mFocusY - focusYCenter;
        mMatrix.postTranslate(x, y);
        binding.topImage.setImageMatrix(mMatrix);
    }

    /**
     * Lists the frames of categoryName. Positions 0 and 1 are bundled drawables; later positions
     * are downloadable, shown from the frame database once stored and with a remote thumbnail
     * otherwise. Binding each item opens the database on the main thread to check for the stored
     * frame. Tapping a thumbnail makes it the background, and tapping download starts a
     * DownloadFrameImages task.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {
        Context context;

        public FramesAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getItemCount() {
            // Item count per category, 20 for any name not listed; the count is fixed in code
            // rather than taken from the fetched list, so positions past the list get no remote
            // thumbnail.
            switch (categoryName) {
                case "vfx":
                    return 21;
                case "beach_bg":
                    return 19;
                case "movie_bg":
                    return 15;
                case "city_bg":
                    return 10;
                case "road_bg":
                    return 19;
                case "random_bg":
                    return 26;
                case "waterfall_bg":
                    return 15;
                case "animal_bg":
                    return 25;
                case "waterfall":
                    return 21;
                case "fire":
                    return 26;
                case "hill_bg":
                    return 15;
                case "garden_bg":
                    return 15;
                case "cupcoffee":
                    return 15;
                default:
                    return 20;

            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every position is its own view type, so RecyclerView does not reuse one position's
         * holder for another and each item gets a holder of its own.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
            if (!adapterDetached) {
                // Thumbnails are 100 by 60 dp; at density 2.75 that is 275 by 165 px, the height
                // rounded by the added 0.5 and the width truncated.
                int itemWidth = (int) (100.0f * requireContext().getResources().getDisplayMetrics().density);
                int itemHeight = (int) ((60.0f * requireContext().getResources().getDisplayMetrics().density) + 0.5f);
                myViewHolder.imageView.getLayoutParams().width = itemWidth;
                myViewHolder.imageView.getLayoutParams().height = itemHeight;
                myViewHolder.catRootLayout.getLayoutParams().width = itemWidth;
                myViewHolder.catRootLayout.getLayoutParams().height = itemHeight;
                myViewHolder.scrollFrameLayout.getLayoutParams().width = itemWidth;
                myViewHolder.scrollFrameLayout.getLayoutParams().height = itemHeight;
                myViewHolder.getAdapterPosition();
                // The database is open only around the name lookup; an exception leaves strResult
                // empty, which shows the download layout.
                frameDb.Open();
                String strResult = "";
                try {
                    strResult = frameDb.ExistTrendyName(categoryName + "_" + position);
                } catch (Exception e) {
                }
                frameDb.Close();
                if (position >= 2) {
                    // A stored frame is shown from its bytes, and the download control is hidden.
                    if (strResult.equals(categoryName + "_" + position)) {
                        System.out.println("ertrtrtrtghggfg" + categoryName + "_" + position);
                        Glide.with(requireContext())
                                .load(frameDb.RetrieveImagesFromDB(categoryName + "_" + position))
                                .placeholder(R.drawable.portraitloading)
                                .into(myViewHolder.imageView);
                        myViewHolder.imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                        myViewHolder.imageView.setVisibility(View.VISIBLE);
                        myViewHolder.showDownloadLayout.setVisibility(View.GONE);

                    } else {
                        myViewHolder.imageView.setBackgroundColor(Color.parseColor("#00ffffff"));

                        myViewHolder.imageView.setVisibility(View.GONE);
                        myViewHolder.showDownloadLayout.setVisibility(View.VISIBLE);

                    }
                } else {
                    myViewHolder.imageView.setVisibility(View.VISIBLE);
                    myViewHolder.showDownloadLayout.setVisibility(View.GONE);

                }
                // In nature_bg the item at position 7 is collapsed to zero size, which hides it in
                // the strip.
                if (categoryName.equals("nature_bg")) {
                    if (position == 7) {
                        myViewHolder.scrollFrameLayout.getLayoutParams().width = 0;
                        myViewHolder.scrollFrameLayout.getLayoutParams().height = 0;
                    }
                }
                // Downloads from the category's folder on the server, naming the file with
                // position + 1 but storing it under position: position 3 in fire fetches
                // fire_4.webp and stores it as fire_3, the key that binding and the frame loaders
                // look up. The category switch only logs.
                myViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isConnectingToInternet()) {
                            switch (categoryName) {
                                case "vfx":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "beach_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "movie_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "city_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "road_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "random_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "waterfall_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "animal_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "waterfall":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "fire":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "hill_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "garden_bg":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                case "cupcoffee":
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                                default:
                                    System.out.println("rtyetytyuryj" + position);
                                    break;
                            }
                            // selectedIndex moves to the downloading item, so the strip highlights
                            // it after the next refresh.
                            selectedIndex = position;
                            frameDownloadTask = new DownloadFrameImages(position, categoryName);
                            frameDownloadTask.execute(HttpHandler.SERVER + "/natureeditor/" + categoryName + "/" + categoryName + "_" + (position + 1) + ".webp");
                            System.out.println("erreerrerrtrfgcfchttp://203.0.113.10/natureeditor/" + categoryName + "/" + categoryName + "_" + (position + 1) + ".webp");
                        } else {
                            Toast.makeText(requireContext(), "Please connect to Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                myViewHolder.downloadProButton.setImageResource(R.drawable.download_2);
                // Makes this item the background: its frame is decoded from the database or the
                // drawable into frameBitmap, fitted to the full screen, and Glide shows it in
                // backgroundImg; the outline moves to this thumbnail.
                myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = position;
                        if (position >= 2) {
                            frameBitmap = convertToBitmap(frameDb.RetrieveImagesFromDB(categoryName + "_" + position));

                        } else {
                            frameResId = requireContext().getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", requireContext().getPackageName());
                            frameBitmap =
                                    BitmapFactory.decodeResource(getResources(), frameResId);
                        }
                        frameBitmap = resizeImageToNewSize(frameBitmap, screenWidth, screenHeight);
                        if (position >= 2) {
                            Glide.with(requireContext()).load(frameDb.RetrieveImagesFromDB(categoryName + "_" + position)).placeholder(R.drawable.portraitloading).into(binding.backgroundImg);
                        } else {
                            Glide.with(requireContext()).load(frameResId).placeholder(R.drawable.portraitloading).into(binding.backgroundImg);
                        }
                        if (selectedFrameView != null) {
                            selectedFrameView.setBackgroundResource(R.drawable.unselected_frame_button);
                        }
                        selectedFrameView = (ImageView) v;
                        selectedFrameView.setBackgroundResource(R.drawable.selected_frame_button);
                    }
                });
                // Bundled positions get their thumbnail from the drawable; later positions take
                // the URL at position - 2 in remoteImageUrls.
                if (position < 2) {
                    int resourceId = getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getActivity().getPackageName());

                    Glide.with(requireContext())
                            .load(resourceId)
                            .placeholder(R.drawable.portraitloading)
                            .into(myViewHolder.imageView);
                    myViewHolder.imageView.setBackgroundColor(Color.parseColor("#ffffff"));

                } else {
                    int remotePosition = position - 2;
                    System.out.println("rffdfdfgdfgdfgdfssa" + remotePosition);
                    // The bound keeps position - 2 inside the list: with 5 URLs, positions 2 to 6
                    // get a thumbnail. Glide replaces an earlier request on the same ImageView, so
                    // where a URL exists the remote thumbnail is what finally shows, stored or
                    // not.
                    if (remoteImageUrls.size() >= 0 && position <= remoteImageUrls.size() + 1) {
                        myViewHolder.imageView.setVisibility(View.VISIBLE);
                        myViewHolder.showDownloadLayout.setBackgroundResource(0);
                        System.out.println("ewrgfgrterhy" + remoteImageUrls.get(remotePosition));
                        Glide.with(requireContext())
                                .load(remoteImageUrls.get(remotePosition))
                                .placeholder(R.drawable.portraitloading)
                                .into(myViewHolder.imageView);
                        myViewHolder.imageView.setBackgroundColor(Color.parseColor("#ffffff"));

                    }
                }
                // The item at selectedIndex gets the selected outline and takes over
                // selectedFrameView; every other item is drawn unselected.
                if (selectedIndex == position) {
                    if (selectedFrameView != null) {
                        selectedFrameView.setBackgroundResource(R.drawable.unselected_frame_button);
                    }
                    selectedFrameView = myViewHolder.imageView;
                    selectedFrameView.setBackgroundResource(R.drawable.selected_frame_button);
                } else {
                    myViewHolder.imageView.setBackgroundResource(R.drawable.unselected_frame_button);
                }
            } else {
                // During onDestroy the holder's images are cleared and its layouts emptied instead
                // of binding.
                myViewHolder.imageView.setImageResource(0);
                myViewHolder.downloadButton.setImageResource(0);
                myViewHolder.downloadProButton.setImageResource(0);
                myViewHolder.scrollFrameLayout.removeAllViews();
                myViewHolder.animationLayout.removeAllViews();
                myViewHolder.catRootLayout.removeAllViews();
                myViewHolder.showDownloadLayout.removeAllViews();
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scrollframeslist, viewGroup, false);
            return new MyViewHolder(view);
        }

        /**
         * Looks up the views of one scrollframeslist row; onBindViewHolder sizes the image and the
         * root layouts.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView, downloadProButton;
            ImageButton downloadButton;
            RelativeLayout animationLayout, scrollFrameLayout, showDownloadLayout, catRootLayout;

            public MyViewHolder(View theView) {
                super(theView);
                imageView = theView.findViewById(R.id.imageView1);
                showDownloadLayout = theView.findViewById(R.id.show_downlaod_layout);
                downloadButton = theView.findViewById(R.id.downlaod_button1);
                catRootLayout = theView.findViewById(R.id.cat_rootlayout);
                animationLayout = theView.findViewById(R.id.animation_layout);
                downloadProButton = theView.findViewById(R.id.download_pro_button);
                scrollFrameLayout = theView.findViewById(R.id.scrollframe_lay);
            }
        }
    }


    /**
     * Turns a pinch into a uniform scale on scaleMatrix, with each event's factor clamped to
     * 0.1..0.5: a spreading pinch of 1.2 gives 0.5, and 0.05 gives 0.1. The factor applies per
     * event and is not accumulated. scaleMatrix must already exist, which the photo loading paths
     * ensure before calling RotatePanZoomImage, which creates this detector.
     */
    public class ScaleLitener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = Math.max(0.1f, Math.min(detector.getScaleFactor(), 0.5f));
            scaleMatrix.setScale(scaleFactor, scaleFactor);
            return true;
        }
    }


    /**
     * Multiplies the accumulated scale by each event's factor and clamps it to 0.1..10: 0.8
     * followed by a factor of 1.5 gives 1.2. mTouchListener applies it after the detectors have
     * run.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            return true;
        }
    }

    /**
     * Subtracts each event's rotation delta from mRotationDegrees, which mTouchListener uses to
     * rotate about the scaled image centre.
     */
    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();

            return true;
        }
    }

    /**
     * Moves the focus by the finger's drift and keeps it inside rootRelative, so the photo's
     * centre cannot be dragged past the container: a focus of (-20, 50) becomes (0, 50).
     */
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF delta = detector.getFocusDelta();
            mFocusX += delta.x;
            mFocusY += delta.y;
            if (mFocusX <= 0) {
                mFocusX = 0;
            }
            if (mFocusY <= 0) {
                mFocusY = 0;
            }
            if (mFocusX > binding.rootRelative.getWidth()) {
                mFocusX = binding.rootRelative.getWidth();
            }
            if (mFocusY > binding.rootRelative.getHeight()) {
                mFocusY = binding.rootRelative.getHeight();
            }
            return true;
        }
    }

    /**
     * Fed by the shove detector; mAlpha, which mTouchListener applies to the view, is set to 255
     * at the end of each shove.
     */
    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            mAlpha += detector.getShovePixelsDelta();
            if (mAlpha > 255) {
                mAlpha = 255;
            } else if (mAlpha < 0) {
                mAlpha = 0;
            }
            mAlpha = 255;
            return true;
        }
    }


    /**
     * Runs all four detectors on every event, then rebuilds mMatrix from their fields: scale,
     * rotation about the scaled centre, then translation of that centre onto the focus. For an 800
     * by 600 photo at scale 0.5 the scaled centre is (200, 150), so with focus (540, 400) the
     * translation is (340, 250). Because the matrix is reset each time, the fields alone define
     * the transform. Returning true keeps the gesture's later events coming.
     */
    public View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @SuppressLint("LongLogTag")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            mScaleDetector.onTouchEvent(motionEvent);
            mRotateDetector.onTouchEvent(motionEvent);
            mMoveDetector.onTouchEvent(motionEvent);
            mShoveDetector.onTouchEvent(motionEvent);

            float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
            float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;


            mMatrix.reset();

            mMatrix.postScale(mScaleFactor, mScaleFactor);

            // Rotation comes before translation so that the pivot is the centre of the scaled
            // image while it still sits at the origin.
            mMatrix.postRotate(mRotationDegrees, scaledImageCenterX, scaledImageCenterY);

            mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);

            ImageView imageView = (ImageView) view;
            imageView.setImageMatrix(mMatrix);
            imageView.setAlpha(mAlpha);

            return true;
        }
    };

    /**
     * Fetches the frame index JSON and collects the image_url of each entry in the array named
     * after categoryName into remoteImageUrls, then refreshes the strip. The list is cleared on
     * the UI thread first; a null response leaves it empty, and a JSON error, such as the category
     * missing from the index, keeps the entries read before it.
     */
    private class GetImages extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            System.out.println("##### b Xmas Url size" + remoteImageUrls.size());
            remoteImageUrls.clear();
            System.out.println("##### a Xmas Url size" + remoteImageUrls.size());
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpHandler httpHandler = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = httpHandler.makeServiceCall(jsonUrl);
            if (jsonStr != null) {
                try {
                    JSONObject jsonobj = new JSONObject(jsonStr);
                    JSONArray images = jsonobj.getJSONArray(categoryName);
                    for (int i = 0; i < images.length(); i++) {
                        JSONObject imageEntry = images.getJSONObject(i);
                        String image_url = imageEntry.getString("image_url");
                        System.out.println("rfehyrtyhj" + image_url);
                        remoteImageUrls.add(image_url);
                    }
                } catch (final JSONException e) {
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // framesAdapter is null after onDestroy, so a late result is dropped.
            if (framesAdapter != null) {
                framesAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Downloads one frame in the background and stores it under the category name and frameIndex.
     * It pings the server host, downloads the bytes with progress, checks for cancellation,
     * inserts into the database, then on the UI thread refreshes the strip and shows the new frame
     * as background. A failed ping, an empty download, a failed insert or any exception ends with
     * a failure toast and the overlay hidden, and a failed insert also deletes the record.
     */
    public class DownloadFrameImages extends AsyncTask<String, Integer, Void> {

        int frameIndex;
        /**
         * Shadows the fragment's categoryName; the UI step below reads the fragment's field
         * explicitly.
         */
        String categoryName;

        public DownloadFrameImages(int index, String framesCategoryName) {
            frameIndex = index;
            categoryName = framesCategoryName;

        }

        @Override
        protected Void doInBackground(String... urlString) {
            // A connected network may still not reach the server, so a ping runs before any bytes
            // are fetched.
            boolean isOnline = isOnlineDataPass();
            if (!isOnline) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(requireContext(), "Something went wrong, Please check your internet connection", Toast.LENGTH_SHORT).show();
                        binding.downloadingLayout.setVisibility(View.INVISIBLE);

                    }
                });
                return null;
            }

            try {
                URL stringUrl = new URL(urlString[0]);
                System.out.println("############# url " + stringUrl);
                byte[] imageToDisplay = downloadUrl(stringUrl);
                // Back or the screen's end cancelled the download: nothing is stored or shown.
                if (isCancelled()) return null;
                if (imageToDisplay == null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(requireContext(), "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                            binding.downloadingLayout.setVisibility(View.INVISIBLE);

                        }
                    });
                    return null;
                }
                // Stored before the UI step, so the adapter, refreshed next, finds the frame under
                // its key.
                boolean isSaved = SaveImageInDB(categoryName + "_" + frameIndex, imageToDisplay);
                convertToBitmap(imageToDisplay);
                if (isSaved) {
                    System.out.println("############# isSaved " + isSaved);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A cancel that arrives after the insert keeps the stored frame but
                            // skips showing it.
                            if (isCancelled()) return;
                            framesAdapter.notifyDataSetChanged();

                            binding.downloadingLayout.setVisibility(View.GONE);

                            // The frame is read back from the database rather than decoded from
                            // the downloaded bytes, so what is shown is what was stored.
                            frameDb = new DataBaseForSingleFrame(requireContext());
                            System.out.println("fdsssddddddddsasssddd" + NatureEditorFrameFragment.this.categoryName + "fsdddsdfff" + frameIndex);
                            frameBitmap = convertToBitmap(frameDb.RetrieveImagesFromDB(NatureEditorFrameFragment.this.categoryName + "_" + frameIndex));
                            // Fitted to the full screen size, as a tapped thumbnail is.
                            frameBitmap = resizeImageToNewSize(frameBitmap, screenWidth, screenHeight);
                            Glide.with(requireContext())
                                    .load(frameDb.RetrieveImagesFromDB(NatureEditorFrameFragment.this.categoryName + "_" + frameIndex))
                                    .placeholder(R.drawable.portraitloading).into(binding.backgroundImg);
                        }
                    });
                } else {
                    // Removes the record under the key, so the item shows the download control
                    // again.
                    frameDb.deleteRecordData(categoryName + "_" + frameIndex);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(requireContext(), "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                            binding.downloadingLayout.setVisibility(View.INVISIBLE);

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(requireContext(), "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                        binding.downloadingLayout.setVisibility(View.INVISIBLE);


                    }
                });
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            System.out.println("############## values[0] " + values[0]);
            binding.numberProgressBar.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {

            super.onCancelled();
        }


        /**
         * Runs on the UI thread before the download: shows the overlay, which the back handler
         * tests to decide whether back cancels, and resets the bar to 0.
         */
        @Override
        protected void onPreExecute() {

            binding.downloadingLayout.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setProgress(0);
            super.onPreExecute();

        }

    }


}
