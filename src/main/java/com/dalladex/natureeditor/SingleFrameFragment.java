/*
 * Edits one framed photo. A frame bitmap sits over a user photo that can be panned, zoomed and
 * rotated by gestures, recoloured with photofilters presets and mirrored, and the composed layout
 * is then saved as a PNG before StickerTextActivity opens. The frame comes from a bundled drawable
 * for the first two slots and from a database-stored download for later slots. onViewCreated loads
 * the frame named by the launching Intent's categoryname and position, and only when that bitmap
 * arrives does initVal wire the toolbar, build the frame list adapter and start GetImages to fetch
 * thumbnail URLs. The photo arrives through cropResultLauncher, which fills scaledBitmap and
 * filteredBitmap, calls RotatePanZoomImage(int,int) to create the gesture detectors, then calls
 * setMatrix to centre it. The gesture listeners and touch handlers share mMatrix, mScaleFactor,
 * mRotationDegrees and the focus point, and frames from slot 2 on are downloaded by
 * DownloadFrameImages and stored under keys like mountain_4.
 */
package com.dalladex.natureeditor;

import android.annotation.SuppressLint;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.natureeditor.TouchListeners.MoveGestureDetector;
import com.dalladex.natureeditor.TouchListeners.RotateGestureDetector;
import com.dalladex.natureeditor.TouchListeners.ShoveGestureDetector;
import com.dalladex.natureeditor.databinding.FragmentSingleFrameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zomato.photofilters.geometry.Point;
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

