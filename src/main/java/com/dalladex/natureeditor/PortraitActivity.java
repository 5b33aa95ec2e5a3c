/*
 * Lets the user put a photo from the camera or gallery behind a chosen decorative frame, crop it,
 * drag, pinch and twist it into place, tint either layer with preset filters, and hand a capture
 * of the composed layout to the next screen. Frame and photo bitmaps live in fields shared by the
 * click handlers, the two result launchers, the filter switches and the background tasks. Every
 * filter case first rebuilds an unfiltered copy from the view, so presets replace each other
 * instead of stacking. Frames 0 and 1 are bundled drawables, while higher rows come from a local
 * database filled by downloads, with preview URLs read from a JSON list fetched when the screen
 * starts. The photo is only movable and filterable after the crop screen's done button has
 * produced processedBitmap and called RotatePanZoomImage.
 */
package com.dalladex.natureeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.icu.util.Calendar;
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
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.natureeditor.TouchListeners.MoveGestureDetector;
import com.dalladex.natureeditor.TouchListeners.RotateGestureDetector;
import com.dalladex.natureeditor.TouchListeners.ShoveGestureDetector;
import com.dalladex.natureeditor.databinding.ActivityPortraitBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-screen editor: it is its own touch listener for the photo view and owns the frame strip
 * adapter and both background task types. Most state sits in package-private fields, so the
 * handlers and inner classes read and write them directly without passing values around.
 */
