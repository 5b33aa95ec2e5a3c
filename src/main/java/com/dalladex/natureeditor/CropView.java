/*
 * Lets the user trace a freehand outline over an image and cut it out, in a full-screen Android
 * activity. onCreate loads temp_img.png from the directory given in the "image_Uri" extra through
 * Glide, scales it to fit the screen less margins, and places a CutOutTraceView in a crop layout
 * sized to that bitmap. The done button runs CropAction, which reads the traced points from
 * CutOutTraceView's static list, masks the image with a blurred path in FinalImage and trims it.
 * saveImage then renders rootRelative to a PNG in app-private storage and shows it as a preview,
 * and "use image" hands the saved directory path back as the activity result. A Timer started in
 * onResume and cancelled in onPause keeps requesting sensor portrait orientation.
 */
package com.dalladex.natureeditor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.natureeditor.multitouch.CutOutTraceView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are looked up once in onCreate and kept in fields, and nearly every handler dereferences
 * them without null checks, so they must stay assigned while any listener or posted runnable can
 * still run.
 */
public class CropView extends AppCompatActivity {
    RelativeLayout cropItLayout, rootLayout, closeViewLayout, magnifierLayout, adLayout, exitLayout;
    CutOutTraceView drawView;
    Timer timer;
    ImageButton resetButton, closeButton, doneButton, drawOnImageButton;
    ImageView showImage, ourImage, outputImage, magnifierImage;
    TextView resetText, doneText;
    /**
     * The source image after resizeImageToNewSize; it stays null until Glide's onResourceReady
     * fires, so Reset and FinalImage need the load to have finished. onDestroy recycles it.
     */
    public Bitmap OriginalImages;
    /**
     * Screen-sized mask result built by FinalImage; onDestroy recycles it.
     */
    public Bitmap resultingImage;
    /**
     * Holds the directory returned by saveToInternalStorage, not a file path; readers append
     * "temp_img.png" themselves.
     */
    String savedImagePath;
    ProgressDialog progressDialog;
    Button useImageButton, cropAgainButton, noButton, yesButton;
    TextView progressText;
    ProgressBar progressBar;
    /**
     * Display size in pixels from onCreate; FinalImage uses it as the canvas size, so any traced
     * point beyond it falls outside the drawable area.
     */
    int screenWidth, screenHeight;
    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity;
     * the delayed UI steps below run there.
     */
    Handler handler = new Handler();
    String manufacturer;
    boolean running = true;
    /**
     * Delay in milliseconds between shake repeats posted by mRunnable; clearVal sets it to 0.
     */
    private int mInterval = 2200;
    private Animation mShakeAnimation;
    private Handler mHandler = new Handler();
    // Repeats the shake animation on the "use image" layout every mInterval ms
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                findViewById(R.id.use_image_layout).startAnimation(mShakeAnimation);
            } finally {
                // Re-posting inside finally keeps the loop scheduled even when the view lookup or
                // the animation start throws.
                mHandler.postDelayed(mRunnable, mInterval);
            }
        }
    };

    /**
     * Plays the shake animation once on use_image_layout; saveImage calls it after the preview is
     * in place.
     */
    @SuppressLint("WrongConstant")
    private void manageBlinkEffect() {
        findViewById(R.id.use_image_layout).startAnimation(this.mShakeAnimation);
    }

    /**
     * Writes the bitmap as temp_img.png in the app-private "NatureEditor" directory, overwriting
     * any earlier file of that name, and returns the directory's absolute path. The return value
     * is the same whether or not the write succeeded: a null bitmap throws inside the try, is
     * caught, and the path is still returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("NatureEditor", MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // PNG is lossless, so Android ignores the quality argument of 100 here.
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
     * Checks the trace before cutting: 0 points shows "Please crop it"; 1 to 15 points shows
     * "Please crop it properly" and calls Reset; 16 or more proceeds. For example, a quick tap
     * that records 8 points is rejected and the trace view is rebuilt. rootLayout is made visible
     * before this check, so it also appears on a rejected trace.
     */
    public void CropAction() {
        boolean check = true;
        rootLayout.setVisibility(View.VISIBLE);
        int size = CutOutTraceView.points.size();
        if (size == 0) {
            check = false;
            Toast.makeText(this, "Please crop it", Toast.LENGTH_SHORT).show();
        } else if (size <= 15) {
            check = false;
            Toast.makeText(this, "Please crop it properly", Toast.LENGTH_SHORT).show();
            this.Reset();
        }
        if (check) {
            findViewById(R.id.use_image_layout).clearAnimation();
            progressDialog = ProgressDialog.show(this, "Please Wait", "Image is processing");
            // The use button stays unclickable until saveImage's runnable has stored and shown the
            // new output.
            useImageButton.setClickable(false);
            // The old preview is cleared and collapsed to zero height; saveImage gives it a height
            // again once the new file is written.
            outputImage.setImageURI(null);
            ViewGroup.LayoutParams params1 = outputImage.getLayoutParams();
            params1.height = 0;
            progressText.setText("Image is processing...");
            progressBar.setVisibility(View.VISIBLE);
            // The cut runs 500 ms later on the same handler, after the progress dialog has been
            // shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Decides which side of the outline survives: FinalImage keeps the inside with
                    // SRC_IN when true and the outside with SRC_OUT when false.
                    boolean keepInside = CutOutTraceView.keepsInside();
                    System.out.println("boolean_value" + keepInside);
                    // Any exception from FinalImage, or while saveImage posts its work, hides
                    // adLayout and closes the dialog; saveImage's own runnable runs later and is
                    // not covered by this catch.
                    try {
                        FinalImage(keepInside);
                        saveImage();
                        // adLayout is shown at once, while the preview inside it is filled in
                        // about 500 ms later by saveImage.
                        adLayout.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        adLayout.setVisibility(View.INVISIBLE);
                        progressDialog.dismiss();
                    }
                }
            }, 500);
        }
    }

    /**
     * Builds the cut-out in two draws on one screen-sized canvas. First the traced path is filled
     * with a blurred, anti-aliased paint to form an alpha mask. Then the original bitmap is drawn
     * at (0, 0) through a Porter-Duff mode, so each image pixel keeps only as much alpha as the
     * mask allows there. Because the bitmap is drawn at the origin, the traced coordinates must be
     * in bitmap pixels, which is why the crop layout is sized to the bitmap.
     */
    public void FinalImage(boolean keepInside) {
        System.out.println("ImageCrop=-=-=-=-=-");
        // The canvas matches the screen, not the image, so the image fills only its top-left area;
        // TrimBitmap later removes the empty margins.
        resultingImage = Bitmap.createBitmap(screenWidth, screenHeight, OriginalImages.getConfig());
        Canvas canvas = new Canvas(resultingImage);
        Paint paint = new Paint();
        // A 40-pixel normal blur feathers the mask, so pixels near the traced line get partial
        // alpha and the cut-out has a soft edge instead of a hard border.
        paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);
        Path myPath = new Path();
        // The loop starts at index 0, so its first segment has zero length; filling the path
        // closes the shape back to this first point anyway.
        myPath.moveTo(CutOutTraceView.points.get(0).x, CutOutTraceView.points.get(0).y);
        for (int i = 0; i < CutOutTraceView.points.size(); i++) {
            myPath.lineTo(CutOutTraceView.points.get(i).x, CutOutTraceView.points.get(i).y);
        }
        System.out.println("points" + CutOutTraceView.points.size());
        // Paint's default style is FILL, so the whole area inside the outline becomes opaque mask.
        canvas.drawPath(myPath, paint);
        if (keepInside) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        // With SRC_IN, image pixels are kept only where the mask already has alpha; with SRC_OUT,
        // only where it has none, so the traced region is punched out.
        canvas.drawBitmap(OriginalImages, 0, 0, paint);
        ourImage.setImageBitmap(TrimBitmap(resultingImage));
    }

    /**
     * Replaces the drawing view with a new CutOutTraceView on a crop area resized to the current image.
     * This also clears the cut-out preview.
     */
    public void Reset() {
        cropItLayout.removeAllViews();
        ourImage.setImageBitmap(null);
        RelativeLayout.LayoutParams lp_crop = (RelativeLayout.LayoutParams) cropItLayout.getLayoutParams();
        // Reads OriginalImages, so it needs Glide's load to have completed; the reset, crop-again
        // and back handlers all reach this method.
        lp_crop.height = OriginalImages.getHeight();
        lp_crop.width = OriginalImages.getWidth();
        cropItLayout.setLayoutParams(lp_crop);
        drawView = new CutOutTraceView(this, OriginalImages, magnifierImage, magnifierLayout);
        cropItLayout.addView(drawView);
    }

    /**
     * Rotates by angle degrees through a matrix; createBitmap enlarges the output to the rotated
     * bounds, so 90 degrees on a 400x300 bitmap gives 300x400. The true flag filters the result.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Finds the tightest box around every pixel that is not Color.TRANSPARENT with four scans:
     * columns from the left, columns from the right, rows from the top, rows from the bottom, each
     * stopping at the first hit. For example, with visible pixels only in columns 10 to 49 and
     * rows 5 to 24 of a 100x100 bitmap, it returns the 40x20 region starting at (10, 5). Each
     * check is a getPixel call, so a mostly empty bitmap is read nearly in full by every scan.
     */
    public Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = 0;
        int largeX = -1;
        int smallY = 0;
        int largeY = -1;
        boolean foundStart = false, foundEnd = false;
        for (int i = 0; i < imgWidth; i++) {
            // The inner break only leaves the row loop; this flag check stops the outer column
            // loop right after the first hit.
            if (foundStart)
                break;
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    smallX = i;
                    foundStart = true;
                    break;
                }
            }
        }

        for (int i = imgWidth - 1; i >= 0; i--) {
            if (foundEnd)
                break;
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    largeX = i;
                    foundEnd = true;
                    break;
                }
            }
        }

        // The flags are shared with the column scans, so they must be cleared before the row scans
        // reuse them.
        foundStart = false;
        foundEnd = false;
        //Calculating the y
        for (int i = 0; i < imgHeight; i++) {
            if (foundStart)
                break;
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    smallY = i;
                    foundStart = true;
                    break;
                }
            }
        }

        for (int i = imgHeight - 1; i >= 0; i--) {
            if (foundEnd)
                break;
            for (int j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    largeY = i;
                    foundEnd = true;
                    break;
                }
            }
        }
        // The box takes in the last opaque column and row. If no pixel is set, the bounds keep
        // their starting values and createBitmap throws for a zero size. When this runs from
        // CropAction, its catch hides the ad layout and closes the dialog.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1,
                largeY - smallY + 1);
    }

    /**
     * Blanks each ImageView and ImageButton by setting resource 0, empties the container layouts
     * and nulls the view, handler and animation fields. Any listener or posted runnable that runs
     * afterwards finds these fields null.
     */
    public void clearVal() {
        closeViewLayout.removeAllViews();
        manufacturer = null;
        if (resetButton != null) {
            resetButton.setImageResource(0);
            resetButton = null;
        }
        if (closeButton != null) {
            closeButton.setImageResource(0);
            closeButton = null;
        }
        if (doneButton != null) {
            doneButton.setImageResource(0);
            doneButton = null;
        }
        resetText = null;
        doneText = null;
        screenWidth = screenHeight = 0;
        savedImagePath = null;
        if (ourImage != null) {
            ourImage.setImageResource(0);
            ourImage = null;
        }
        if (showImage != null) {
            showImage.setImageResource(0);
            showImage = null;
        }
        progressDialog = null;
        if (drawOnImageButton != null) {
            drawOnImageButton.setImageResource(0);
            drawOnImageButton = null;
        }
        if (magnifierImage != null) {
            magnifierImage.setImageResource(0);
            magnifierImage = null;
        }
        if (outputImage != null) {
            outputImage.setImageResource(0);
            outputImage = null;
        }
        useImageButton = null;
        cropAgainButton = null;
        progressText = null;
        progressBar = null;
        running = false;
        noButton = null;
        yesButton = null;
        mInterval = 0;
        mHandler = null;
        handler = null;
        mShakeAnimation = null;
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        if (magnifierLayout != null) {
            magnifierLayout.removeAllViews();
            magnifierLayout = null;
        }
        if (exitLayout != null) {
            exitLayout.removeAllViews();
            exitLayout = null;
        }
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout = null;
        }
    }

    /**
     * Deletes the whole app cache directory, the directory itself included; any exception is
     * swallowed and the result of deleteDir is ignored.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: each child is removed before its parent, and the first failure returns
     * false at once, leaving the remaining entries in place. A null path or one that is neither
     * file nor directory returns false. true comes back only when everything below, and dir
     * itself, was deleted.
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
     * Renders rootRelative into a new ARGB_8888 bitmap at its measured size and returns null on
     * any failure, for example when the view has not been measured and a zero size makes
     * createBitmap throw.
     */
    public Bitmap getScreenShot() {
        View screenView = null;
        try {
            RelativeLayout root = (RelativeLayout) findViewById(R.id.rootRelative);
            // The background is made transparent, and stays so afterwards, so areas not covered by
            // child views remain transparent in the saved PNG.
            root.setBackgroundColor(Color.TRANSPARENT);
            screenView = root;
            Bitmap bitmap = Bitmap.createBitmap(screenView.getMeasuredWidth(), screenView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screenView.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            return null;
        }
    }

    /**
     * Reports true only when the top activity of the first running task belongs to another
     * package; an empty list or any exception gives false, so callers then carry on as if in the
     * foreground.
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
     * Never calls super, so back never closes the screen directly; it always shows the exit
     * prompt, and while the result panel is visible it also hides that panel and rebuilds the
     * trace view.
     */
    @Override
    public void onBackPressed() {
        if (adLayout.getVisibility() == View.INVISIBLE) {
            exitLayout.setVisibility(View.VISIBLE);
            mShakeAnimation.reset();
            mShakeAnimation.cancel();
        } else {
            adLayout.setVisibility(View.INVISIBLE);
            exitLayout.setVisibility(View.VISIBLE);
            this.Reset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_view);
        manufacturer = Build.MANUFACTURER;
        System.out.println("manufacturer" + manufacturer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MyApplicationClass.galleryimage = false;

        cropItLayout = (RelativeLayout) findViewById(R.id.crop_it);
        resetButton = (ImageButton) findViewById(R.id.reset);
        doneButton = (ImageButton) findViewById(R.id.done);
        closeViewLayout = (RelativeLayout) findViewById(R.id.closeView);
        closeButton = (ImageButton) findViewById(R.id.CloseView);
        showImage = (ImageView) findViewById(R.id.show);
        ourImage = (ImageView) findViewById(R.id.our_image);
        resetText = (TextView) findViewById(R.id.reset_text);
        doneText = (TextView) findViewById(R.id.done_text);

        adLayout = (RelativeLayout) findViewById(R.id.crop_activity_ad_layout);
        adLayout.setVisibility(View.INVISIBLE);

        useImageButton = (Button) findViewById(R.id.use_image);
        cropAgainButton = (Button) findViewById(R.id.crop_again);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressBar = (ProgressBar) findViewById(R.id.progressesbar);

        outputImage = (ImageView) findViewById(R.id.show_out_put_image);
        // The preview starts with zero height; saveImage later sets it to 30% of the screen width.
        ViewGroup.LayoutParams params1 = outputImage.getLayoutParams();
        params1.height = 0;

        rootLayout = (RelativeLayout) findViewById(R.id.rootRelative);
        // Stays hidden until CropAction makes it visible.
        rootLayout.setVisibility(View.INVISIBLE);

        magnifierImage = (ImageView) findViewById(R.id.imageview_magnifire);
        magnifierLayout = (RelativeLayout) findViewById(R.id.magnifire_layout);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        float mDensity = getResources().getDisplayMetrics().density;
        System.out.println("************" + mDensity);
        // Leaves 40 dp across and 100 dp down for the rest of the screen. For example, a 1080x1920
        // display at density 2.75 gives 1080 - 110 = 970 by 1920 - 275 = 1645 pixels as the
        // largest crop area.
        final int toCropImageLayoutWidth = screenWidth - (int) (mDensity * 40);
        final int toCropImageLayoutHeight = screenHeight - (int) (mDensity * 100);

        // The extra holds a directory path; the fixed file name is appended to it.
        String imagepath = getIntent().getStringExtra("image_Uri");
        File mypath = new File(imagepath, "temp_img.png");

        // Disk and memory caching are turned off, so a rewritten temp_img.png with the same path
        // is decoded again rather than served from cache.
        Glide.with(this)
                .asBitmap()
                .load(mypath.getAbsolutePath())
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The crop layout is sized exactly to the resized bitmap, so touch
                        // coordinates in CutOutTraceView match bitmap pixels.
                        OriginalImages = resizeImageToNewSize(resource, toCropImageLayoutWidth, toCropImageLayoutHeight);
                        RelativeLayout.LayoutParams lp_crop = (RelativeLayout.LayoutParams) cropItLayout.getLayoutParams();
                        lp_crop.height = OriginalImages.getHeight();
                        lp_crop.width = OriginalImages.getWidth();
                        cropItLayout.setLayoutParams(lp_crop);
                        drawView = new CutOutTraceView(CropView.this, OriginalImages, magnifierImage, magnifierLayout);
                        cropItLayout.addView(drawView);
                    }

                });

        // The same animation instance is played by manageBlinkEffect and stopped by the
        // crop-again, use-image and back handlers.
        mShakeAnimation = AnimationUtils.loadAnimation(CropView.this, R.anim.shake_animation_ad);
        // Highlights the button and label, rebuilds the trace view, then restores the unselected
        // colors 300 ms later.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                resetText.setTextColor(getResources().getColor(R.color.selected_text_color));
                Reset();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        resetText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    }
                }, 300);

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeViewLayout.setVisibility(View.INVISIBLE);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                doneText.setTextColor(getResources().getColor(R.color.selected_text_color));
                CropAction();
                // The highlight is undone after 300 ms, while CropAction's processing is scheduled
                // separately after 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doneButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        doneText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    }
                }, 300);
            }
        });
        drawOnImageButton = (ImageButton) findViewById(R.id.draw_on_image);
        drawOnImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CropView.this, "Draw on Image ", Toast.LENGTH_SHORT).show();
            }
        });
        useImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After 300 ms, and only while this app is on top, the saved directory path and
                // the "getCat" value go back to the caller as an OK result and the activity
                // finishes; the dialog is dismissed in both cases.
                progressDialog = ProgressDialog.show(CropView.this, "Please Wait", "Image is processing");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isApplicationSentToBackground(getApplicationContext())) {
                            Intent intent = new Intent(CropView.this, EditActivity.class);
                            intent.putExtra("image_Uri", savedImagePath);
                            intent.putExtra("getCat", "natureeditor");
                            setResult(RESULT_OK, intent);
                            finish();
                            adLayout.setVisibility(View.INVISIBLE);
                            running = false;
                            mShakeAnimation.reset();
                            mShakeAnimation.cancel();
                        }
                        progressDialog.dismiss();
                    }
                }, 300);
            }
        });
        cropAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the result panel, rebuilds the trace view and stops the shake so a new
                // outline can be drawn.
                adLayout.setVisibility(View.INVISIBLE);
                Reset();
                mShakeAnimation.reset();
                mShakeAnimation.cancel();
            }
        });

        noButton = (Button) findViewById(R.id.no);
        yesButton = (Button) findViewById(R.id.yes);
        exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
        exitLayout.setVisibility(View.INVISIBLE);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Confirms the exit prompt and closes the activity; "no" only hides the prompt.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });
    }

    /**
     * Recycles both bitmaps, empties cropViewLay and deletes the cache directory before calling
     * super; runFinalization and gc are only requests to the runtime.
     */
    @Override
    protected void onDestroy() {
        if (OriginalImages != null) {
            OriginalImages.recycle();
            OriginalImages = null;
        }
        if (resultingImage != null) {
            resultingImage.recycle();
            resultingImage = null;
        }
        RelativeLayout cropLay = findViewById(R.id.cropViewLay);
        cropLay.removeAllViews();
        running = false;
        deleteCache(CropView.this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is created in onResume, which Android always runs before onPause.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        // Re-applies sensor portrait every 300 ms from the timer's own thread, starting
        // immediately, until onPause cancels it.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        };
        timer.scheduleAtFixedRate(task, 0, 300);
        super.onResume();
    }

    /**
     * Scales to fit inside w by h while keeping the aspect ratio, enlarging small images as well.
     * For example, 2000x1500 into 970x1645 uses min(0.485, 1.097) = 0.485 and gives 970x727. If
     * createScaledBitmap throws, for instance when a 1x5000 image would shrink to a width of 0,
     * the exception is swallowed and the unscaled source is returned.
     */
    public Bitmap resizeImageToNewSize(Bitmap source, int w, int h) {

        Bitmap result = source;
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            float scaleWidth = w;
            float scaleHeight = h;

            // When the size already matches, scaleWidth and scaleHeight stay w and h, and
            // createScaledBitmap gets the same dimensions.
            if (height != h || width != w) {
                float scalex = scaleWidth / width;
                float scaley = scaleHeight / height;

                float scale = Math.min(scalex, scaley);

                scaleHeight = height * scale;
                scaleWidth = width * scale;
            }


            // The float sizes are truncated toward zero by the cast, so 727.5 becomes 727.
            result = Bitmap.createScaledBitmap(source, (int) scaleWidth, (int) scaleHeight, true);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Waits 500 ms more, then renders rootRelative, saves it as temp_img.png and, while the app is
     * in the foreground, loads that file back into the preview, updates the status text,
     * re-enables the use button and starts the shake. If another app is on top, it hides the
     * result panel and dismisses the dialog.
     */
    public void saveImage() {
        // This local handler hides the field; it is created inside CropAction's runnable, so it
        // uses that same looper.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                savedImagePath = saveToInternalStorage(getScreenShot());
                System.out.println("######### saved_image_path " + savedImagePath);
                if (!isApplicationSentToBackground(getApplicationContext())) {
                    if (savedImagePath != null) {
                        ViewGroup.LayoutParams params1 = outputImage.getLayoutParams();
                        // The preview height follows screen width, for example 1080 * 0.30 = 324
                        // pixels.
                        params1.height = (int) (screenWidth * 0.30);
                        outputImage.requestLayout();
                        File mypath = new File(savedImagePath, "temp_img.png");
                        try {
                            FileInputStream in = new FileInputStream(mypath);
                            // decodeStream returns null for data it cannot decode, and the preview
                            // is then left empty; FileNotFoundException is an IOException and
                            // lands in the catch below.
                            Bitmap b = BitmapFactory.decodeStream(in);
                            in.close();
                            outputImage.setImageBitmap(b);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        progressText.setText("Cropped output image ");
                        progressBar.setVisibility(View.INVISIBLE);
                        useImageButton.setClickable(true);
                        manageBlinkEffect();
                    }
                    // The trimmed cut-out is taken out of ourImage once the preview step has run.
                    ourImage.setImageBitmap(null);
                } else {
                    adLayout.setVisibility(View.INVISIBLE);
                    progressDialog.dismiss();
                }
            }
        }, 500);
    }
}