public class SingleFrameFragment extends Fragment implements  View.OnTouchListener {
    //Adapters
    FramesAdapter framesAdapter;
    //UI
    Bitmap baseBitmap;
    /**
     * Current frame overlay, already fitted to the screen by resizeImageToNewSize; it is replaced
     * whenever a frame loads and recycled in onDestroy.
     */
    Bitmap frameBitmap;
    /**
     * What the photo view shows after filters and flips; for each new photo it starts as a mutable
     * copy of scaledBitmap.
     */
    Bitmap filteredBitmap;
    /**
     * The cropped photo fitted to the screen and the unfiltered source for filters. Flips are
     * applied to it too, so a filter chosen after a flip stays mirrored.
     */
    Bitmap scaledBitmap;
    Filter filter;
    /**
     * Preset button drawn with the selected background; each filter tap clears the old button's
     * background before highlighting the new one.
     */
    ImageButton selectedFilterButton;
    /**
     * Thumbnail in the frame list that currently carries the selected_frame_button background.
     */
    ImageView selectedFrameView;
    FragmentSingleFrameBinding binding;
    ProgressDialog progressDialog;
    /**
     * Frame category, overwritten from the Intent in onViewCreated. It is used to build drawable
     * names, database keys, the JSON array name and download paths.
     */
    String categoryName = "mountain";
    /**
     * Set only through setContext and read by the initial Glide load when the starting slot is 2
     * or more.
     */
    Context context;
    /**
     * The four gesture detectors are created in RotatePanZoomImage. Every touch handler here feeds
     * events to all four, so they must exist before the photo view receives touches.
     */
    private ScaleGestureDetector mScaleDetector;
    private MoveGestureDetector mMoveDetector;
    private RotateGestureDetector mRotateDetector;
    private ShoveGestureDetector mShoveDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Frame slot from the Intent. Slots 0 and 1 are bundled drawables; slots 2 and up come from
     * the database.
     */
    int position =0;
    /**
     * Slot whose thumbnail is highlighted. It is updated on thumbnail taps and download starts,
     * and compared against each position in onBindViewHolder.
     */
    int selectedPosition=0;
    /**
     * Image matrix of the photo view, rebuilt on each touch from scale, rotation and focus.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Current zoom, kept between 0.1 and 10 by ScaleListener; setMatrix resets it to 1.5 for each
     * new photo.
     */
    private float mScaleFactor = .80f;
    private float minScaleFactor = .1f;
    private float mRotationDegrees = 0.f;
     /**
      * Screen point where the scaled photo's centre is placed; MoveListener shifts it by each
      * finger movement.
      */
     private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * Size of the photo bitmap in pixels, set by RotatePanZoomImage(int,int) and used on every
     * touch to find the photo's centre.
     */
    private int mImageWidth;
    private int mImageHeight;
    private int mAlpha = 255;
    Uri savedImageUri;
    /**
     * Flip button state. true shows the flip icon and false shows flip_1, which marks a mirrored
     * photo; each flip tap toggles it and a new photo resets it to true.
     */
    Boolean flipped =true;
    int screenWidth;
    int screenHeight;
    float screenDensity;
    /**
     * Set in onDestroy; once true, onBindViewHolder blanks each holder instead of loading
     * thumbnails.
     */
    boolean destroyed =false;
    //database
    DataBaseForSingleFrame dataBase;
     /**
      * Latest frame download. Back press and onDestroy cancel it, and downloadUrl checks its
      * cancellation before each chunk it reads.
      */
     DownloadFrameImages downloadTask;
    /**
     * Thumbnail URLs from the server JSON; entry i belongs to frame slot i + 2. GetImages fills it
     * off the UI thread and onBindViewHolder reads it.
     */
    ArrayList<String> imageUrls =new ArrayList<>();
    /**
     * JSON document listing frame thumbnails, with one array per category name.
     */
    String imageListUrl =HttpHandler.SERVER + "/natureeditor/natureeditor.json";
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it starts. Only result code 21 with non-null data is handled. The extra
     * imagesel_Uri holds a directory containing temp_img.png, the same layout
     * saveToInternalStorage writes.
     */
    ActivityResultLauncher<Intent> cropResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == 21) {
                        Intent data = result.getData();
                        System.out.println("##@###@@#@#"+data);
                        if (data != null) {
                            unselectUiColors();
                         String path  = data.getStringExtra("imagesel_Uri");
                            File file = new File(path, "temp_img.png");
                            // Both caches are skipped because every crop uses the same file name,
                            // so a cached bitmap would show the previous photo.
                            Glide.with(requireContext())
                                    .asBitmap()
                                    .load(file.getAbsolutePath())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // A new photo starts unflipped and unfiltered, so the
                                            // flip icon and the Filter1 highlight are reset here.
                                            flipped = true;
                                            binding.flipButton.setImageResource(R.drawable.flip);
                                            // Example: a 2000x1000 crop on a 1080x1920 screen
                                            // becomes 1080x540.
                                            scaledBitmap = resizeImageToNewSize(resource, screenWidth, screenHeight);
                                            filteredBitmap =  scaledBitmap.copy(scaledBitmap.getConfig(), true);
                                            // Creates the touch handler and detectors for the
                                            // photo's size. setMatrix then replaces the matrix set
                                            // there with one that centres the photo at 1.5 scale.
                                            RotatePanZoomImage(scaledBitmap.getWidth(), scaledBitmap.getHeight());
                                            binding.originalimg.setImageBitmap(scaledBitmap);
                                            setMatrix();
                                            if (selectedFilterButton != null) {
                                                selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
                                            }
                                            selectedFilterButton = binding.Filter1;
                                            selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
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
     * Uses the same matrix recomposition as the handler installed by RotatePanZoomImage(int,int),
     * and also applies mAlpha to the view. All four detectors see each event first, so their
     * listeners update scale, rotation and focus before the matrix is rebuilt.
     */
    public View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("LongLogTag")
        public boolean onTouch(View view, MotionEvent ev) {

            // Let the ScaleGestureDetector inspect all events.
            mScaleDetector.onTouchEvent(ev);

            mRotateDetector.onTouchEvent(ev);

            mMoveDetector.onTouchEvent(ev);
            mShoveDetector.onTouchEvent(ev);


            // Half the scaled size, which is the scaled image's centre while its top-left corner
            // is at the origin.
            float w = (mImageWidth * mScaleFactor) / 2.f;
            float h = (mImageHeight * mScaleFactor) / 2.f;

            // The order matters: scale, then rotate about the scaled centre, then translate that
            // centre onto the focus. Example: a 1000x800 photo at scale 0.8 gives w=400 and h=320;
            // with focus (540, 960) the translation is (140, 640), so the centre lands on (540,
            // 960).
            mMatrix.reset();
            mMatrix.postScale(mScaleFactor, mScaleFactor);
            mMatrix.postRotate(mRotationDegrees, w, h);

            mMatrix.postTranslate(mFocusX - w, mFocusY - h);
            ImageView imageView = (ImageView) view;
            imageView.setImageMatrix(mMatrix);
            imageView.setAlpha(mAlpha);
            return true;
        }
    };
    /**
     * Back press has three states. An active download is hidden and cancelled, an open exit prompt
     * is closed, and otherwise the exit prompt opens. The activity is finished only through the
     * prompt's yes button.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {

            if(binding.downloadingLayout.getVisibility()==View.VISIBLE){
                binding.downloadingLayout.setVisibility(View.INVISIBLE);
                // cancel(true) also interrupts the worker thread, and downloadUrl stops reading
                // before its next chunk because it checks isCancelled.
                if(downloadTask!=null)
                    downloadTask.cancel(true);
            }else if(binding.exitLayout.getVisibility()==View.VISIBLE){
                binding.exitLayout.setVisibility(View.INVISIBLE);

            }else {

                binding.exitLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    static {
        // Loads the native library that photofilters' Filter processing calls into; it must be
        // loaded before any preset runs processFilter.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Decodes encoded image bytes; BitmapFactory returns null when the bytes are not a decodable
     * image.
     */
    private Bitmap convertToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Reads the whole body into memory on the calling background thread and posts progress to
     * numberProgressBar after each read of up to 1 KB. It returns null for a reported length of 0,
     * or after an IOException, which also toasts and hides the download overlay. A cancelled
     * download returns the bytes read so far, and DownloadFrameImages discards them.
     */
    private byte[] downloadUrl(URL url) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {

            URLConnection conection = url.openConnection();
            conection.connect();
            // this will be useful so that you can show a tipical 0-100%
            // progress bar
            int lenghtOfFile = conection.getContentLength();
            System.out.println("############ Length of file is : " + lenghtOfFile);

            // download the file
            InputStream input = new BufferedInputStream(conection
                    .getInputStream(), 8192);
            // A zero Content-Length is treated as an empty file, while -1 (unknown length) still
            // downloads.
            if (lenghtOfFile == 0) {
                input.close();
                return null;
            }

            byte data[] = new byte[1024];
            long total = 0;
            int counnt = 0;
            // A cancelled download (back, or the screen destroyed) stops reading.
            while (!downloadTask.isCancelled() && (counnt = input.read(data)) != -1) {
                total += counnt;
                System.out.println("############ total " + total + " lenghtOfFile " + lenghtOfFile);
                // publishing the progress....
                // a server that gives no length (-1) leaves the bar at 0
                final int progress = lenghtOfFile > 0 ? (int) (total * 100) / lenghtOfFile : 0;
                // Example: with 51200 of 204800 bytes read, progress is 5120000 / 204800 = 25. The
                // bar belongs to the UI thread, so each update is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        binding.numberProgressBar.setProgress(progress);
                    }
                });

                // writing data to byte array stream
                bytes.write(data, 0, counnt);
            }
            input.close();
            return bytes.toByteArray();

        } catch (IOException e) {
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

    /**
     * Returns a mirrored copy of src. Type 1 flips top to bottom, type 2 flips left to right, and
     * any other value returns null. createBitmap shifts the negatively scaled result back into
     * place, so the copy keeps src's width and height.
     */
    public static Bitmap flip(Bitmap src, int type) {
        // create new matrix for transformation
        Matrix matrix = new Matrix();

        // if vertical
        if (type == 1) {
            matrix.preScale(1.0f, -1.0f);
        }
        // if horizonal
        else if (type == 2) {
            matrix.preScale(-1.0f, 1.0f);
            // unknown type
        } else {
            return null;
        }

        // return transformed image
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    /**
     * Wires the toolbar, the exit prompt and the frame list. It is called from the frame-load
     * callbacks in onViewCreated, so none of these buttons respond until the first frame bitmap is
     * ready. It ends by starting GetImages.
     */
    private void initVal() {
        // Setting even an empty click listener makes the root layout clickable, so taps on it are
        // consumed there.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Hides both bottom panels and opens CropActivity; the chosen photo comes back through
        // cropResultLauncher.
        binding.addimageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                unselectUiColors();
                binding.framesLayScroll.setVisibility(View.INVISIBLE);
                binding.effectscroll.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(requireContext(), CropActivity.class);
                intent.putExtra("cat_type","frames");
                cropResultLauncher.launch(intent);
            }
        });

        // The frames tab starts highlighted. Its click toggles the frame list with slide
        // animations and re-highlights the tab only when opening, because unselectUiColors has
        // just cleared every tab.
        binding.addframeButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
        binding.addframeButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));
        binding.addframeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unselectUiColors();

                binding.effectscroll.setVisibility(View.GONE);
                if (binding.framesLayScroll.getVisibility() == View.VISIBLE) {
                    binding.framesLayScroll.setVisibility(View.INVISIBLE);
                    binding.framesLayScroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down));

                } else {
                    binding.framesLayScroll.setVisibility(View.VISIBLE);
                    binding.framesLayScroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up));

                    binding.addframeButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.addframeButtonText.setTextColor(getResources().getColor(R.color.selected_text_color));
                }
            }
        });
        binding.effectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Effects need a photo, so with none loaded the panel does not open. Opening and
                // closing work like the frames tab, and the frame list is always hidden first so
                // only one panel shows.
                if (binding.originalimg.getDrawable() == null) {
                    Toast.makeText(requireContext(), "Please add image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
                unselectUiColors();
                binding.framesLayScroll.setVisibility(View.INVISIBLE);
                if (binding.effectscroll.getVisibility() == View.VISIBLE) {
                    binding.effectscroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down));

                    binding.effectscroll.setVisibility(View.INVISIBLE);

                } else {
                    binding.effectscroll.setVisibility(View.VISIBLE);
                    binding.effectscroll.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up));

                    binding.effectsButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                    binding.effectsText.setTextColor(getResources().getColor(R.color.selected_text_color));
                }
            }
        });

        binding.flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unselectUiColors();
                binding.effectscroll.setVisibility(View.INVISIBLE);
                binding.flipButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.flipText.setTextColor(getResources().getColor(R.color.selected_text_color));

                (new Handler()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        binding.flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                        binding.flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));

                    }
                }, 300);
                if(binding.originalimg.getDrawable()==null){
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Toast.makeText(requireContext(), "Please add the image to flip", Toast.LENGTH_SHORT).show();
                    return;
                }

                // After the first flip of a new photo, flipped is false and the flip_1 icon marks
                // the mirrored state; a second flip returns both.
                if(flipped){
                    flipped=false;
                    binding.flipButton.setImageResource(R.drawable.flip_1);
                }else {
                    flipped=true;
                    binding.flipButton.setImageResource(R.drawable.flip);
                }

                // Both bitmaps are mirrored. filteredBitmap is shown now, and scaledBitmap is the
                // source for the next filter, so a preset chosen later stays mirrored. Flipping
                // twice restores the original orientation.
                filteredBitmap = flip(filteredBitmap,2);
                scaledBitmap = flip(scaledBitmap,2);


                binding.originalimg.setImageBitmap(filteredBitmap);
            }
        });

        // The screenshot is taken on the UI thread because it draws views, the PNG write runs on a
        // plain thread, and the result is handled back on the UI thread. The button stays
        // unclickable until onResume re-enables it, so a second tap cannot start another save
        // meanwhile.
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to process", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog = ProgressDialog.show(requireContext(), "Please Wait",
                        "Image is processing");
                binding.saveButton.setClickable(false);
                unselectUiColors();
                binding.saveButton.setColorFilter(getResources().getColor(R.color.selected_text_color));
                binding.saveText.setTextColor(getResources().getColor(R.color.selected_text_color));
                binding.effectscroll.setVisibility(View.INVISIBLE);
                binding.framesLayScroll.setVisibility(View.INVISIBLE);
                // rootLayout was sized to the fitted frame in onViewCreated, so the capture covers
                // exactly the frame area.
                Bitmap screenshot = getScreenShot();
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                       String url =  saveToInternalStorage(screenshot);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // If the user left the app during the write, the editor is not
                                // launched over another app; only the dialog and the highlight are
                                // cleared.
                                if ((isApplicationSentToBackground(requireContext()))) {
                                    progressDialog.dismiss();
                                    binding.saveButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                    binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));

                                    System.out.println("########### background");
                                } else {
                                    // url is the private directory path returned by
                                    // saveToInternalStorage; the image inside it is temp_img.png.
                                    Intent intent = new Intent(requireContext(), StickerTextActivity.class);
                                    intent.putExtra("imageToShare-uri", url);
                                    startActivity(intent);
                                    binding.saveButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
                                    binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));

                                    progressDialog.dismiss();
                                }
                            }
                        });

                    }
                };
                thread.start();



            }
        });
        // Yes finishes the host activity; no only hides the prompt.
        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                binding.effectscroll.setVisibility(View.INVISIBLE);
                getActivity().finish();
            }
        });
        binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.exitLayout.setVisibility(View.INVISIBLE);
            }
        });
         // Replaces the database helper created in onViewCreated; the adapter and later downloads
         // use this instance.
         dataBase = new DataBaseForSingleFrame(requireContext());
        framesAdapter=new FramesAdapter(requireContext());

        // Horizontal strip of frames. Its item count comes from the category table in
        // getItemCount, not from the size of imageUrls.
        binding.framesScroll.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.framesScroll.setAdapter(framesAdapter);
        new GetImages().execute();
    }

    /**
     * Writes bitmap as a PNG to the shared pictures area and returns its Uri, which is also stored
     * in savedImageUri. On Android 10 (Q) and later, a MediaStore row under Pictures/Nature Editor
     * is created and written through the resolver. Earlier versions write a file into a Nature
     * Editor folder on external storage and then register it with MediaStore by its path.
     */
    private Uri saveImage(Bitmap bitmap) throws IOException {
        // The title is NatureEditor_ plus a number from 0 to 9999, for example NatureEditor_42, so
        // names can repeat across saves.
        String title = "NatureEditor_"+new Random().nextInt(10000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getActivity().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "Nature Editor");

            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = resolver.openOutputStream(savedImageUri);
            System.out.println("##########" + " fos " + fos);
            System.out.println("##########" + " imageUri " + savedImageUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } else {

            File SD;
            SD = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Nature Editor");
            if (!SD.exists()) {
                SD.mkdirs();
            }

            File file = new File(SD, title + ".png");
            String sdImagesMainDirectory = file.getPath();
            // On the legacy path, an existing file with the same name is deleted and recreated, so
            // the new image replaces it.
            if (file.exists()) {
                boolean deleted = file.delete();
                if (deleted) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Nature Editor");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            // On this path the returned Uri is a file Uri, not the content Uri that MediaStore
            // assigns to the inserted row.
            savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        }

        return savedImageUri;
    }

    /**
     * Writes bitmapImage to temp_img.png in the app-private NatureEditor directory, replacing the
     * previous image. It returns the directory path, not the file path. The stream is closed in
     * finally whether or not compress threw, and the path is returned even when writing failed.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getActivity().getApplicationContext());
        // app-private directory that holds the temporary image
        File directory = cw.getDir("NatureEditor", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitmapImage object to write image to the OutputStream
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
     * Shows scaledBitmap again and draws it into a new ARGB_8888 bitmap of the same intrinsic
     * size, stored in baseBitmap. Each preset calls this first, so filters start from the
     * unflipped-state photo rather than stacking on the previous preset's output.
     */
    public void GetOrizinalImage() {
        binding.originalimg.setImageBitmap(scaledBitmap);
        Drawable drawable = binding.originalimg.getDrawable();
        baseBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(baseBitmap));
    }

    //rotate zoom pan
    public void RotatePanZoomImage() {
        // This variant takes no size. It centres using the stored mImageWidth and mImageHeight,
        // multiplies onto the current mMatrix without resetting it, then recreates the four
        // detectors.
        mFocusX = mImageWidth / 2f;
        mFocusY = mImageHeight / 2f;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postTranslate(mFocusX - (mImageWidth * mScaleFactor) / 2f, mFocusY - (mImageHeight * mScaleFactor) / 2f);
        binding.originalimg.setImageMatrix(mMatrix);

        mScaleDetector = new ScaleGestureDetector(requireContext(), new SingleFrameFragment.ScaleListener());
        mRotateDetector = new RotateGestureDetector(requireContext(), new SingleFrameFragment.RotateListener());
        mMoveDetector = new MoveGestureDetector(requireContext(), new SingleFrameFragment.MoveListener());
        mShoveDetector = new ShoveGestureDetector(requireContext(), new SingleFrameFragment.ShoveListener());
    }

    /**
     * Prepares pan, zoom and rotate for a photo of the given size. It installs a touch handler on
     * the photo view, stores the size, sets a starting matrix and creates the four detectors. The
     * handler rebuilds the matrix from scratch on each event exactly as mTouchListener does, but
     * leaves alpha alone.
     */
    public void RotatePanZoomImage(int width, int height) {
        mMatrix.reset();
        mFocusX = width / 2f;
        mFocusY = height / 2f;

        binding.originalimg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {

                // Let the ScaleGestureDetector inspect all events.
                mScaleDetector.onTouchEvent(ev);

                mRotateDetector.onTouchEvent(ev);

                mMoveDetector.onTouchEvent(ev);
                mShoveDetector.onTouchEvent(ev);


                float w = (mImageWidth * mScaleFactor) / 2.f;
                float h = (mImageHeight * mScaleFactor) / 2.f;

                mMatrix.reset();
                mMatrix.postScale(mScaleFactor, mScaleFactor);
                mMatrix.postRotate(mRotationDegrees, w, h);

                mMatrix.postTranslate(mFocusX - w, mFocusY - h);
                ImageView imageView = (ImageView) view;
                imageView.setImageMatrix(mMatrix);
                return true;
            }
        });
        // Stored before the matrix below is built; every later touch reads them to find the
        // photo's centre.
        mImageWidth = width;
        mImageHeight = height;

        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        // Example: width 1080 at scale 0.8 translates x by 540 - 864 / 2.5 = 194.4. In the crop
        // flow, setMatrix replaces this matrix straight afterwards.
        mMatrix.postTranslate(mFocusX - (mImageWidth * mScaleFactor) / 2.5f, mFocusY - (mImageHeight * mScaleFactor) / 2.5f);

        binding.originalimg.setImageMatrix(mMatrix);

        mScaleDetector = new ScaleGestureDetector(requireContext(), new SingleFrameFragment.ScaleListener());
        mRotateDetector = new RotateGestureDetector(requireContext(), new SingleFrameFragment.RotateListener());
        mMoveDetector = new MoveGestureDetector(requireContext(), new SingleFrameFragment.MoveListener());
        mShoveDetector = new ShoveGestureDetector(requireContext(), new SingleFrameFragment.ShoveListener());
    }

    /**
     * Stores image bytes under the given key. imageName is the full row key such as mountain_3.
     * Returns true only if InsertImages did not throw; on any
     * exception the database is closed and false is returned.
     */
    public boolean SaveImageInDB(String imageName,byte[] image) {
        boolean isSaved = false;
        System.out.println("####### season_image " + image);

        System.out.println("####### image_cat_name " + imageName);

        try {
            dataBase.Open();
            dataBase.InsertImages(imageName, image);
            dataBase.Close();
            isSaved = true;
        } catch (Exception e) {
            // Closing on failure too keeps an exception from InsertImages from leaving the
            // database open.
            dataBase.Close();
        }
        return isSaved;
    }

    /**
     * After checking that a photo is loaded, this moves the selected-background highlight to v.
     * When flipped is false it displays a mirrored copy of filteredBitmap. The local id is not
     * read.
     */
    public void applyFilter(View v) {
        if(binding.originalimg.getDrawable()==null){
            Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
            return;
        }
        int id = v.getId();
        if (selectedFilterButton != null) {
            selectedFilterButton.setBackgroundResource(0);
        }
        selectedFilterButton = (ImageButton) v;
        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
        if(!flipped) {
            flipped =false;
            binding.originalimg.setImageBitmap( flip(filteredBitmap,2));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field, and every method here reaches views through it.
        binding = FragmentSingleFrameBinding.inflate(inflater,container,false);
  return binding.getRoot();
    }

    //delete cache
    public void deleteCache(Context context) {
        // Removes the app cache directory and everything in it; any exception is swallowed.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, children before their directory, because a directory must be empty to
     * be deleted. It stops at the first child that fails and returns false, leaving the rest in
     * place. A null or missing path returns false. Example: a directory holding files a and b
     * deletes a, then b, then itself.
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
     * Only asks the runtime to run finalizers and collect garbage; nothing guarantees that memory
     * is released when it returns.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroy() {
        System.out.println("wsedsddererr onDestroy");
        // Teardown order: the download is cancelled first so its worker stops reading. Bitmaps are
        // then recycled and references dropped, and destroyed is set so adapter rebinds blank
        // their holders. Views and the cache directory are cleared last.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

        // A recycled bitmap cannot be drawn again, so each field is also set to null.
        if(frameBitmap!=null){
            frameBitmap.recycle();
            frameBitmap=null;
        }
        if(filteredBitmap!=null){
            filteredBitmap.recycle();
            filteredBitmap=null;
        }
        if(scaledBitmap!=null){
            scaledBitmap.recycle();
            scaledBitmap=null;
        }
        if(baseBitmap!=null){
            baseBitmap.recycle();
            baseBitmap=null;
        }
        filter = null;
        context =null;
        destroyed=true;

        if(selectedFilterButton!=null){
            selectedFilterButton.setImageResource(0);
            selectedFilterButton =null;
        }
        if(selectedFrameView!=null){
            selectedFrameView.setImageResource(0);
            selectedFrameView =null;
        }
        // With destroyed already true, this notify makes any rebind take the blanking branch of
        // onBindViewHolder.
        if(framesAdapter!=null) {
            framesAdapter.notifyDataSetChanged();
            framesAdapter=null;
        }
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }

        imageUrls.clear();
        binding.singleframeLay.removeAllViews();
        freeMemory();
        // requireContext still works here because the fragment is attached until after onDestroy.
        deleteCache(requireContext());
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
       super.onDestroy();

    }

    @Override
    public void onResume() {
        System.out.println("wsedsddererr onresume");

        // Re-enables save, which the save click disabled; returning from StickerTextActivity
        // passes through here.
        binding.saveButton.setClickable(true);
        super.onResume();
    }

    /**
     * The fragment's own OnTouchListener, with the same matrix recomposition as the handler
     * installed by RotatePanZoomImage(int,int). The detectors must already exist when it runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent ev) {

        // Let the ScaleGestureDetector inspect all events.
        mScaleDetector.onTouchEvent(ev);

        mRotateDetector.onTouchEvent(ev);

        mMoveDetector.onTouchEvent(ev);
        mShoveDetector.onTouchEvent(ev);


        float w = (mImageWidth * mScaleFactor) / 2.f;
        float h = (mImageHeight * mScaleFactor) / 2.f;

        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, w, h);

        mMatrix.postTranslate(mFocusX - w, mFocusY - h);
        ImageView imageView = (ImageView) view;
        imageView.setImageMatrix(mMatrix);
        return true;
    }



    /**
     * Multiplies the zoom by the pinch's factor since the last event and clamps the result to
     * 0.1–10. Example: 8 × 1.5 = 12 is cut to 10, and 0.12 × 0.5 = 0.06 is raised to 0.1.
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
     * Subtracts each rotation delta from mRotationDegrees, the angle that postRotate uses on the
     * next touch; the value is not wrapped to 0–360.
     */
    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    /**
     * Adds the focus movement since the last event to the focus point, so the photo's centre
     * follows the fingers.
     */
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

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
     * Sets mMatrix to an absolute scale instead of accumulating. The pinch factor, usually near 1,
     * is clamped to 0.1–0.5, so 1.02 becomes 0.5. Any translation or rotation already in mMatrix
     * is cleared.
     */
    public class ScaleLitener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = Math.max(0.1f, Math.min(detector.getScaleFactor(), 0.5f));
            mMatrix.setScale(scale, scale);
            return true;
        }
    }

    //colour filter buttons
    public void initFilters() {

        // Every preset follows one pattern: require a photo, rebuild baseBitmap, run a new Filter
        // over it, show the result and move the highlight.
        binding.Filter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
                GetOrizinalImage();
                // Filter1 shows the unfiltered photo by pointing filteredBitmap at scaledBitmap
                // itself, not at a copy.
                filteredBitmap = scaledBitmap;
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
                GetOrizinalImage();
                filter = new Filter();
                // ColorOverlaySubfilter takes a depth and red, green and blue factors; the overlay
                // presets differ only in these values.
                filter.addSubFilter(new ColorOverlaySubfilter(100, .7f, 0f, 1f));
                // processFilter runs on the UI thread over the screen-sized baseBitmap.
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }
        });
        binding.Filter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, 0.0f));
                 filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
                filter.addSubFilter(new ContrastSubfilter(1.2f));
               filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new BrightnessSubfilter(30));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .4f, 1.0f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .5f, .5f, .5f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .1f, 1.0f, 0.8f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .5f, .0f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .5f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, .5f, .0f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .0f, 1f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, 1f, .5f, .0f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });

        binding.Filter14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .0f, .8f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });

        binding.Filter15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new VignetteSubfilter(getActivity().getApplicationContext(), 200));
               filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();

               filter = new Filter();
               // Tone curve knots for all channels together. (0,0) and (255,255) keep black and
               // white fixed, while (100,159) lifts input level 100 to 159 and brightens the
               // midtones. The null arguments leave the separate red, green and blue curves unset.
               Point[] rgbKnotsTone = new Point[3];
                rgbKnotsTone[0] = new Point(0, 0);
                rgbKnotsTone[1] = new Point(100, 159);
                rgbKnotsTone[2] = new Point(255, 255);
              filter.addSubFilter(new ToneCurveSubfilter(rgbKnotsTone, null, null, null));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .0f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .6f, .0f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
        binding.Filter19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               Point[] rgbKnotsTone = new Point[3];
                rgbKnotsTone[0] = new Point(0, 0);
                // Same curve shape as Filter16 but steeper, with input 100 mapped to 200.
                rgbKnotsTone[1] = new Point(100, 200);
                rgbKnotsTone[2] = new Point(255, 255);
               filter.addSubFilter(new ToneCurveSubfilter(rgbKnotsTone, null, null, null));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });

        binding.Filter20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.originalimg.getDrawable()==null){
                    Toast.makeText(requireContext(), "Please add the image to apply effects", Toast.LENGTH_SHORT).show();
                    return;
                }
               GetOrizinalImage();
               filter = new Filter();
               filter.addSubFilter(new SaturationSubfilter(4.3f));
                filteredBitmap = filter.processFilter(baseBitmap);
                binding.originalimg.setImageBitmap(filteredBitmap);
                if (selectedFilterButton != null) {
                    selectedFilterButton.setBackgroundResource(0);
                }
                selectedFilterButton = (ImageButton) view;
                selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
            }

        });
    }

    /**
     * Compares the package of the top activity in the first running task with this app's package;
     * only a different package gives true. An empty task list or any exception gives false.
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
        }
        catch (Exception e){

        }

        return false;
    }
    //unselect all imagebuttons color
    public void unselectUiColors() {
        // Resets all five toolbar icons and labels to the unselected colour. Click handlers call
        // this first and then highlight their own tab.
        binding.addframeButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.saveButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.flipButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.effectsButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.addimageButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        binding.flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.saveText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.effectsText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.addimageButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
        binding.addframeButtonText.setTextColor(getResources().getColor(R.color.unselected_text_color));
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager or
     * network list gives false. The download button checks this before starting a download.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends one ping to the frames server's host and blocks until it exits, so it must run off the UI
     * thread. Returns true only for exit code 0; a failed exec or an interruption returns false.
     */
    public boolean isOnlineDataPass() {
        boolean reachable = false;
        // Timing uses android.icu Calendar, available from API N. Below that level, start and end
        // both stay 0 and the logged time is 0.
        long start = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            start = Calendar.getInstance().getTimeInMillis();
        }
        Runtime runtime = Runtime.getRuntime();
        try {
            // Runs the ping binary as a separate process with HttpHandler.HOST appended to the
            // command.
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 " + HttpHandler.HOST);
            int exitValue = 0;

            try {
                exitValue = ipProcess.waitFor();
                if (exitValue == 0) {
                    reachable = true;
                } else
                    reachable = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            long end = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                end = Calendar.getInstance().getTimeInMillis();
            }
            Log.i("NetWork check Time", "" + (end - start));

        }
        return reachable;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Reads the screen size used to fit frames and photos, reads categoryname and position
        // from the host Intent, and loads the starting frame. The filter buttons and the back
        // callback are set up here, but the toolbar waits for the frame-load callback to call
        // initVal.
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        screenDensity = displayMetrics.density;

         // getStringExtra returns null when the extra is absent, which replaces the mountain
         // default.
         categoryName = getActivity().getIntent().getStringExtra("categoryname");
         position = getActivity().getIntent().getIntExtra("position",0);
        selectedPosition = position;
         dataBase= new DataBaseForSingleFrame(requireContext());

        // Slots 2 and up were downloaded earlier and live in the database under category_position,
        // for example mountain_3. Slots 0 and 1 are drawables named with position + 1, for example
        // mountain_1 for slot 0.
        if(position>=2) {
            // This reads the context field, so setContext must have been called before the view is
            // created for this branch.
            Glide.with(context)
                    .asBitmap()
                    .load(dataBase.RetrieveImagesFromDB(categoryName + "_" + position))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            frameBitmap =resizeImageToNewSize(resource,screenWidth,screenHeight);
                            // The frame view and root layout take the fitted frame's size, which
                            // fixes the area that getScreenShot captures.
                            binding.frameImg.getLayoutParams().width= frameBitmap.getWidth();
                            binding.frameImg.getLayoutParams().height= frameBitmap.getHeight();
                            binding.rootLayout.getLayoutParams().width= frameBitmap.getWidth();
                            binding.rootLayout.getLayoutParams().height= frameBitmap.getHeight();
                            binding.frameImg.setImageBitmap(frameBitmap);
                            // Records the layout type in a shared application field.
                            My_Application.layout_type = "landscape";
                            initVal();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            freeMemory();
                        }
                    });
        }else {
            String trendyImage = categoryName + "_" +(position+1);
            int id = getActivity().getResources().getIdentifier(trendyImage, "drawable", getActivity().getPackageName());
            // The drawable is decoded directly here; the Glide callback below then replaces
            // frameBitmap with the fitted version.
            frameBitmap = BitmapFactory.decodeResource(getResources(), id);

            Glide.with(requireContext())
                    .asBitmap()
                    .load(id)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            frameBitmap =resizeImageToNewSize(resource,screenWidth,screenHeight);
                            binding.frameImg.getLayoutParams().width= frameBitmap.getWidth();
                            binding.frameImg.getLayoutParams().height= frameBitmap.getHeight();
                            binding.rootLayout.getLayoutParams().width= frameBitmap.getWidth();
                            binding.rootLayout.getLayoutParams().height= frameBitmap.getHeight();
                            binding.frameImg.setImageBitmap(frameBitmap);

                            My_Application.layout_type = "landscape";
                            initVal();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            freeMemory();
                        }
                    });
        }
        // Filter1 starts highlighted because the first photo is unfiltered.
        if (selectedFilterButton != null) {
            selectedFilterButton.setBackgroundColor(Color.TRANSPARENT);
        }
        selectedFilterButton = binding.Filter1;
        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
        initFilters();
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
    }
    /**
     * Fits bitmap inside newWidth x newHeight while keeping its aspect ratio, using the smaller of
     * the two scale factors for both sides. Example: 2000x1000 into 1080x1920 gives scaleX 0.54
     * and scaleY 1.92, so the result is 1080x540. An exact size match passes through unchanged,
     * small images are scaled up too, and a null bitmap returns null.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int newWidth,int newHeight) {
        Bitmap scaledBitmap = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleX = newWidth / (float) width;
            float scaleY = newHeight / (float) height;

            // keep the aspect ratio by using the smaller scale for both sides
            if(newHeight!=height||newWidth!=width) {
                if (scaleX < scaleY) {
                    scaleY = scaleX;
                } else {
                    scaleX = scaleY;
                }

                // The int cast truncates, so a side can come out a pixel short, for example 0.54 ×
                // 1333 = 719.82 becomes 719.
                newHeight = (int) (scaleY * height);
                newWidth = (int) (scaleX * width);
            }
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }  catch (NullPointerException e) {

        }
        return scaledBitmap;

    }


    /**
     * Supplies the context used by the initial database frame load in onViewCreated.
     */
    public void setContext(Context context) {
        this.context = context;
    }
    public void setMatrix(){
        // Centres a new photo on the screen at 1.5 scale with no rotation. mScaleFactor and
        // mRotationDegrees are reset too, so the next touch continues from this placement.
        // Example: a 1080x540 photo on a 1080x1920 screen scales to 1620x810 and is translated by
        // (540 - 810, 960 - 405) = (-270, 555).
        mScaleFactor=1.5f;
       mRotationDegrees = 0.f;
        mMatrix.reset();
        mMatrix = new Matrix();
        float w = (mImageWidth * mScaleFactor);
        float h = (mImageHeight * mScaleFactor) ;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mFocusX = (float)screenWidth/2;
        mFocusY =(float) screenHeight/2;
        mMatrix.postTranslate(mFocusX-w /2f,mFocusY-h /2f);
        binding.originalimg.setImageMatrix(mMatrix);
        }

    public Bitmap getScreenShot() {
        // Renders rootLayout into a new ARGB_8888 bitmap the size of its drawing cache, so the
        // result matches the layout's current size. It must run on the UI thread, and the drawing
        // cache is switched off again before the final draw.
        View viewroot=binding.rootLayout;
        viewroot.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(viewroot.getDrawingCache());
        viewroot.setDrawingCacheEnabled(false);
        Bitmap newbmp=Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cnvs=new Canvas(newbmp);
        viewroot.draw(cnvs);
        return newbmp;
    }






    /**
     * Fetches the thumbnail list. onPreExecute clears imageUrls on the UI thread, doInBackground
     * reads the array named after categoryName and appends each entry's image_url, and
     * onPostExecute refreshes the frame list. A null response or bad JSON leaves the list empty or
     * partly filled, with no message shown.
     */
    private class GetImages extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            HttpHandler httpHandler = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = httpHandler.makeServiceCall(imageListUrl);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray entries = jsonObj.getJSONArray(categoryName);

                    // looping through all frame entries
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);

                        String imageUrl = entry.getString("image_url");
                        System.out.println("rfehyrtyhj"+imageUrl);
                        imageUrls.add(imageUrl);

                    }

                } catch (final JSONException e) {
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // framesAdapter is set to null in onDestroy, so a late result leaves it alone.
            if (framesAdapter != null) {
                framesAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {

            System.out.println("##### b Xmas Url size" + imageUrls.size());
            imageUrls.clear();
            System.out.println("##### a Xmas Url size" + imageUrls.size());

            super.onPreExecute();
        }

    }

    /**
     * Binds the horizontal frame list. A slot below 2 shows a bundled drawable. Slots 2 and up
     * show a download button until the database holds the frame, plus a thumbnail from imageUrls.
     * Tapping a thumbnail loads that frame into the main frame view, and tapping download starts
     * DownloadFrameImages.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {

        Context context;

        /**
         * Positions double as ids and view types, so each slot gets its own view type and holders
         * are not reused between slots.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // While the fragment lives, each bind sizes the cell, chooses between thumbnail and
            // download button, attaches click handlers and applies the selection highlight.
            if(!destroyed) {
                float scaleWidth = (100);
                float scaleHeight = (60);

                // Cells are 100 x 60 dp. Example at density 2.625: width 262.5 truncates to 262,
                // and height 157.5 + 0.5 rounds to 158.
                int width = (int) (scaleWidth*requireContext().getResources().getDisplayMetrics().density);

                int height = (int) (scaleHeight * requireContext().getResources().getDisplayMetrics().density + 0.5f);

                holder.frameImage.getLayoutParams().width = width;
                holder.frameImage.getLayoutParams().height = height;
                holder.categoryRootLayout.getLayoutParams().width = width;
                holder.categoryRootLayout.getLayoutParams().height = height;
                holder.frameLayout.getLayoutParams().width = width;
                holder.frameLayout.getLayoutParams().height = height;

                holder.getAdapterPosition();

                // Checks whether this slot is stored, opening and closing the database on the UI
                // thread for every bind.
                dataBase.Open();
                String trendyImage = dataBase.ExistTrendyName(categoryName + "_" + (position));

                dataBase.Close();
                if (position >= 2) {
                    // A stored frame comes back under the same key, for example mountain_4. Any
                    // other result means the slot is not downloaded yet, so the download button
                    // replaces the image.
                    if (!trendyImage.equals(categoryName + "_" + (position))) {
                        holder.frameImage.setBackgroundColor(Color.parseColor("#00ffffff"));

                        holder.frameImage.setVisibility(View.GONE);
                        holder.downloadLayout.setVisibility(View.VISIBLE);
                    } else {

                        System.out.println("ertrtrtrtghggfg" + categoryName + "_" + (position));
                        // Shows the stored frame bytes as the thumbnail.
                        Glide.with(requireContext())
                                .load(dataBase.RetrieveImagesFromDB(categoryName + "_" + (position)))
                                .placeholder(R.drawable.portraitloading)
                                .into(holder.frameImage);
                        holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));

                        holder.frameImage.setVisibility(View.VISIBLE);
                        holder.downloadLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.frameImage.setVisibility(View.VISIBLE);
                    holder.downloadLayout.setVisibility(View.GONE);
                }
                //download this frame
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //image download
                        if (isConnectingToInternet()) {
                            switch (categoryName) {
                            }
                            System.out.println("rtyetytyuryj" + position);
                            selectedPosition = position;
                            downloadTask = new DownloadFrameImages(position,categoryName);
                            // Server files are numbered one above the slot, while the database key
                            // uses the slot. Slot 4 of mountain fetches mountain/mountain_5.webp
                            // and stores it as mountain_4.
                            downloadTask.execute(HttpHandler.SERVER + "/natureeditor/" + categoryName + "/" + categoryName + "_" + (position + 1) + ".webp");
                            System.out.println("erreerrerrtrfgcfc"+"http://203.0.113.10/natureeditor/" + categoryName + "/" + categoryName + "_" + (position+1 + ".webp"));

                        } else {
                            Toast.makeText(requireContext(), "Please connect to Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.downloadProButton.setImageResource(R.drawable.download_2);
                // Loads the tapped slot's frame, from the database for slot 2 and up and from the
                // drawable otherwise, then moves the highlight. Only the frame image is replaced;
                // the layout sizes set in onViewCreated stay the same.
                holder.frameImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RequestBuilder builder ;
                        selectedPosition =position;
                        if (selectedPosition >= 2) {
                            builder =Glide.with(requireContext())
                                    .asBitmap()
                                    .load(dataBase.RetrieveImagesFromDB(categoryName + "_" + (position)));
                        } else {
                            // Bundled drawables are named one above the slot, so slot 0 of
                            // mountain loads mountain_1.
                            String trendyImage =  categoryName + "_" + (position+1 );
                            int id = requireContext().getResources().getIdentifier(trendyImage, "drawable", getActivity().getPackageName());

                             builder =
                                    Glide.with(requireContext())
                                            .asBitmap()
                                            .load(id);
                        }
                        builder.into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                frameBitmap = resizeImageToNewSize(resource, screenWidth,screenHeight);

                                binding.frameImg.setImageBitmap(frameBitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });


                        if (selectedFrameView != null)
                            selectedFrameView.setBackgroundResource(R.drawable.unselected_frame_button);
                        selectedFrameView = (ImageView) view;
                        selectedFrameView.setBackgroundResource(R.drawable.selected_frame_button);

                    }
                });


                if (position < 2) {
                    int id = getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getActivity().getPackageName());
                    Glide.with(requireContext())
                            .load(id)
                            .placeholder(R.drawable.portraitloading)
                            .into(holder.frameImage);

                    holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    int cPos = position - 2;
                    System.out.println("rffdfdfgdfgdfgdfssa" + cPos);
                    // cPos = position - 2 indexes imageUrls, and position <= size + 1 keeps it
                    // within the list. With 5 URLs, slots 2 to 6 load thumbnails, and later slots
                    // keep whatever the download-state branch showed.
                    if (imageUrls.size() >= 0 && position <= imageUrls.size() + 1) {

                        holder.frameImage.setVisibility(View.VISIBLE);
                        holder.downloadLayout.setBackgroundResource(0);
                        System.out.println("ewrgfgrterhy" + imageUrls.get(cPos));
                        Glide.with(requireContext())
                                .load(imageUrls.get(cPos))
                                .placeholder(R.drawable.portraitloading)
                                .into(holder.frameImage);

                        holder.frameImage.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }
                System.out.println("#######%%%######" + selectedPosition + "%%%%%%%%%%%###@###@@#" + (position + 1));

                // The slot equal to selectedPosition takes the highlight from the previously
                // highlighted view, and other slots get the unselected background. A rebind after
                // notifyDataSetChanged therefore keeps one slot marked.
                if (selectedPosition == (position)) {
                    if (selectedFrameView != null)
                        selectedFrameView.setBackgroundResource(R.drawable.unselected_frame_button);
                    selectedFrameView = holder.frameImage;
                    selectedFrameView.setBackgroundResource(R.drawable.selected_frame_button);
                } else {
                    holder.frameImage.setBackgroundResource(R.drawable.unselected_frame_button);
                }
            }else {
                // After onDestroy, holders are emptied instead of loading images.
                holder.downloadButton.setImageResource(0);
                holder.frameImage.setImageResource(0);
                holder.downloadProButton.setImageResource(0);
                holder.downloadLayout.removeAllViews();
                holder.categoryRootLayout.removeAllViews();
                holder.animationLayout.removeAllViews();
                holder.frameLayout.removeAllViews();
            }
        }


        public FramesAdapter(Context context) {

            this.context = context;
        }

        @Override
        public FramesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflate the custom layout
            View view = inflater.inflate(R.layout.scrollframeslist, parent, false);
            // Return a new holder instance
            return new FramesAdapter.MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The slot count depends only on the category. Cases without a break share the next
            // group's size, so road_bg gets 19 like beach_bg and hill_bg gets 15. Unlisted
            // categories, including mountain, get 20.
            int size = 10;
            switch (categoryName) {

                case "road_bg":

                case "beach_bg":
                    size = 19;
                    break;

                case "hill_bg":

                case "waterfall_bg":

                case "cupcoffee":
                case "garden_bg":

                case "movie_bg":
                    size = 15;
                    break;
                case "city_bg":
                    size = 10;
                    break;

                case "waterfall":

                case "vfx":
                    size = 21;
                    break;
                case "random_bg":

                case "fire":
                    size = 26;
                    break;
                case "animal_bg":
                    size = 25;
                    break;
                default:
                    size = 20;
                    break;
            }
            return size;

        }


        // Describes an item view and metadata about its place within the RecyclerView.
        public class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Views of one scrollframeslist cell: frameImage shows the thumbnail, and
             * downloadLayout holds the download button for slots not yet stored.
             */
            ImageView frameImage;
            ImageButton downloadButton;
            ImageView downloadProButton;
            RelativeLayout downloadLayout;
            RelativeLayout categoryRootLayout;
            RelativeLayout animationLayout;
            RelativeLayout frameLayout;


            public MyViewHolder(View itemView) {
                super(itemView);

                frameImage = itemView.findViewById(R.id.imageView1);
                downloadLayout = itemView.findViewById(R.id.show_downlaod_layout);
                downloadButton = itemView.findViewById(R.id.downlaod_button1);
                categoryRootLayout = itemView.findViewById(R.id.cat_rootlayout);
                animationLayout = itemView.findViewById(R.id.animation_layout);
                downloadProButton = itemView.findViewById(R.id.download_pro_button);
                frameLayout = itemView.findViewById(R.id.scrollframe_lay);

            }
        }
    }


    /**
     * Downloads the frame for slot frameIndex of categoryName, both fixed at creation, and stores
     * it. doInBackground pings the server, reads the bytes with downloadUrl and saves them under
     * category_frameIndex. On the UI thread it then refreshes the list and shows the new frame.
     * Each failure path toasts and hides the download overlay, while cancellation drops the result
     * without a message.
     */
    public class DownloadFrameImages extends AsyncTask<String, Integer, Void> {
        int frameIndex ;
        String categoryName ;
        public DownloadFrameImages(int frameIndex,String categoryName) {
            this.frameIndex = frameIndex;
            this.categoryName = categoryName;
        }

        @Override
        protected Void doInBackground(String... sUrl) {
            // The ping blocks this worker thread; if it fails, no request is made.
            if(isOnlineDataPass()) {
                try {
                    URL url = new URL(sUrl[0]);
                    System.out.println("############# url " + url);
                    byte[] imageDataBytes = downloadUrl(url);
                    // Back or the screen's end cancelled the download: nothing is stored or shown.
                    if (isCancelled()) return null;
                    if (imageDataBytes != null) {
                        // This key matches what onBindViewHolder and the thumbnail tap look up for
                        // the slot.
                        boolean isSaved = SaveImageInDB(categoryName + "_" + (frameIndex), imageDataBytes);
                        if (isSaved) {
                            System.out.println("############# isSaved " + isSaved);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because a cancel can arrive
                                    // between posting this runnable and running it.
                                    if (isCancelled()) return;
                                    framesAdapter.notifyDataSetChanged();

                                    binding.downloadingLayout.setVisibility(View.GONE);

                                    // A new helper is created for the read that follows.
                                    dataBase = new DataBaseForSingleFrame(requireContext());

                                    System.out.println("fdsssddddddddsasssddd"+categoryName+ "fsdddsdfff"+frameIndex);
                                    Glide.with(requireContext())
                                            .asBitmap()
                                            .load(dataBase.RetrieveImagesFromDB(categoryName + "_" + (frameIndex)))
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    frameBitmap = resizeImageToNewSize(resource, screenWidth, screenHeight);
                                                    binding.frameImg.setImageBitmap(frameBitmap);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });

                                }
                            });

                        } else {
                            // A failed insert removes any row under the key, so the slot still
                            // shows as not downloaded.
                            dataBase.deleteRecordData(categoryName+"_"+frameIndex);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(requireContext(), "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                                    binding.downloadingLayout.setVisibility(View.INVISIBLE);
                                }
                            });

                        }
                    }else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(requireContext(), "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                                binding.downloadingLayout.setVisibility(View.INVISIBLE);
                            }
                        });

                    }

                } catch (Exception e) {
                    // Catches a malformed URL and anything thrown while saving or posting.
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(requireContext(), "Download failed, Please try again ", Toast.LENGTH_SHORT).show();
                            binding.downloadingLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                }


            }else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(requireContext(), "Something went wrong, Please check your internet connection", Toast.LENGTH_SHORT).show();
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

        @Override
        protected void onPreExecute() {
           // Runs on the UI thread before the download: it shows the overlay with the bar at 0,
           // which a back press can then hide and cancel.
           binding.downloadingLayout.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setVisibility(View.VISIBLE);
            binding.numberProgressBar.setProgress(0);
            super.onPreExecute();
        }
    }


}