public class PortraitActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Index of the frame picked on the previous screen, read from the "position" extra. Values 0
     * and 1 load a bundled drawable; 2 and above load bytes stored in the database.
     */
    int position;
    /**
     * Display size in pixels, read once in onCreate and used as the bounding box for every resize
     * of frames and cropped photos.
     */
    int screenWidth, screenHeight;
    float density;
    /**
     * Replaced in onCreate by the "categoryname" extra. It prefixes every drawable name, database
     * key and download path, so for "cake" and row 3 the database key is "cake_3".
     */
    String categoryName = "cake";

    /**
     * Kept only while one effect is being built; each effect click replaces the filter with a new
     * one holding a single sub-filter.
     */
    Filter frameFilter, personFilter;
    /**
     * Static, so the reference survives across instances until clearVal or onDestroy sets it to
     * null.
     */
    public static RelativeLayout rootlayout;
    ActivityPortraitBinding binding;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    AdView adView;
    FramesAdapter framesAdapter;
    DataBaseForSingleFrame database;
    /**
     * frameBitmap is the unfiltered frame and currentBitmap the filtered one on screen;
     * frameImageBitmap is the fresh copy fed to frame filters. pickedBitmap is the decoded photo
     * before cropping, processedBitmap the crop result, originalBitmap the unfiltered photo,
     * personBitmap the photo currently shown, and originalImageBitmap the fresh copy fed to photo
     * filters.
     */
    Bitmap frameBitmap, originalBitmap, currentBitmap, frameImageBitmap, originalImageBitmap, processedBitmap, pickedBitmap, personBitmap;
    /**
     * Read only by the crop rotate button, which asks the crop view for rotationAngle + 90
     * degrees.
     */
    int rotationAngle = 0;
    /**
     * The effect buttons currently highlighted in the frame strip and in the photo strip; a new
     * choice clears the old highlight before setting its own.
     */
    ImageButton selectedEffectButton, selectedPersonEffectButton;

    Uri picUri;
    /**
     * Chooses the camera path: KitKat or lower uses a plain capture intent, later versions write
     * to a FileProvider URI.
     */
    int sdkVersion = Build.VERSION.SDK_INT;
    ImageView selectedFrameView;
    /**
     * Set only by saveImage to the URI of the image it wrote to shared storage.
     */
    Uri savedImageUri;
    ProgressDialog progressDialog;
    /**
     * Kept so that the back callback and onDestroy can cancel a download that is still running.
     */
    DownloadFrameImages downloadTask;

    // These matrices will be used to scale points of the image
    private Matrix mMatrix = new Matrix();
    /**
     * Zoom applied to the photo, multiplied by each pinch step and kept between 0.1 and 10. It is
     * not reset when a new photo is cropped, so a new photo starts at the last zoom.
     */
    private float mScaleFactor = 1.f;
    /**
     * Running rotation in degrees, changed by RotateListener and applied about the scaled image
     * centre in onTouch.
     */
    private float mRotationDegrees = 0.f;
    /**
     * Focus point used to place the photo: set to the image centre by RotatePanZoomImage, then
     * moved by one-finger drags through MoveListener.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    /**
     * Size of the photo bitmap in pixels, recorded by RotatePanZoomImage and used by onTouch to
     * work out the scaled half sizes.
     */
    private int mImageWidth, mImageHeight;
    float scaledHalfWidth, scaledHalfHeight;
    /**
     * Toggled on each flip only to swap the flip button icon; the bitmaps themselves are mirrored
     * on every flip whatever its value.
     */
    boolean flipped = true;
    /**
     * Fixed to "frames" in this class, so onCreate always hides the erase layout.
     */
    String contentType = "frames";
    /**
     * When true, onBindViewHolder strips each row's images and child views instead of binding;
     * onDestroy sets it before a last notify.
     */
    boolean adapterReleased = false;

    /**
     * One flag per bottom panel, recording which one is open. onTouch hides every panel while a
     * finger is down and, on ACTION_UP, shows again only those whose flag is set.
     * unSelectedUiColors clears all four.
     */
    boolean framesPanelOpen = false;
    boolean effectsPanelOpen = false;
    boolean frameEffectsOpen = false;
    boolean personEffectsOpen = false;

    /**
     * Preview URLs for downloadable frames in JSON order: row childPosition uses entry
     * childPosition - 2. GetImages clears and refills it.
     */
    ArrayList<String> remoteImageUrls = new ArrayList<>();
    String frameListUrl = HttpHandler.SERVER + "/natureeditor/natureeditor.json";

    static {
        // Loaded when the class is initialised, before any instance exists, so the native routines
        // used by the filter processors are linked before the first processFilter call.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Delegating to super lets the AndroidX back dispatcher run the callback registered in
     * onCreate, which decides between closing an overlay and finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the screen around the chosen frame. The window goes full screen before the layout is
     * set, the frame is loaded and fitted, and the root layout and both image views are sized to
     * it. initVal then wires every control and starts the frame list fetch. Back handling is
     * registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(PortraitActivity.this, R.layout.activity_portrait);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        rootlayout = findViewById(R.id.rootlayout);
        database = new DataBaseForSingleFrame(this);

        categoryName = getIntent().getStringExtra("categoryname");
        position = getIntent().getIntExtra("position", 0);
        selectedFrameIndex = position;

        // Bundled and stored frames are numbered differently: a drawable name is one-based, a
        // database key zero-based. For "cake", position 1 loads drawable "cake_2", while position
        // 3 loads database key "cake_3".
        if (position < 2) {
            int frameimageid = getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getPackageName());
            frameBitmap = BitmapFactory.decodeResource(getResources(), frameimageid);
        } else {
            frameBitmap = convertToBitmap(database.RetrieveImagesFromDB(categoryName + "_" + position));
        }

        // Fits the frame inside the full width and the screen height minus 120 dp without changing
        // its aspect. For example, 1080 x 2280 at density 3 gives a 1080 x 1920 box.
        frameBitmap = resizeImageToNewSize(frameBitmap, screenWidth, (int) (screenHeight - (120 * density)));

        // Until a frame effect is chosen, the shown frame and the unfiltered frame are the same
        // object.
        currentBitmap = frameBitmap;

        // Sizing the root and both image views to the frame makes the saved capture exactly
        // frame-sized, and it makes the photo view cover the same area as the frame it sits under.
        rootlayout.getLayoutParams().width = frameBitmap.getWidth();
        rootlayout.getLayoutParams().height = frameBitmap.getHeight();

        binding.frameImg.getLayoutParams().width = frameBitmap.getWidth();
        binding.frameImg.getLayoutParams().height = frameBitmap.getHeight();

        binding.originalimg.getLayoutParams().width = frameBitmap.getWidth();
        binding.originalimg.getLayoutParams().height = frameBitmap.getHeight();

        binding.frameImg.setImageBitmap(frameBitmap);

        initVal();

        if (contentType.equals("frames")) {
            binding.eraseLayout.setVisibility(View.GONE);
        } else {
            binding.eraseLayout.setVisibility(View.VISIBLE);
        }

        // Back closes one layer at a time, in this order: the download overlay (also cancelling
        // its task), then the crop screen, then the source chooser with a slide-down animation.
        // Only when none of these is visible does it finish the activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (binding.downloadingLayout.getVisibility() == View.VISIBLE) {
                    binding.downloadingLayout.setVisibility(View.GONE);
                    if (downloadTask != null) {
                        downloadTask.cancel(true);
                    }
                } else if (binding.cropActivity.getVisibility() == View.VISIBLE) {
                    MyApplicationClass.galleryimage = false;
                    binding.cropActivity.setVisibility(View.GONE);
                    System.out.println("regrfrfffdfdsfddd 2:");
                } else if (binding.chooseandcropLayout.getVisibility() == View.VISIBLE) {
                    binding.chooseandcropLayout.setVisibility(View.GONE);
                    binding.chooseLayout.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_down));
                    System.out.println("regrfrfffdfdsfddd 3:");
                } else {
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(PortraitActivity.this, callback);
    }

    private ScaleGestureDetector mScaleDetector;

    /**
     * Prepares the photo view for touch editing after a crop. The focus is reset to the image
     * centre, the current zoom is kept, and the first matrix places the image. For a 1000 x 800
     * image at zoom 1, the focus is (500, 400) and the offset is (500 - 400, 400 - 320) = (100,
     * 80). It also creates the four gesture detectors, which onTouch needs to be non-null.
     */
    public void RotatePanZoomImage(int width, int height) {

        mMatrix.reset();

        mFocusX = width / 2.0f;
        mFocusY = height / 2.0f;

        ImageView view = findViewById(R.id.originalimg);
        view.setOnTouchListener(PortraitActivity.this);

        mImageWidth = width;
        mImageHeight = height;

        scaledHalfWidth = (mImageWidth * mScaleFactor) / 2.0f;
        scaledHalfHeight = (mImageHeight * mScaleFactor) / 2.0f;


        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        // Divides by 2.5 rather than 2, which is the same offset onTouch uses, so the first touch
        // does not make the image jump.
        mMatrix.postTranslate(mFocusX - (mImageWidth * mScaleFactor) / 2.5f, mFocusY - (mImageHeight * mScaleFactor) / 2.5f);
        view.setImageMatrix(mMatrix);

        // New detectors are built on every call, so gesture tracking restarts with each newly
        // cropped photo.
        mScaleDetector = new ScaleGestureDetector(PortraitActivity.this, new PortraitActivity.ScaleListener());
        mRotateDetector = new RotateGestureDetector(PortraitActivity.this, new PortraitActivity.RotateListener());
        mMoveDetector = new MoveGestureDetector(PortraitActivity.this, new PortraitActivity.MoveListener());
        mShoveDetector = new ShoveGestureDetector(PortraitActivity.this, new PortraitActivity.ShoveListener());
    }

    /**
     * Sends every event to all four detectors, which only update the zoom, rotation and focus
     * fields. The matrix is then rebuilt from zero in a fixed order: scale, then rotate about the
     * centre of the scaled image, then translate by the same formula as RotatePanZoomImage.
     * Changing that order would move the pivot. Returning true claims the whole gesture, so the
     * MOVE and UP events keep arriving here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        ImageView imageView = (ImageView) view;

        mScaleDetector.onTouchEvent(motionEvent);
        mRotateDetector.onTouchEvent(motionEvent);
        mMoveDetector.onTouchEvent(motionEvent);
        mShoveDetector.onTouchEvent(motionEvent);

        float halfWidth = (mImageWidth * mScaleFactor) / 2.0f;
        float halfHeight = (mImageHeight * mScaleFactor) / 2.0f;


        // Transform image
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, halfWidth, halfHeight);
        mMatrix.postTranslate(mFocusX - (mImageWidth * mScaleFactor) / 2.5f, mFocusY - (mImageHeight * mScaleFactor) / 2.5f);

        // Apply transformation
        imageView.setImageMatrix(mMatrix);

        // getAction is compared without masking, so secondary-pointer down and up events match no
        // case and leave the panels as they are.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                binding.framesScroll.setVisibility(View.INVISIBLE);
                binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                binding.effectsFrameScroll.setVisibility(View.INVISIBLE);
                binding.personeffectsscroll.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:

                if (effectsPanelOpen) {
                    binding.chooseEffectLayout.setVisibility(View.VISIBLE);
                }
                if (framesPanelOpen) {
                    binding.framesScroll.setVisibility(View.VISIBLE);
                }
                if (frameEffectsOpen) {
                    binding.effectsFrameScroll.setVisibility(View.VISIBLE);
                }
                if (personEffectsOpen) {
                    binding.personeffectsscroll.setVisibility(View.VISIBLE);
                }

                break;
        }

        return true;
    }

    /**
     * Pinch steps multiply into the running zoom. For example, 8 x 1.5 = 12, which is clamped down
     * to 10.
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
     * Subtracts the delta, so the matrix turns opposite to the sign the detector reports.
     */
    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    /**
     * Adds each drag step's focus movement to the focus point that onTouch translates by.
     */
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF focusDelta = detector.getFocusDelta();
            mFocusX += focusDelta.x;
            mFocusY += focusDelta.y;

            return true;
        }
    }

    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            mAlpha += detector.getShovePixelsDelta();
            if (mAlpha > 255)
                mAlpha = 255;
            else if (mAlpha < 0)
                mAlpha = 0;

            mAlpha = 255;

            return true;
        }
    }

    /**
     * Wires every toolbar, panel, crop and save control, opens the frame strip by default,
     * attaches the frame adapter and starts the frame list download. It relies on binding and
     * rootlayout already being set in onCreate.
     */
    private void initVal() {
        binding.framesScroll.setVisibility(View.INVISIBLE);

        binding.addframeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // unSelectedUiColors clears all panel flags first, so the hide branch leaves
                // framesPanelOpen false and the show branch sets it back to true.
                unSelectedUiColors();
                if (binding.framesScroll.getVisibility() == View.VISIBLE) {
                    binding.framesScroll.setVisibility(View.INVISIBLE);
                } else {
                    framesPanelOpen = true;
                    binding.framesScroll.setVisibility(View.VISIBLE);
                    binding.addframeButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.addframeButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));
                }
            }
        });

        // The frame strip starts open and highlighted, with its flag set so that touches on the
        // photo hide and restore it.
        framesPanelOpen = true;
        binding.framesScroll.setVisibility(View.VISIBLE);
        binding.addframeButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
        binding.addframeButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));

        // Hides every panel and slides in the camera/gallery chooser. The crop view stays
        // invisible until a result launcher has an image for it.
        binding.addimageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unSelectedUiColors();
                binding.framesScroll.setVisibility(View.INVISIBLE);
                binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                binding.personeffectsscroll.setVisibility(View.INVISIBLE);
                binding.effectsFrameScroll.setVisibility(View.INVISIBLE);
                binding.chooseandcropLayout.setVisibility(View.VISIBLE);
                binding.cropActivity.setVisibility(View.INVISIBLE);
                binding.chooseLayout.setVisibility(View.VISIBLE);
                binding.chooseLayout.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_up));
            }
        });

        binding.flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unSelectedUiColors();
                binding.framesScroll.setVisibility(View.INVISIBLE);
                binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                binding.personeffectsscroll.setVisibility(View.INVISIBLE);
                binding.effectsFrameScroll.setVisibility(View.INVISIBLE);

                binding.flipButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.flipButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));
                // The flip control only flashes its highlight for 300 ms instead of staying
                // selected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        binding.flipButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    }
                }, 300);

                // A photo is only present after the crop screen's done button, which sets all
                // three photo bitmaps, so this check stops the flips below from running on null.
                if (binding.originalimg.getDrawable() == null) {
                    Toast.makeText(PortraitActivity.this, "Please add image to flip", Toast.LENGTH_SHORT).show();
                } else {
                    if (flipped) {
                        flipped = false;
                        binding.flipButton.setImageResource(R.drawable.flip_1);
                    } else {
                        flipped = true;
                        binding.flipButton.setImageResource(R.drawable.flip);
                    }
                    // 12 = horizontal mirror
                    originalBitmap = flip(originalBitmap, 12);
                    // All three photo bitmaps are mirrored, so a later filter reset (from
                    // originalBitmap) and a later crop-based save keep the mirrored orientation.
                    // personBitmap is the one shown. Each flip returns a new bitmap rather than
                    // changing the old one.
                    processedBitmap = flip(processedBitmap, 12);
                    personBitmap = flip(personBitmap, 12);
                    binding.originalimg.setImageBitmap(personBitmap);
                }
            }
        });


        // Toggles the effect chooser with matching slide animations and always hides both effect
        // strips, so only the chooser is ever shown from this button.
        binding.bgEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                unSelectedUiColors();
                binding.framesScroll.setVisibility(View.INVISIBLE);
                if (binding.chooseEffectLayout.getVisibility() == View.VISIBLE) {
                    binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                    binding.chooseEffectLayout.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_down));
                    binding.personeffectsscroll.setVisibility(View.INVISIBLE);
                    binding.effectsFrameScroll.setVisibility(View.INVISIBLE);
                } else {
                    effectsPanelOpen = true;
                    binding.chooseEffectLayout.setVisibility(View.VISIBLE);
                    binding.chooseEffectLayout.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_up));
                    binding.personeffectsscroll.setVisibility(View.INVISIBLE);
                    binding.effectsFrameScroll.setVisibility(View.INVISIBLE);
                    binding.bgEffects.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.bgEffectsText.setTextColor(getResources().getColor(R.color.selected_text_color));
                }
            }
        });

        // Leaves the frame effect strip for the chooser and sets the flags to match, so onTouch
        // restores the chooser rather than the strip.
        binding.framesback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsPanelOpen = true;
                frameEffectsOpen = false;
                personEffectsOpen = false;
                binding.chooseEffectLayout.setVisibility(View.VISIBLE);
                binding.chooseEffectLayout.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_up));
                binding.effectsFrameScroll.setVisibility(View.INVISIBLE);
            }
        });

        // Swaps the chooser for the frame effect strip; the next handler does the same for the
        // photo effect strip.
        binding.frameEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsPanelOpen = false;
                frameEffectsOpen = true;
                binding.effectsFrameScroll.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_up));
                binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                binding.effectsFrameScroll.setVisibility(View.VISIBLE);
            }
        });
        binding.ImageEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsPanelOpen = false;
                personEffectsOpen = true;
                binding.personeffectsscroll.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_up));
                binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                binding.personeffectsscroll.setVisibility(View.VISIBLE);
            }
        });

        binding.personbackeffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsPanelOpen = true;
                frameEffectsOpen = false;
                personEffectsOpen = false;
                binding.chooseEffectLayout.startAnimation(AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.bottom_up));
                binding.chooseEffectLayout.setVisibility(View.VISIBLE);
                binding.personeffectsscroll.setVisibility(View.INVISIBLE);
            }
        });


        // Only clears highlights and hides panels; the erase layout it belongs to stays hidden
        // while contentType is "frames".
        binding.eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unSelectedUiColors();
                binding.framesScroll.setVisibility(View.INVISIBLE);
                binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                binding.personeffectsscroll.setVisibility(View.INVISIBLE);
                binding.effectsFrameScroll.setVisibility(View.INVISIBLE);
            }
        });

        // Save needs a cropped photo that is also still on screen. The capture is taken on the UI
        // thread because it draws live views, while PNG encoding runs on a worker thread and the
        // result goes back to the UI thread. The button stays unclickable until onResume, so in
        // the background branch it stays disabled until the user returns.
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (processedBitmap == null) {
                    Toast.makeText(PortraitActivity.this, "Please add the image to process", Toast.LENGTH_SHORT).show();
                } else if (binding.originalimg.getDrawable() == null) {
                    Toast.makeText(PortraitActivity.this, "Please add the image to process", Toast.LENGTH_SHORT).show();
                } else {

                    progressDialog = ProgressDialog.show(PortraitActivity.this, "Please Wait", "Image is processing");

                    binding.saveButton.setClickable(false);

                    unSelectedUiColors();
                    binding.chooseEffectLayout.setVisibility(View.INVISIBLE);
                    binding.personeffectsscroll.setVisibility(View.INVISIBLE);
                    binding.effectsFrameScroll.setVisibility(View.INVISIBLE);
                    binding.framesScroll.setVisibility(View.INVISIBLE);

                    binding.saveButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.saveButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));
                    Bitmap screenshot = getScreenShot();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // What is passed on is the directory path returned by
                            // saveToInternalStorage. The file inside is always "temp_img.png", so
                            // each save overwrites the last one.
                            String localSavedImageUri = saveToInternalStorage(screenshot);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // When another app is in front, the next screen is not opened;
                                    // only the dialog and highlight are cleared.
                                    if (isApplicationSentToBackground(PortraitActivity.this)) {
                                        progressDialog.dismiss();
                                        binding.saveButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                        binding.saveButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                    } else {
                                        Intent shareIntent = new Intent(PortraitActivity.this, StickerTextActivity.class);
                                        shareIntent.putExtra("imageToShare-uri", localSavedImageUri);
                                        startActivity(shareIntent);
                                        binding.saveButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                        binding.saveButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                        progressDialog.dismiss();
                                    }
                                }
                            });

                        }
                    }).start();
                }

            }
        });


        // On KitKat or lower the camera returns its own result through the intent; later versions
        // first get a FileProvider URI that the camera writes into.
        binding.camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplicationClass.galleryimage = true;

                if (sdkVersion <= android.os.Build.VERSION_CODES.KITKAT) {
                    Camera(view);
                } else {
                    openCamera(view);
                }
            }
        });


        binding.gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplicationClass.galleryimage = true;

                // Asks any content picker for an image; the result arrives in galleryLauncher.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(Uri.parse(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())), "image/*");

                galleryLauncher.launch(intent);

            }
        });


        // Free size and square only switch whether the crop view holds its aspect ratio. The ratio
        // used when fixed is the 5:5 (square) set by the result launchers.
        binding.freeSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplicationClass.galleryimage = false;
                binding.CropImageView.setFixedAspectRatio(false);
                binding.square.setTextColor(getResources().getColor(R.color.unselected_text_color));
                binding.freeSize.setTextColor(getResources().getColor(R.color.selected_text_color));
            }
        });

        binding.square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplicationClass.galleryimage = false;
                binding.CropImageView.setFixedAspectRatio(true);
                binding.freeSize.setTextColor(getResources().getColor(R.color.unselected_text_color));
                binding.square.setTextColor(getResources().getColor(R.color.selected_text_color));
            }
        });

        // Flashes the label for 200 ms and asks the crop view to rotate by rotationAngle + 90
        // degrees.
        binding.rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyApplicationClass.galleryimage = false;

                binding.rotate.setTextColor(getResources().getColor(R.color.selected_text_color));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.rotate.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    }
                }, 200);

                int newRotationAngle = rotationAngle + 90;
                if (rotationAngle == 360) {
                    rotationAngle = 0;
                }
                binding.CropImageView.rotateImage(newRotationAngle);

            }
        });

        // The button is disabled at once so a second tap cannot start another crop during the 300
        // ms delay; the delayed runnable enables it again. The crop is fitted to width by screen
        // height minus 120 dp, the same box as the frame, then the touch matrix is prepared and
        // the image shown. originalBitmap and personBitmap start as the same object as
        // processedBitmap.
        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.done.setClickable(false);
                MyApplicationClass.galleryimage = false;

                binding.done.setTextColor(getResources().getColor(R.color.selected_text_color));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.done.setTextColor(getResources().getColor(R.color.unselected_text_color));
                        processedBitmap = binding.CropImageView.getCroppedImage();
                        processedBitmap = resizeImageToNewSize(processedBitmap, screenWidth, (int) (screenHeight - (120 * density)));
                        RotatePanZoomImage(processedBitmap.getWidth(), processedBitmap.getHeight());
                        binding.originalimg.setImageBitmap(processedBitmap);
                        originalBitmap = processedBitmap;
                        personBitmap = processedBitmap;
                        binding.cropActivity.setVisibility(View.INVISIBLE);
                        binding.chooseandcropLayout.setVisibility(View.GONE);
                        binding.done.setClickable(true);
                    }
                }, 300);
            }
        });

        // Setting a listener, even an empty one, makes the root clickable, so taps on it are
        // consumed there.
        rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Everything the adapter's bindings need (database, categoryName, selectedFrameIndex) is
        // set before the adapter is attached. GetImages starts only after that, so its notify
        // reaches a live adapter.
        database = new DataBaseForSingleFrame(PortraitActivity.this);
        framesAdapter = new FramesAdapter(this);
        binding.framesScroll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.framesScroll.setAdapter(framesAdapter);

        new GetImages().execute();

    }

    /**
     * Receives the camera result and loads the crop screen. On KitKat or lower the image is either
     * read from the returned content URI or, when there is none, taken from the "data" extra. On
     * later versions it is read from picUri, which openCamera set before launching. Either way it
     * is fitted to the screen width by the screen height minus 50 dp; for example, at density 2.75
     * that removes 137 pixels.
     */
    ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getResultCode() == RESULT_OK) {

                        if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {

                            Intent data = result.getData();
                            if (data != null) {

                                Uri contentUri = data.getData();
                                if (contentUri == null) {
                                    pickedBitmap = (Bitmap) data.getExtras().get("data");
                                } else {
                                    InputStream iStream = null;
                                    try {
                                        iStream = getContentResolver().openInputStream(contentUri);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    pickedBitmap = BitmapFactory.decodeStream(iStream);
                                }

                                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                int width = displayMetrics.widthPixels;
                                int height = displayMetrics.heightPixels;

                                int adViewHeght = (int) (50 * getResources().getDisplayMetrics().density);

                                try {
                                    pickedBitmap = resizeImageToNewSize(pickedBitmap, width, height - adViewHeght);

                                    // On this path the size check runs after resizing: an image
                                    // that fits into 10 pixels or fewer on either side is rejected
                                    // as incompatible.
                                    if (pickedBitmap == null || pickedBitmap.getHeight() <= 10 || pickedBitmap.getWidth() <= 10) {
                                        Toast.makeText(PortraitActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                    } else {
                                        binding.cropActivity.setVisibility(View.VISIBLE);
                                        binding.CropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                                        binding.CropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                                        binding.CropImageView.setImageBitmap(pickedBitmap);
                                        // The 5:5 ratio is only enforced once the square button
                                        // turns on the fixed ratio; cropping starts in free size,
                                        // and the labels are set to match.
                                        binding.CropImageView.setAspectRatio(5, 5);
                                        binding.CropImageView.setFixedAspectRatio(false);
                                        binding.freeSize.setTextColor(getResources().getColor(R.color.selected_text_color));
                                        binding.square.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                    }

                                } catch (Exception e) {
                                    Toast.makeText(PortraitActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                    binding.cropActivity.setVisibility(View.INVISIBLE);
                                }

                            }
                        } else {

                            // picUri is null if the activity was recreated without saved state or
                            // openCamera never created a file; in that case the result is ignored.
                            if (picUri != null) {
                                InputStream iStream = null;
                                try {
                                    try {
                                        iStream = getContentResolver().openInputStream(picUri);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    pickedBitmap = BitmapFactory.decodeStream(iStream);
                                    if (iStream != null) {
                                        // The stream is closed before the bitmap is used, while a
                                        // decode failure leaves pickedBitmap null and ends in the
                                        // toast below.
                                        iStream.close();
                                    }
                                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                    int width = displayMetrics.widthPixels;
                                    int height = displayMetrics.heightPixels;
                                    int adViewHeght = (int) (50 * getResources().getDisplayMetrics().density);

                                    if (pickedBitmap != null) {
                                        pickedBitmap = resizeImageToNewSize(pickedBitmap, width, height - adViewHeght);
                                        binding.cropActivity.setVisibility(View.VISIBLE);
                                        binding.CropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                                        binding.CropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                                        binding.CropImageView.setImageBitmap(pickedBitmap);
                                        binding.CropImageView.setAspectRatio(5, 5);
                                        binding.CropImageView.setFixedAspectRatio(false);
                                        binding.freeSize.setTextColor(getResources().getColor(R.color.selected_text_color));
                                        binding.square.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                    } else {
                                        Toast.makeText(PortraitActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    Toast.makeText(PortraitActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });


    /**
     * Receives the picked image, decodes it from the content URI, and rejects null results or
     * images 10 pixels or smaller on either side before resizing. A missing URI or a cancelled
     * pick does nothing. The accepted image is fitted to width by the screen height minus 50 dp
     * and loaded into the crop view in free size.
     */
    ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getResultCode() == RESULT_OK) {

                        Intent data = result.getData();
                        if (data != null) {

                            Uri contentUri = data.getData();
                            if (contentUri != null) {
                                InputStream iStream = null;
                                try {
                                    try {
                                        iStream = getContentResolver().openInputStream(contentUri);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    pickedBitmap = BitmapFactory.decodeStream(iStream);
                                    if (iStream != null) {
                                        iStream.close();
                                    }

                                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                    int width = displayMetrics.widthPixels;
                                    int height = displayMetrics.heightPixels;

                                    int adViewHeght = (int) (50 * getResources().getDisplayMetrics().density);

                                    if (pickedBitmap == null || pickedBitmap.getWidth() <= 10 || pickedBitmap.getHeight() <= 10) {
                                        Toast.makeText(PortraitActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                    } else {
                                        pickedBitmap = resizeImageToNewSize(pickedBitmap, width, height - adViewHeght);
                                        binding.cropActivity.setVisibility(View.VISIBLE);
                                        binding.CropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                                        binding.CropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                                        binding.CropImageView.setImageBitmap(pickedBitmap);
                                        binding.CropImageView.setAspectRatio(5, 5);
                                        binding.CropImageView.setFixedAspectRatio(false);
                                        binding.freeSize.setTextColor(getResources().getColor(R.color.selected_text_color));
                                        binding.square.setTextColor(getResources().getColor(R.color.unselected_text_color));
                                    }

                                } catch (Exception e) {
                                    Toast.makeText(PortraitActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                    binding.cropActivity.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            });

    /**
     * Plain capture without an output URI, used on KitKat or lower; the result comes back in the
     * intent handled by cameraLauncher.
     */
    public void Camera(View v) {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraLauncher.launch(cameraIntent);
    }

    /**
     * picUri must survive recreation while the camera app is in front, because cameraLauncher
     * reads it on return; onSaveInstanceState stores it under the same key.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", picUri);
    }

    /**
     * Enables done and save again after they were disabled for a crop or a save, including when
     * returning from the next screen.
     */
    @Override
    protected void onResume() {

        binding.done.setClickable(true);
        binding.saveButton.setClickable(true);

        super.onResume();
    }

    /**
     * Shows the unfiltered frame again, then draws that drawable into a new ARGB_8888 bitmap the
     * size of its intrinsic size. Each frame filter gets a fresh copy this way, and frameBitmap
     * itself is never handed to a filter.
     */
    public void GetOrizinalFrameImage() {
        binding.frameImg.setImageBitmap(frameBitmap);
        Drawable image = binding.frameImg.getDrawable();
        frameImageBitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frameImageBitmap);
        image.draw(canvas);
    }

    /**
     * Same as GetOrizinalFrameImage, but for the photo: it restores originalBitmap to the view and
     * makes originalImageBitmap a fresh drawable-drawn copy for the photo filters.
     */
    public void GetOrizinalImage() {
        binding.originalimg.setImageBitmap(originalBitmap);
        Drawable image = binding.originalimg.getDrawable();
        originalImageBitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalImageBitmap);
        image.draw(canvas);
    }

    /**
     * Maps a frame effect button's id to a single preset. Each case rebuilds an unfiltered copy,
     * applies one sub-filter, stores the result in currentBitmap and shows it, so presets never
     * stack. effect1 only restores the original. ColorOverlay arguments are depth followed by red,
     * green and blue levels; effect2, for example, overlays red 0.7, green 0 and blue 1 at depth
     * 100. An id matching no case still moves the highlight.
     */
    public void applyFilter(View view) {

        System.out.println("werrtertery6");

        if (binding.frameImg.getDrawable() == null) {
            Toast.makeText(PortraitActivity.this, "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
        } else {
            SubFilter filter;
            switch (view.getId()) {

                case R.id.effect1:
                    GetOrizinalFrameImage();
                    currentBitmap = frameBitmap;
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect2:
                    System.out.println("erfgfgehrtreeeetyhg");
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .70f, .0f, 1f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect3:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .2f, .2f, 0f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect4:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ContrastSubfilter(1.2f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect5:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new BrightnessSubfilter(30);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect6:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .0f, .4f, 1f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect7:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .5f, .5f, .5f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect8:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .1f, 1f, .8f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect9:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .3f, .5f, .0f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect10:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .8f, .0f, .5f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect11:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, 1.0f, .50f, 0f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect12:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .0f, .0f, 1f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect13:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, 1.0f, .50f, .0f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect14:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .30f, .0f, .8f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect15:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new VignetteSubfilter(getApplicationContext(), 200);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect16:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    // The tone curve passes through (0,0) and (255,255) and lifts input 100 to
                    // output 159, brightening the mid-tones. The three nulls leave the red, green
                    // and blue curves unset, so only this RGB curve applies. effect19 uses the
                    // steeper knot (100, 200).
                    Point[] rgbKnots3;
                    rgbKnots3 = new Point[3];
                    rgbKnots3[0] = new Point(0, 0);
                    rgbKnots3[1] = new Point(100, 159);
                    rgbKnots3[2] = new Point(255, 255);
                    filter = new ToneCurveSubfilter(rgbKnots3, null, null, null);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect17:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .80f, .0f, .0f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect18:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .0f, .60f, .0f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
                case R.id.effect19:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    Point[] rgbKnots4;
                    rgbKnots4 = new Point[3];
                    rgbKnots4[0] = new Point(0, 0);
                    rgbKnots4[1] = new Point(100, 200);
                    rgbKnots4[2] = new Point(255, 255);
                    filter = new ToneCurveSubfilter(rgbKnots4, null, null, null);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;

                case R.id.effect20:
                    GetOrizinalFrameImage();
                    frameFilter = new Filter();
                    // Raises saturation by a factor of 4.3 in one sub-filter.
                    filter = new SaturationSubfilter(4.30f);
                    frameFilter.addSubFilter(filter);
                    currentBitmap = frameFilter.processFilter(frameImageBitmap);
                    binding.frameImg.setImageBitmap(currentBitmap);
                    break;
            }

            // The highlight follows the last button pressed, including effect1, so the reset
            // button also shows as selected. The view is cast to ImageButton, so only image
            // buttons may call this method.
            if (selectedEffectButton != null) {
                selectedEffectButton.setBackgroundResource(0);
            }
            selectedEffectButton = (ImageButton) view;
            selectedEffectButton.setBackgroundResource(R.drawable.selected_bg_button);
        }
    }


    /**
     * Photo twin of applyFilter. Each maneffect number uses the same preset as the effect of the
     * same number, but works on originalImageBitmap and writes personBitmap, the bitmap that flip
     * and the view use. maneffect1 clears personFilter and shows the unfiltered copy. As there,
     * each choice replaces the last instead of stacking.
     */
    public void applyFilter_peron(View view) {

        if (binding.originalimg.getDrawable() == null) {
            Toast.makeText(PortraitActivity.this, "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
        } else {
            SubFilter filter;
            switch (view.getId()) {

                case R.id.maneffect1:
                    GetOrizinalImage();
                    personFilter = null;
                    binding.originalimg.setImageBitmap(originalImageBitmap);
                    personBitmap = originalImageBitmap;
                    break;
                case R.id.maneffect2:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .70f, .0f, 1f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect3:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .2f, .2f, 0f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect4:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ContrastSubfilter(1.2f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect5:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new BrightnessSubfilter(30);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect6:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .0f, .4f, 1f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect7:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .5f, .5f, .5f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect8:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .1f, 1f, .8f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect9:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .3f, .5f, .0f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect10:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .8f, .0f, .5f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect11:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, 1.0f, .50f, 0f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect12:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .0f, .0f, 1f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect13:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, 1.0f, .50f, .0f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect14:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .30f, .0f, .8f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect15:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new VignetteSubfilter(getApplicationContext(), 200);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect16:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    Point[] rgbKnots3;
                    rgbKnots3 = new Point[3];
                    rgbKnots3[0] = new Point(0, 0);
                    rgbKnots3[1] = new Point(100, 159);
                    rgbKnots3[2] = new Point(255, 255);
                    filter = new ToneCurveSubfilter(rgbKnots3, null, null, null);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect17:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .80f, .0f, .0f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect18:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new ColorOverlaySubfilter(100, .0f, .60f, .0f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
                case R.id.maneffect19:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    Point[] rgbKnots4;
                    rgbKnots4 = new Point[3];
                    rgbKnots4[0] = new Point(0, 0);
                    rgbKnots4[1] = new Point(100, 200);
                    rgbKnots4[2] = new Point(255, 255);
                    filter = new ToneCurveSubfilter(rgbKnots4, null, null, null);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;

                case R.id.maneffect20:
                    GetOrizinalImage();
                    personFilter = new Filter();
                    filter = new SaturationSubfilter(4.30f);
                    personFilter.addSubFilter(filter);
                    personBitmap = personFilter.processFilter(originalImageBitmap);
                    binding.originalimg.setImageBitmap(personBitmap);
                    break;
            }

            if (selectedPersonEffectButton != null) {
                selectedPersonEffectButton.setBackgroundResource(0);
            }
            selectedPersonEffectButton = (ImageButton) view;
            selectedPersonEffectButton.setBackgroundResource(R.drawable.selected_bg_button);
        }
    }


    // type 111 mirrors vertically, type 12 mirrors horizontally
    public Bitmap flip(Bitmap src, int type) {
        // Negating one axis scale mirrors the image, and createBitmap builds a new bitmap of the
        // same size with filtering on. The source is left unchanged; any type other than 111 or 12
        // returns null.
        Matrix matrix = new Matrix();

        if (type == 111) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 12) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * The drawing cache is copied only to learn the root layout's size; the result is made by
     * drawing the root into a fresh ARGB_8888 bitmap of that size. Because onCreate sized the root
     * to the frame, the capture covers the frame and whatever part of the photo lies inside it.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.rootlayout);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheCopy = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true only when the top task's top activity belongs to another package. An empty list
     * or any exception gives false. getRunningTasks is limited on newer platforms, where it
     * reports only the caller's own tasks.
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
        } catch (Exception e) {
        }

        return false;
    }


    /**
     * Resets all four panel flags and greys every toolbar icon and label. It changes no
     * visibility, so callers hide panels themselves.
     */
    public void unSelectedUiColors() {
        framesPanelOpen = false;
        effectsPanelOpen = false;
        frameEffectsOpen = false;
        personEffectsOpen = false;
        binding.addimageButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.eraseButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.saveButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.bgEffects.setColorFilter(getResources().getColor(R.color.unselected_text_color));


        binding.addimageButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.flipButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.eraseButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.saveButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.bgEffectsText.setTextColor(getResources().getColor(R.color.unselected_text_color));

        binding.addframeButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.addframeButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
    }

    /**
     * Opens the database, inserts the bytes under the key and closes it. Any exception still
     * closes it and returns false. It is called from DownloadFrameImages on its worker thread.
     */
    public boolean SaveImageInDB(String cat_name, byte[] frame_image) {
        System.out.println("####### season_image " + frame_image);
        System.out.println("####### image_cat_name " + cat_name);
        try {
            database.Open();
            database.InsertImages(cat_name, frame_image);
            database.Close();
            return true;
        } catch (Exception ex) {
            database.Close();
            return false;
        }
    }


    /**
     * Row to highlight in the frame strip: starts as the incoming position, and changes when a
     * frame is tapped or its download starts.
     */
    int selectedFrameIndex = 0;

    /**
     * Horizontal frame strip. The first two rows show bundled drawables; later rows show a
     * downloaded image from the database or a remote preview with a download control. The row
     * count is fixed per category rather than taken from the URL list.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {

        Context context;

        public FramesAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public FramesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollportraitlist, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Sizes each row to 60 dp wide and 90 dp tall (60 dp tall for two categories), with +0.5
         * rounding on the height. At density 2.625 that gives 157 x 236 pixels. It then decides
         * between the download overlay and a stored image, wires download and select, loads a
         * preview and sets the highlight. After release it clears the row instead.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int childPosition) {

            if (!adapterReleased) {

                int itemWidth = (int) (60 * getResources().getDisplayMetrics().density);
                int itemHeight = (int) (90 * getResources().getDisplayMetrics().density +
                        0.5f);

                switch (categoryName) {
                    case "cupcoffee":
                    case "nature_frame":
                        itemHeight = (int) (60 * getResources().getDisplayMetrics().density +
                                0.5f);
                        break;
                }


                holder.frameImage.getLayoutParams().width = itemWidth;
                holder.frameImage.getLayoutParams().height = itemHeight;

                holder.itemRoot.getLayoutParams().width = itemWidth;
                holder.itemRoot.getLayoutParams().height = itemHeight;

                holder.frameLayout.getLayoutParams().width = itemWidth;
                holder.frameLayout.getLayoutParams().height = itemHeight;

                holder.getAdapterPosition();

                // One database query on the main thread per bind. A returned name equal to the key
                // means that frame is already stored locally.
                database.Open();
                String name = database.ExistTrendyName(categoryName + "_" + childPosition);
                database.Close();

                if (childPosition >= 2) {
                    if (!name.equals(categoryName + "_" + childPosition)) {
                        holder.frameImage.setBackgroundColor(Color.parseColor("#00ffffff"));
                        holder.frameImage.setVisibility(View.GONE);
                        holder.downloadOverlay.setVisibility(View.VISIBLE);
                    } else {

                        System.out.println("ertrtrtrtghggfg" + categoryName + "_" + childPosition);

                        Glide.with(PortraitActivity.this).load(convertToBitmap(database.RetrieveImagesFromDB(categoryName + "_" + childPosition))).into(holder.frameImage);
                        holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
                        holder.frameImage.setVisibility(View.VISIBLE);
                        holder.downloadOverlay.setVisibility(View.GONE);
                    }
                } else {
                    holder.frameImage.setVisibility(View.VISIBLE);
                    holder.downloadOverlay.setVisibility(View.GONE);

                }

                // Starts a download only if a network reports connected. The stored key index and
                // the file number differ by one: for "cake", row 3 fetches "cake_4.webp" from the
                // server and stores it as "cake_3". That matches the one-based drawable names used
                // for rows 0 and 1.
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (isConnectingToInternet()) {

                            switch (categoryName) {
                                case "cupcoffee":

                                    break;
                            }
                            System.out.println("rtyetytyuryj" + childPosition);

                            selectedFrameIndex = childPosition;
                            downloadTask = new DownloadFrameImages(childPosition, categoryName);
                            downloadTask.execute(HttpHandler.SERVER + "/natureeditor/" + categoryName + "/" + categoryName + "_" + (childPosition + 1) + ".webp");
                            System.out.println("erreerrerrtrfgcfchttp://203.0.113.10/natureeditor/" + categoryName + "/" + categoryName + "_" + (childPosition + 1) + ".webp");

                        } else {
                            Toast.makeText(PortraitActivity.this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                holder.downloadIcon.setImageResource(R.drawable.download_2);

                // Tapping a row loads its frame the same way onCreate does, but fits it within the
                // full screen height rather than height minus 120 dp, then moves the selected
                // border to this row.
                holder.frameImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (childPosition < 2) {
                            int frameimageid = getResources().getIdentifier(categoryName + "_" + (childPosition + 1), "drawable", getPackageName());
                            frameBitmap = BitmapFactory.decodeResource(getResources(), frameimageid);
                        } else {
                            frameBitmap = convertToBitmap(database.RetrieveImagesFromDB(categoryName + "_" + childPosition));
                        }

                        selectedFrameIndex = childPosition;
                        frameBitmap = resizeImageToNewSize(frameBitmap, screenWidth, screenHeight);
                        binding.frameImg.setImageBitmap(frameBitmap);

                        if (selectedFrameView != null) {
                            selectedFrameView.setBackgroundResource(R.drawable.unselected_frame_button);
                        }
                        selectedFrameView = (ImageView) view;
                        selectedFrameView.setBackgroundResource(R.drawable.selected_frame_button);

                    }
                });

                // Rows 0 and 1 load their drawable through Glide; later rows load from
                // remoteImageUrls at childPosition - 2.
                if (childPosition < 2) {
                    int drawable_id = getResources().getIdentifier(categoryName + "_" + (childPosition + 1), "drawable", getPackageName());

                    Glide.with(PortraitActivity.this).load(drawable_id).into(holder.frameImage);
                    holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    int framesPos = childPosition - 2;
                    System.out.println("rffdfdfgdfgdfgdfssa" + framesPos);

                    // The bound childPosition <= size + 1 is the same as framesPos < size. With 5
                    // URLs, rows 2 to 6 load previews, while later rows, or all rows before
                    // GetImages has finished, skip this. A match makes the image visible again and
                    // replaces any database image requested above, because the later Glide request
                    // into the same view wins.
                    if (remoteImageUrls.size() >= 0 && childPosition <= (remoteImageUrls.size() + 1)) {
                        holder.frameImage.setVisibility(View.VISIBLE);
                        holder.downloadOverlay.setBackgroundResource(0);
                        System.out.println("ewrgfgrterhy" + remoteImageUrls.get(framesPos));
                        Glide.with(PortraitActivity.this).load(remoteImageUrls.get(framesPos)).into(holder.frameImage);
                        holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                }


                // Binding the selected row moves selectedFrameView to this holder's image, so the
                // border follows rows as they are bound.
                if (selectedFrameIndex == childPosition) {
                    if (selectedFrameView != null) {
                        selectedFrameView.setBackgroundResource(R.drawable.unselected_frame_button);
                    }
                    selectedFrameView = holder.frameImage;
                    selectedFrameView.setBackgroundResource(R.drawable.selected_frame_button);
                } else {
                    holder.frameImage.setBackgroundResource(R.drawable.unselected_frame_button);
                }
            } else {
                // Release branch reached after onDestroy sets adapterReleased. It drops image
                // resources and removes the child views of each row container.
                holder.downloadButton.setImageResource(0);
                holder.frameImage.setImageResource(0);

                holder.downloadIcon.setImageResource(0);

                holder.animationLayout.removeAllViews();
                holder.downloadOverlay.removeAllViews();
                holder.itemRoot.removeAllViews();
                holder.frameLayout.removeAllViews();
            }

        }

        /**
         * Row counts per category, 20 by default. For "animal_bg", 25 rows means 2 bundled frames
         * plus 23 stored or downloadable ones.
         */
        @Override
        public int getItemCount() {
            int size = 20;
            switch (categoryName) {
                case "cupcoffee":
                    size = 15;
                    break;
                case "beach_bg":
                case "road_bg":
                    size = 19;
                    break;
                case "waterfall":
                case "vfx":
                    size = 21;
                    break;
                case "animal_bg":
                    size = 25;
                    break;
                case "movie_bg":
                case "waterfall_bg":
                case "hill_bg":
                case "garden_bg":
                    size = 15;
                    break;
                case "city_bg":
                    size = 10;
                    break;
                case "nature_frame":
                    size = 12;
                    break;
                case "random_bg":
                case "fire":
                    size = 26;
                    break;
            }

            return size;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position is its own view type, so a holder is only reused for the same position.
         * Listeners that capture childPosition therefore stay with the row they were bound to.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up the row's views once. The overlay and download button control the undownloaded
         * state, and the other containers are emptied on release.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView frameImage, downloadIcon;
            RelativeLayout downloadOverlay, itemRoot, animationLayout, frameLayout;
            ImageButton downloadButton;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                frameImage = itemView.findViewById(R.id.imageView1);
                downloadOverlay = itemView.findViewById(R.id.show_downlaod_layout);
                downloadButton = itemView.findViewById(R.id.downlaod_button1);
                itemRoot = itemView.findViewById(R.id.cat_rootlayout);
                animationLayout = itemView.findViewById(R.id.animation_layout);
                downloadIcon = itemView.findViewById(R.id.download_pro_button);
                frameLayout = itemView.findViewById(R.id.scrollframe_lay);
            }
        }
    }

    /**
     * Fetches the frame list JSON on a worker thread. It reads the array keyed by categoryName and
     * appends each entry's "image_url" in order. A missing key or bad JSON ends the loop with
     * whatever was added so far, and a null response adds nothing. onPreExecute empties the list
     * first, and onPostExecute rebinds the strip on the UI thread.
     */
    private class GetImages extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            HttpHandler httpHandler = new HttpHandler();

            String jsonStr = httpHandler.makeServiceCall(frameListUrl);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray frameEntries = jsonObj.getJSONArray(categoryName);

                    for (int i = 0; i < frameEntries.length(); i++) {
                        JSONObject frameEntry = frameEntries.getJSONObject(i);

                        String url = frameEntry.getString("image_url");
                        System.out.println("rfehyrtyhj" + url);
                        remoteImageUrls.add(url);
                    }

                } catch (final JSONException e) {

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            framesAdapter.notifyDataSetChanged();

        }

        @Override
        protected void onPreExecute() {
            System.out.println("##### b Xmas Url size" + remoteImageUrls.size());
            remoteImageUrls.clear();
            System.out.println("##### a Xmas Url size" + remoteImageUrls.size());
            super.onPreExecute();
        }
    }

    /**
     * Scales to fit inside the box while keeping the aspect ratio, using the smaller of the two
     * ratios and enlarging small images too. A 2000 x 1000 image in a 1080 x 1920 box gives ratios
     * 0.54 and 1.92; 0.54 yields 1080 x 540, and a 500 x 500 image becomes 1080 x 1080. An image
     * that already matches the box is rescaled to the same size. A null input throws, which is
     * caught, and null is returned.
     */
    public Bitmap resizeImageToNewSize(Bitmap imageBitmap, int newWidth, int newHeight) {

        try {

            int alphaImageWidth = imageBitmap.getWidth();
            int alphaImageHeight = imageBitmap.getHeight();

            float scaleWidth = newWidth;
            float scaleHeight = newHeight;

            if (alphaImageHeight != newHeight || alphaImageWidth != newWidth) {
                float ratio;
                if ((float) newWidth / alphaImageWidth < (float) newHeight / alphaImageHeight) {
                    ratio = (float) newWidth / alphaImageWidth;
                } else {
                    ratio = (float) newHeight / alphaImageHeight;
                }
                scaleHeight = alphaImageHeight * ratio;
                scaleWidth = alphaImageWidth * ratio;
            }

            imageBitmap = Bitmap.createScaledBitmap(imageBitmap, (int) scaleWidth, (int) scaleHeight, true);

        } catch (NullPointerException e) {

        }

        return imageBitmap;
    }

    /**
     * Downloads one frame image and stores it under "category_index". It first pings the host and
     * gives up with a toast if that fails. After the download, success refreshes the strip, hides
     * the overlay and shows the stored frame; a failed save deletes the key. It keeps its own copy
     * of the category so a later change to the activity field does not change the key.
     */
    public class DownloadFrameImages extends AsyncTask<String, Integer, Void> {

        int frameIndex;
        String categoryName;

        public DownloadFrameImages(int frameIndex, String categoryName) {
            this.frameIndex = frameIndex;
            this.categoryName = categoryName;
        }

        @Override
        protected Void doInBackground(String... strings) {

            if (!isOnlineDataPass()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PortraitActivity.this, "Something went wrong, Please check your internet connection", Toast.LENGTH_SHORT).show();
                        binding.downloadingLayout.setVisibility(View.INVISIBLE);
                    }
                });
                return null;
            }

            URL url;
            try {
                url = new URL(strings[0]);

                System.out.println("############# url " + url);

                byte[] image_byte = downloadUrl(url);
                // Back or the screen's end cancelled the download: nothing is stored or shown.
                if (isCancelled()) return null;
                if (image_byte == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PortraitActivity.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                            binding.downloadingLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                    return null;
                }

                // The key uses frameIndex, so it is zero-based, while the file fetched was
                // numbered frameIndex + 1.
                boolean isSaved = SaveImageInDB(categoryName + "_" + frameIndex, image_byte);
                convertToBitmap(image_byte);

                if (isSaved) {
                    System.out.println("############# isSaved " + isSaved);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cancellation can happen between posting this runnable and running
                            // it, so the check is repeated on the UI thread before any view or
                            // field is touched.
                            if (isCancelled()) return;
                            framesAdapter.notifyDataSetChanged();
                            binding.downloadingLayout.setVisibility(View.GONE);

                            database = new DataBaseForSingleFrame(PortraitActivity.this);
                            System.out.println("fdsssddddddddsasssddd" + DownloadFrameImages.this.categoryName + "fsdddsdfff" + DownloadFrameImages.this.frameIndex);
                            frameBitmap = convertToBitmap(database.RetrieveImagesFromDB(categoryName + "_" + frameIndex));
                            // Like a frame tap, the newly downloaded frame is fitted within the
                            // full screen height and becomes the shown frame right away.
                            frameBitmap = resizeImageToNewSize(frameBitmap, screenWidth, screenHeight);
                            binding.frameImg.setImageBitmap(frameBitmap);
                        }
                    });
                } else {
                    // Removes any partial record under this key so the row shows the download
                    // control again on its next bind.
                    database.deleteRecordData(categoryName + "_" + frameIndex);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PortraitActivity.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                            binding.downloadingLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PortraitActivity.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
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
         * Runs on the UI thread before the download starts, showing the overlay with the progress
         * bar at zero.
         */
        @Override
        protected void onPreExecute() {
            binding.downloadingLayout.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setProgress(0);
            super.onPreExecute();
        }
    }

    /**
     * Reads the whole response into memory in 1 KB chunks and returns the bytes, or null when the
     * server reports a zero length or an I/O error occurs. After each chunk a percentage is posted
     * to the progress bar: with 30720 of 102400 bytes read it shows 30. An I/O error also shows a
     * toast and hides the overlay from here.
     */
    private byte[] downloadUrl(URL url) {
        byte[] image_byte = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {

            URLConnection conexion = url.openConnection();
            conexion.connect();
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lenghtOfFile = conexion.getContentLength();

            System.out.println("############ Length of file is : " + lenghtOfFile);

            InputStream is = new BufferedInputStream(conexion.getInputStream(), 8192);

            // Only an explicit zero length is rejected; an unknown length of -1 still downloads,
            // with the bar kept at 0 as noted below.
            if (lenghtOfFile == 0) {
                is.close();
                return null;
            }

            byte data[] = new byte[1024];
            long total = 0;
            int count;

            while ((count = is.read(data)) != -1) {
                total += count;
                System.out.println("############ total " + total + " lenghtOfFile " + lenghtOfFile);
                // a server that gives no length (-1) leaves the bar at 0
                int progress = lenghtOfFile > 0 ? (int) (total * 100) / lenghtOfFile : 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.numberProgressBar.setProgress(progress);
                    }
                });
                out.write(data, 0, count);
            }
            is.close();
            image_byte = out.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PortraitActivity.this, "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                    binding.downloadingLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        return image_byte;
    }

    /**
     * Decodes the whole array. A null array throws, and bytes that are not a decodable image make
     * BitmapFactory return null.
     */
    private Bitmap convertToBitmap(byte[] b) {
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Writes the bitmap as PNG to "temp_img.png" inside an app-private directory and returns that
     * directory's path, not the file's. Write errors are only printed, so the returned path may
     * hold an old file or none.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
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
     * Writes the bitmap as a PNG to shared storage under a name with a random number from 0 to
     * 9999. From Android Q it inserts a MediaStore row with a relative path under Pictures and
     * writes through the returned URI. Earlier it writes a file under external storage, deleting
     * and recreating any file with that name, then registers its path. Either way the URI is kept
     * in savedImageUri and returned.
     */
    private Uri saveImage(Bitmap finalBitmap) throws IOException {

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            String fname = "NatureEditor" + "_" + (new Random()).nextInt(10000);

            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            String RelativeLocation = Environment.DIRECTORY_PICTURES + "/Nature Editor";
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, RelativeLocation);

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            savedImageUri = imageUri;

            OutputStream fos = resolver.openOutputStream(imageUri);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } else {

            OutputStream output = null;
            File storagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Nature Editor");

            if (!storagePath.exists()) {
                //If File is not present create directory
                storagePath.mkdirs();
            }
            File file = new File(storagePath, "NatureEditor" + "_" + (new Random()).nextInt(10000) + ".png");

            file.getPath();
            if (file.exists()) {
                //File exists delete the image
                if (file.delete()) {
                    try {
                        //create new file
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                //open output stream to file location
                output = new FileOutputStream(file);

                //compress and write bitmap to output stream
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

            } catch (Exception e) {

            }

            //file saved update gallery
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Nature Editor");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return savedImageUri;
    }

    /**
     * True as soon as any network reports CONNECTED; false when there is no manager, no network
     * info, or no connected network.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs a one-packet ping to HttpHandler.HOST and waits for it to exit, so it blocks and is
     * only called from a worker thread. Exit code 0 gives true; an I/O error or an interrupt gives
     * false. The time taken is logged, and measured only from Android N because the ICU Calendar
     * it uses starts there.
     */
    public boolean isOnlineDataPass() {
        long Time = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Time = Calendar.getInstance().getTimeInMillis();
        }
        Runtime runtime = Runtime.getRuntime();
        boolean result = false;
        try {
            Process pingProcess = runtime.exec("/system/bin/ping -c 1 " + HttpHandler.HOST);
            int exitValue = pingProcess.waitFor();


            if (exitValue == 0) {
                result = true;
            } else {
                result = false;
            }

        } catch (IOException e) {

            e.printStackTrace();
            result = false;

        } catch (InterruptedException e) {

            e.printStackTrace();
            result = false;

        } finally {
            long TimeAfter = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TimeAfter = Calendar.getInstance().getTimeInMillis();
            }
            Log.i("NetWork check Time", "" + (TimeAfter - Time));
        }
        return result;
    }

    /**
     * Only when some app can handle image capture, it creates an empty file in the app's external
     * pictures directory, turns it into a content URI through FileProvider, stores it in picUri
     * and launches the camera with it as output. If the file cannot be created, nothing is
     * launched. The authority string must match a FileProvider declared for the app, or
     * getUriForFile throws.
     */
    public void openCamera(View v) {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;

            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {

            }
            if (photoFile != null) {
                picUri = FileProvider.getUriForFile(this,
                        "com.dalladex.natureeditor.fileprovider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                cameraLauncher.launch(cameraIntent);
            }
        }
    }

    /**
     * Creates a unique empty file named "JPEG_", a yyyyMMdd_HHmmss timestamp, "_", random digits
     * from createTempFile, then ".jpg", in the app-specific external pictures directory. It throws
     * IOException when the file cannot be created.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Empties the static root layout and drops the references that would otherwise hold views, the
     * database and running helpers after destroy.
     */
    private void clearVal() {

        if (rootlayout != null) {
            rootlayout.removeAllViews();
            rootlayout = null;
        }
        database = null;
        mScaleDetector = null;
        mRotateDetector = null;
        mMoveDetector = null;
        mShoveDetector = null;
        frameFilter = null;
        personFilter = null;
        progressDialog = null;
        downloadTask = null;
    }

    /**
     * Cancels any download first, so its pending UI runnables see isCancelled and do nothing. A
     * separate thread then recycles the bitmaps and zeroes the fields, while the UI thread clears
     * highlight images, runs clearVal and destroys the ad view. Next, setting adapterReleased and
     * notifying makes the strip's rows take the release branch; after that the views are removed
     * and the cache directory is deleted. Collection is only requested; super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                if (frameBitmap != null) {
                    frameBitmap.recycle();
                    frameBitmap = null;
                }

                if (originalBitmap != null) {
                    originalBitmap.recycle();
                    originalBitmap = null;
                }

                if (currentBitmap != null) {
                    currentBitmap.recycle();
                    currentBitmap = null;
                }

                if (frameImageBitmap != null) {
                    frameImageBitmap.recycle();
                    frameImageBitmap = null;
                }

                if (originalImageBitmap != null) {
                    originalImageBitmap.recycle();
                    originalImageBitmap = null;
                }

                if (processedBitmap != null) {
                    processedBitmap.recycle();
                    processedBitmap = null;
                }

                if (pickedBitmap != null) {
                    pickedBitmap.recycle();
                    pickedBitmap = null;
                }

                if (personBitmap != null) {
                    personBitmap.recycle();
                    personBitmap = null;
                }

                position = 0;
                screenWidth = 0;
                screenHeight = 0;
                rotationAngle = 0;
                density = 0f;
                sdkVersion = 0;
                picUri = null;
                savedImageUri = null;

                mMatrix = null;
                mScaleFactor = 0f;
                mRotationDegrees = 0f;
                mFocusX = 0f;
                mFocusY = 0f;
                mAlpha = 0;
                mImageHeight = 0;
                mImageWidth = 0;

                adapterReleased = false;

                framesPanelOpen = false;
                effectsPanelOpen = false;
                frameEffectsOpen = false;
                personEffectsOpen = false;

                scaledHalfWidth = 0f;
                scaledHalfHeight = 0f;
                flipped = false;

                frameListUrl = null;
                selectedFrameIndex = 0;

                categoryName = null;
                contentType = null;

            }
        });
        thread.start();

        if (selectedEffectButton != null) {
            selectedEffectButton.setImageResource(0);
            selectedEffectButton = null;
        }

        if (selectedPersonEffectButton != null) {
            selectedPersonEffectButton.setImageResource(0);
            selectedPersonEffectButton = null;
        }

        if (selectedFrameView != null) {
            selectedFrameView.setImageResource(0);
            selectedFrameView = null;
        }

        clearVal();

        remoteImageUrls.clear();

        if (rootlayout != null) {
            rootlayout.removeAllViews();
            rootlayout = null;
        }
        if (selectedFrameView != null) {
            selectedFrameView.setImageResource(0);
            selectedFrameView = null;
        }

        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (framesAdapter != null) {
            // The flag must be set before the notify so that rebinding clears each row instead of
            // loading images again.
            adapterReleased = true;
            framesAdapter.notifyDataSetChanged();
            binding.framesScroll.setAdapter(framesAdapter);
            framesAdapter = null;
        }

        binding.portraitActLay.removeAllViews();

        freeMemory();
        deleteCache(PortraitActivity.this);

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        super.onDestroy();
    }

    /**
     * Deletes the app's cache directory and its contents. Any failure, including an unreadable
     * directory, is ignored.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete: each child is removed before its parent, and the first failure stops the
     * walk and returns false, leaving the rest in place. A directory holding one file and one
     * subdirectory with a file is removed as: file, inner file, subdirectory, then the directory
     * itself. A null or missing path returns false.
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
     * Only asks the runtime to run finalizers and collect garbage; the runtime may ignore these
     * requests.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
