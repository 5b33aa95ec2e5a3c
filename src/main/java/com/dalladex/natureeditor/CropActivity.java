/*
 * Lets the user take or pick a photo, scale it to fit the screen, crop or rotate it in a
 * CropImageView, and return the saved PNG's directory path to the calling activity. Three
 * activity-result launchers, registered as fields, drive the flow. The camera and gallery
 * launchers load the image into cropImageView and show cropLayout. The done button writes the crop
 * on a worker thread, then either opens CropView through cropViewLauncher when catType is
 * "background" or returns result code 21 at once. When a network is connected, onCreate also
 * starts two AsyncTasks: one downloads an XML list of apps to a private file, and the other parses
 * that file into three parallel arrays that ImageAdapter shows in gridView. AsyncTask.execute runs
 * tasks one after another in start order, and the parse task is started first, so it reads the
 * file saved by an earlier download.
 */
package com.dalladex.natureeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Views and launchers are bound in onCreate. onDestroy sets most fields to null, so callbacks that
 * arrive after it would find those fields null.
 */
public class CropActivity extends AppCompatActivity {
    Button freeSizeButton, squareButton, rotateButton, doneButton;

    CropImageView cropImageView;

    ImageView logoView;

    AdView topAdView, cropAdView;

    RelativeLayout cropLayout;

    TextView moreAppsText, infoText;

    /**
     * originalBitmap holds the image scaled to the screen box and is used to size the crop view.
     * copiedBitmap holds a mutable full-size copy from the gallery path, and that copy is what the
     * view shows there.
     */
    Bitmap copiedBitmap, originalBitmap;

    /**
     * Shared by the gallery load and the done button; every path that dismisses it also sets it
     * back to null, so a later null check sees no open dialog.
     */
    ProgressDialog progressDialog;

    GridView gridView;

    /**
     * FileProvider uri where openCamera asks the camera to write the photo. It is saved and
     * restored under "picUri", so the camera callback can still read it if the activity was
     * recreated while the camera app was in front.
     */
    private Uri selectedImageUri = null;
    String manufacturer;
    ImageButton cameraButton, galleryButton;
    /**
     * Cached at construction; the camera button uses it to choose between the legacy Camera path
     * (KitKat and older) and openCamera.
     */
    int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Absolute path of the last temp file made by createImageFile.
     */
    String currentPhotoPath = "";
    /**
     * Read by the rotate button to compute its angle and reset to 0 in onDestroy.
     */
    int rotationAngle = 0;
    /**
     * Created anew in each onResume and cancelled in onPause.
     */
    Timer orientationTimer;

    /**
     * Address of the XML app list that DownloadurlTask fetches, built from HttpHandler.SERVER.
     */
    String adsUrl = HttpHandler.SERVER + "/ads/startad_version1_new.xml";
    /**
     * The three arrays are parallel: index i in each describes the same app. They stay null until
     * ReadUrlTask parses the list, and ImageAdapter uses the length of appIds as its item count.
     */
    String[] appIds = null;
    String[] appNames = null;
    String[] imageUrls = null;
    /**
     * Plain alias of the activity, used for Toasts and Glide; set to null in onDestroy.
     */
    Context context = this;

    String imagePath;
    /**
     * Holds the directory path returned by saveToInternalStorage, not a content uri. The save
     * thread writes it and the UI thread reads it right after.
     */
    String savedImageUri = "";
    /**
     * Chooses where the done button sends the result: "background" goes through CropView, and any
     * other value returns directly. onCreate overwrites this default with the "cat_type" extra.
     */
    String catType = "background";


    /**
     * Handles both camera intents. On KitKat and older the photo comes back in the result Intent,
     * as a content uri or as a small bitmap in the "data" extra. On later versions the result
     * Intent is ignored and the file written to selectedImageUri is decoded.
     */
    ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Asks for a garbage collection before a new full-size bitmap is decoded.
            freeMemory();
            if (result.getResultCode() == RESULT_OK) {

                InputStream imageStream;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    Intent data = result.getData();

                    System.out.println("##@###@@#@#" + data);
                    if (data != null) {
                        Uri imageUri = data.getData();
                        System.out.println("##@###@@#@# 1:" + imageUri);
                        if (imageUri == null) {
                            // No uri came back, so the only image is the preview bitmap that the
                            // camera placed in the "data" extra.
                            originalBitmap = (Bitmap) data.getExtras().get("data");

                            System.out.println("#### OriginalImage " + originalBitmap);
                        } else {
                            imageStream = null;
                            try {
                                imageStream = getContentResolver().openInputStream(imageUri);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // decodeStream returns null when the stream is null or cannot be
                            // decoded; the null is caught by the size check below or by the catch
                            // block.
                            originalBitmap = BitmapFactory.decodeStream(imageStream);
                        }

                        Resources resources = getResources();
                        DisplayMetrics metrics = resources.getDisplayMetrics();
                        int screenWidth = metrics.widthPixels;
                        int screenHeight = metrics.heightPixels;
                        // 50 dp in pixels is taken off the screen height. At density 3.0 this is
                        // 150 px, so a 1080x2160 screen gives a 1080x2010 target box.
                        int toolbarHeight = (int) (50 * getResources().getDisplayMetrics().density);
                        try {

                            originalBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight - toolbarHeight);
                            // Images 10 px or less on either side are rejected with the same
                            // "Incompatible image" toast as a failed decode.
                            if (originalBitmap != null && originalBitmap.getHeight() > 10 && originalBitmap.getWidth() > 10) {
                                originalBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight - toolbarHeight);
                                cropLayout.setVisibility(View.VISIBLE);
                                // The crop view's layout params are set to the scaled bitmap's
                                // size, so the crop frame covers exactly the image area.
                                cropImageView.getLayoutParams().width = originalBitmap.getWidth();
                                cropImageView.getLayoutParams().height = originalBitmap.getHeight();
                                System.out.println("###################" + originalBitmap.getWidth() + " ### " + originalBitmap.getHeight());
                                cropImageView.setImageBitmap(originalBitmap);
                                // 5:5 is a 1:1 ratio; it only applies once the square button turns
                                // fixed ratio on. Starting in free mode matches freeSizeButton
                                // being highlighted.
                                cropImageView.setAspectRatio(5, 5);
                                cropImageView.setFixedAspectRatio(false);
                                freeSizeButton.setTextColor(getResources().getColor(R.color.selected_text_color));
                            } else {
                                Toast.makeText(CropActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Any failure here, including a null bitmap reaching
                            // resizeImageToNewSize's caller, hides the crop panel again.
                            Toast.makeText(CropActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                            cropLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // selectedImageUri is set only when openCamera created a file; without it the
                    // result is ignored.
                    if (selectedImageUri != null) {
                        try {
                            imageStream = null;
                            try {
                                imageStream = getContentResolver().openInputStream(selectedImageUri);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            originalBitmap = BitmapFactory.decodeStream(imageStream);
                            // The stream is closed by hand, so the provider's file handle is
                            // released before the bitmap is scaled.
                            if (imageStream != null) {
                                imageStream.close();
                            }
                            Resources resources = getResources();
                            DisplayMetrics metrics = resources.getDisplayMetrics();
                            int screenWidth = metrics.widthPixels;
                            int screenHeight = metrics.heightPixels;
                            int toolbarHeight = (int) (50 * getResources().getDisplayMetrics().density);
                            if (originalBitmap != null) {
                                // Unlike the legacy branch, this path has no minimum-size check;
                                // any non-null decode is shown.
                                originalBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight - toolbarHeight);
                                cropLayout.setVisibility(View.VISIBLE);
                                cropImageView.getLayoutParams().width = originalBitmap.getWidth();
                                cropImageView.getLayoutParams().height = originalBitmap.getHeight();
                                System.out.println("###################" + originalBitmap.getWidth() + " ### " + originalBitmap.getHeight());
                                cropImageView.setImageBitmap(originalBitmap);
                                cropImageView.setAspectRatio(5, 5);
                                cropImageView.setFixedAspectRatio(false);
                                freeSizeButton.setTextColor(getResources().getColor(R.color.selected_text_color));
                            } else {
                                Toast.makeText(context, "Incompatible image", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(context, "Incompatible image", Toast.LENGTH_SHORT).show();
                            System.out.println("ddddddddddd " + e.getMessage());
                        }
                    }
                }
            }
        }
    });

    /**
     * Loads the picked image with Glide, which decodes off the main thread and calls back on it. A
     * progress dialog covers the wait, and each exit path below dismisses it.
     */
    ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            freeMemory();
            if (result.getResultCode() == RESULT_OK) {
                // The dialog opens before the result data is checked, which is why both null
                // branches at the end also dismiss it.
                progressDialog = ProgressDialog.show(CropActivity.this, "Please wait", "Loading");
                Intent data = result.getData();
                if (data != null) {
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        Resources resources = getResources();
                        DisplayMetrics metrics = resources.getDisplayMetrics();
                        int screenWidth = metrics.widthPixels;
                        int screenHeight = metrics.heightPixels;

                        // The box here is the screen height minus 100 dp, not 50 dp as in the
                        // camera path. At density 2.0 that subtracts 200 px.
                        float density = getResources().getDisplayMetrics().density;
                        Glide.with(context)
                                .asBitmap()
                                .load(imageUri)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        freeMemory();
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A failed decode shows the toast, hides the panel and
                                        // closes the dialog, so the user can pick again.
                                        Toast.makeText(CropActivity.this.context, "Incompatible image", Toast.LENGTH_SHORT).show();
                                        cropLayout.setVisibility(View.INVISIBLE);
                                        freeMemory();
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                        super.onLoadFailed(errorDrawable);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Glide may reuse or recycle the bitmap it delivers once
                                        // the target is cleared, so a mutable copy is kept for the
                                        // view.
                                        copiedBitmap = resource.copy(resource.getConfig(), true);
                                        // The scaled bitmap is used only for the view's width and
                                        // height; the full-size copy is what the user crops. For
                                        // example, 4000x3000 in a 1080x1880 box gives 1080x810.
                                        originalBitmap = resizeImageToNewSize(resource, screenWidth, (int) (screenHeight - (100 * density)));
                                        cropLayout.setVisibility(View.VISIBLE);
                                        cropImageView.getLayoutParams().width = originalBitmap.getWidth();
                                        cropImageView.getLayoutParams().height = originalBitmap.getHeight();
                                        System.out.println("###################" + originalBitmap.getWidth() + " ### " + originalBitmap.getHeight());
                                        cropImageView.setImageBitmap(copiedBitmap);
                                        cropImageView.setAspectRatio(5, 5);
                                        cropImageView.setFixedAspectRatio(false);
                                        freeSizeButton.setTextColor(getResources().getColor(R.color.selected_text_color));

                                        // The dialog stays open for one more second after the
                                        // image is set, then closes on the main thread.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }
                                        }, 1000);

                                    }
                                });

                    } else {
                        // No uri in the result: the dialog is closed and nothing else changes.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        }
    });

    /**
     * Relays CropView's result to this activity's caller. It reads CropView's "image_Uri" extra
     * and returns it under "imagesel_Uri".
     */
    ActivityResultLauncher<Intent> cropViewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            freeMemory();
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                System.out.println("@@##@@#@#@#@#@#@#@#@#@#@#" + data);
                if (data != null) {
                    String imagePath = data.getStringExtra("image_Uri");
                    System.out.println("@@##@@#@#@#@#@#@#@#@#@#@#" + imagePath);
                    Intent intent = new Intent();
                    intent.putExtra("imagesel_Uri", imagePath);
                    // 21 is the same result code the done button uses for non-background types, so
                    // callers see one code from both routes.
                    setResult(21, intent);
                    finish();
                }
            }
        }
    });

    /**
     * Creates an empty, uniquely named JPEG file in the app's external Pictures folder and records
     * its path in currentPhotoPath. The name is "JPEG_", a yyyyMMdd_HHmmss stamp, "_", random
     * digits from createTempFile and ".jpg". It throws IOException if the file cannot be made.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // If getExternalFilesDir returns null because storage is unavailable, createTempFile falls
        // back to the system temp directory.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Looks up the "_data" column for a uri and returns the first row's value. It returns null
     * when the cursor is null or empty. The cursor is closed in finally even if the query or
     * getColumnIndexOrThrow throws.
     */
    public static String getDataColumn(Context context, Uri uri,
                                       String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Resolves a uri to a file path in three ways: media-document uris are looked up in MediaStore
     * by id, other content uris are queried directly, and file uris give their path. Any other
     * scheme returns null.
     */
    public static String getPath(final Context context, final Uri uri) {
        if (("" + uri).contains("media.documents")) {
            // The last path segment of a media document uri has the form type%3Aid, with %3A being
            // an encoded colon. For example, "image%3A42" gives type "image" and id "42", which is
            // queried as _id=?.
            final String[] segments = ("" + uri).split("/");
            final String[] idParts = segments[segments.length - 1].split("%3A");
            final String docId = idParts[1];
            final String type = idParts[0];
            final Uri contentUri;
            // only images are resolved; other media types query a null uri
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else contentUri = null;
            final String selection = "_id=?";
            final String[] selectionArgs = new String[]{idParts[1],};
            return getDataColumn(context, contentUri, selection,
                    selectionArgs);
        } else if ("content".equalsIgnoreCase(uri.getScheme()))
            return getDataColumn(context, uri, null, null);
        else if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        return null;
    }

    /**
     * Writes the bitmap as PNG to temp_img.png in the app-private "NatureEditor" directory,
     * overwriting the file each time. It returns the directory's path, not the file's. Write
     * errors are only printed, and the path is returned even then.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("NatureEditor", Context.MODE_PRIVATE);
        File imagePath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 does not change the output.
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
     * Legacy capture without EXTRA_OUTPUT, so the camera returns its result inside the Intent that
     * cameraLauncher reads on KitKat and older.
     */
    public void Camera(View v) {
        Intent mIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraLauncher.launch(mIntent);
    }


    /**
     * Deletes the cache directory's contents and the directory itself through deleteDir; any
     * exception is swallowed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: children first, then the directory. It stops at the first child that
     * fails and returns false, leaving the rest in place. It returns false for null or for a path
     * that is neither a file nor a directory.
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
     * Only requests finalization and collection; the runtime may ignore or defer either one.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public boolean isApplicationSentToBackground(final Context context) {
        try {
            final ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Takes the single most recent task. On newer Android versions getRunningTasks reports
            // only the caller's own tasks, so the package check then finds this app. An empty list
            // or any exception gives false.
            @SuppressWarnings("deprecation")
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

    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true as soon as any network reports CONNECTED; a null list or none connected
            // gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * The first back press with the crop panel showing only hides it, and a second press leaves
     * the activity. The shared flag is cleared either way.
     */
    @Override
    public void onBackPressed() {
        MyApplicationClass.galleryimage = false;
        if (cropLayout.getVisibility() == View.VISIBLE) {
            cropLayout.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
            finish();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);

        // An empty VM policy replaces the process's current one, so no VM-level StrictMode checks
        // remain enabled after this.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        logoView = (ImageView) findViewById(R.id.logo);
        moreAppsText = (TextView) findViewById(R.id.text_moreapps);

        gridView = (GridView) findViewById(R.id.gridView1);

        // Only starts background work; the app grid fills later, when ReadUrlTask's onPostExecute
        // runs on the main thread.
        parseUrl();


        galleryButton = (ImageButton) findViewById(R.id.gallery);
        cameraButton = (ImageButton) findViewById(R.id.camera);

        cameraButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));
        galleryButton.setColorFilter(getResources().getColor(R.color.unselected_text_color));

        infoText = (TextView) findViewById(R.id.text2);
        manufacturer = Build.MANUFACTURER;
        System.out.println("manufacturer" + manufacturer);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both picker buttons set the shared flag MyApplicationClass.galleryimage to true,
                // while the crop controls, grid and back press set it to false.
                MyApplicationClass.galleryimage = true;
                openGallery(v);
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplicationClass.galleryimage = true;
                // Older versions use the plain capture intent; newer ones go through a
                // FileProvider uri so the camera can write the full image.
                if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
                    Camera(v);
                } else {
                    openCamera(v);
                }
            }
        });


        topAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);

        cropAdView = (AdView) findViewById(R.id.adViewcrop);
        AdRequest cropAdRequest = new AdRequest.Builder().build();
        cropAdView.loadAd(cropAdRequest);

        // The crop panel starts hidden and is shown only after an image loads.
        cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);
        cropLayout.setVisibility(View.INVISIBLE);

        cropImageView = (CropImageView) findViewById(R.id.CropImageView);

        freeSizeButton = (Button) findViewById(R.id.free_size);
        squareButton = (Button) findViewById(R.id.square);
        rotateButton = (Button) findViewById(R.id.rotate);
        doneButton = (Button) findViewById(R.id.done);

        // Replaces the "background" default; the done button's switch reads this value.
        catType = getIntent().getStringExtra("cat_type");

        freeSizeButton.setTextColor(getResources().getColor(R.color.selected_text_color));

        findViewById(R.id.free_size).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyApplicationClass.galleryimage = false;
                cropImageView.setFixedAspectRatio(false);
                squareButton.setTextColor(getResources().getColor(R.color.unselected_text_color));
                freeSizeButton.setTextColor(getResources().getColor(R.color.selected_text_color));
            }
        });

        findViewById(R.id.square).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyApplicationClass.galleryimage = false;
                // Fixed mode uses the 5:5 (1:1) ratio set when the image was loaded.
                cropImageView.setFixedAspectRatio(true);
                freeSizeButton.setTextColor(getResources().getColor(R.color.unselected_text_color));
                squareButton.setTextColor(getResources().getColor(R.color.selected_text_color));
            }
        });

        findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyApplicationClass.galleryimage = false;
                rotateButton.setTextColor(getResources().getColor(R.color.selected_text_color));
                // The rotate button shows the selected color for 200 ms as click feedback, then
                // returns to normal.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rotateButton.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    }
                }, 200);
                // rotateImage turns relative to the current angle, so each click turns by 90 degrees
                int rotation = rotationAngle + 90;
                if (rotationAngle == 360) {
                    rotationAngle = 0;
                }
                cropImageView.rotateImage(rotation);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(CropActivity.this, "Please wait", "Image is processing");
                MyApplicationClass.galleryimage = false;
                // The button is disabled until the next onResume, so a second tap cannot start
                // another save while one is running.
                doneButton.setClickable(false);
                doneButton.setTextColor(getResources().getColor(R.color.selected_text_color));
                // The crop is taken on the UI thread; only the PNG write runs on the worker
                // thread.
                final Bitmap croppedBitmap = cropImageView.getCroppedImage();
                // The save runs on a plain thread, and the result routing is posted back with
                // runOnUiThread because it starts activities and touches views.
                Thread saveThread = new Thread(new Runnable() {
                    public void run() {
                        savedImageUri = saveToInternalStorage(croppedBitmap);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                System.out.println("@@@@@@ uri " + savedImageUri);
                                switch (catType) {
                                    case "background":
                                        Intent mIntent = new Intent(CropActivity.this, CropView.class);
                                        mIntent.putExtra("image_Uri", savedImageUri);
                                        cropViewLauncher.launch(mIntent);
                                        break;
                                    default:
                                        // Returns directly only when the running-task check says
                                        // another app is not in front; otherwise the activity
                                        // stays open.
                                        if (!isApplicationSentToBackground(CropActivity.this)) {


                                            Intent resultIntent = new Intent();
                                            resultIntent.putExtra("imagesel_Uri", savedImageUri);
                                            System.out.println("CCCCCCCCCCCCCchooseimage sendingleft not null " + savedImageUri);
                                            setResult(21, resultIntent);
                                            finish();
                                        }
                                        break;
                                }

                                // The dialog is closed after CropView is launched or after finish
                                // is called, in both branches.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                doneButton.setTextColor(getResources().getColor(R.color.unselected_text_color));
                            }
                        });
                    }
                });
                saveThread.start();
            }
        });

        // Opens the store page for the tapped app. The market: scheme is tried first; if no app
        // handles it, the ActivityNotFoundException falls back to the store's https page. appIds
        // is filled only after parsing, but the grid has no adapter until then, so clicks arrive
        // only once the array exists.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                MyApplicationClass.galleryimage = false;
                if (!isApplicationSentToBackground(CropActivity.this))

                {

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appIds[position])));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appIds[position])));
                    }
                }

            }
        });


    }

    /**
     * Destroys the ad views, drops bitmap and view references, clears the cache directory and
     * requests collection, all before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (topAdView != null) {
            topAdView.destroy();
        }

        if (cropAdView != null) {
            cropAdView.destroy();
        }

        if (originalBitmap != null) {
            originalBitmap = null;
        }

        if (copiedBitmap != null) {
            copiedBitmap = null;
        }

        cameraButton.setImageResource(0);
        cameraButton = null;

        galleryButton.setImageResource(0);
        galleryButton = null;

        imagePath = null;

        selectedImageUri = null;
        sdkVersion = 0;
        currentPhotoPath = null;
        if (topAdView != null) {
            topAdView.destroy();
            topAdView = null;
        }

        if (cropAdView != null) {
            cropAdView.destroy();
            cropAdView = null;
        }

        infoText = null;

        manufacturer = null;


        // Detaches the bitmap from the crop view, so the view no longer keeps it alive.
        cropImageView.setImageBitmap(null);

        rotationAngle = 0;

        freeSizeButton = null;
        squareButton = null;
        rotateButton = null;
        doneButton = null;

        cropLayout.removeAllViews();
        cropLayout = null;


        adsUrl = null;

        appIds = null;
        appNames = null;
        imageUrls = null;

        context = null;

        logoView.setImageResource(0);
        logoView = null;
        moreAppsText = null;

        savedImageUri = null;
        catType = null;
        cropImageView.setImageBitmap(null);
        ((RelativeLayout) findViewById(R.id.CropActLay)).removeAllViews();
        freeMemory();
        Runtime.getRuntime().gc();
        // Removes the whole cache directory tree, including files that other parts of the app may
        // have written there.
        deleteCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // onResume always runs before onPause, so the timer exists here. A cancelled Timer cannot
        // be scheduled again, which is why onResume builds a new one.
        orientationTimer.cancel();

    }

    @Override
    protected void onPostResume() {

        super.onPostResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target uri saved in onSaveInstanceState, so a result that arrives
        // after recreation can still be read.
        selectedImageUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the done button, which the done handler disabled, for example when returning
        // from CropView.
        doneButton.setClickable(true);
        // Requests sensor portrait every 300 ms from a timer thread, until onPause cancels it.
        orientationTimer = new Timer();
        orientationTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }, 0, 300);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera uri across process death or configuration change.
        outState.putParcelable("picUri", selectedImageUri);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Creates the photo file, wraps it in a FileProvider uri, stores that uri in selectedImageUri
     * and launches the camera with it as EXTRA_OUTPUT. If no camera app resolves the intent, or
     * the file cannot be created, nothing is launched and no message is shown.
     */
    public void openCamera(View v) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
            }
            if (photoFile != null) {

                // The authority string has to match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                selectedImageUri =
                        FileProvider.getUriForFile(CropActivity.this, "com.dalladex.natureeditor.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        selectedImageUri);
                cameraLauncher.launch(takePictureIntent);
            }
        }
    }

    public void openGallery(View v) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // setDataAndType is used because setType on its own would clear the data uri. The data
        // here is the public Pictures folder's file path parsed as a uri.
        photoPickerIntent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*"); //setting initial Uri here
        galleryLauncher.launch(photoPickerIntent);
    }


    /**
     * Does nothing without a connected network, so the grid then stays empty and the logo stays
     * visible.
     */
    public void parseUrl() {
        if (isConnectingToInternet()) {
            System.out.println("++++++++Entered");
            // Parsing starts before the download, so with serial AsyncTask execution it reads the
            // file left by the previous download and finds none on a first run.
            new ReadUrlTask().execute();

            new DownloadurlTask().execute();


        }
    }

    /**
     * Scales a bitmap to the largest size that fits inside the box while keeping its aspect ratio,
     * and smaller images are scaled up. For 4000x3000 into 1080x2010: scaleWidth 0.27 and
     * scaleHeight 0.67, so the smaller 0.27 gives 1080x810. For 500x500 the factor is 2.16, giving
     * 1080x1080. A null bitmap throws NullPointerException, which is caught, and null is returned.
     * Other exceptions, such as a computed width of 0, reach the caller.
     */
    public Bitmap resizeImageToNewSize(Bitmap bm, int destWidth, int destHeight) {
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float newWidth = destWidth;
            float newHeight = destHeight;
            // When the size already equals the box, newWidth and newHeight stay at the box size
            // and the bitmap is rescaled to the same dimensions.
            if (height != destHeight || width != destWidth) {

                float scaleWidth = ((float) destWidth) / width;
                float scaleHeight = ((float) destHeight) / height;
                float scalefactor = 0.0f;
                // Taking the smaller factor keeps both sides inside the box; the other side ends
                // up shorter than its limit.
                if (scaleWidth < scaleHeight)
                    scalefactor = scaleWidth;
                else
                    scalefactor = scaleHeight;
                newHeight = height * scalefactor;
                newWidth = width * scalefactor;

            }
            // The float sizes are truncated by the int cast, so 809.9 becomes 809.
            bm = Bitmap.createScaledBitmap(bm, (int) newWidth, (int) newHeight, true);
        } catch (NullPointerException e) {

        }
        return bm;
    }

    /**
     * Downloads the XML app list into choose_ads.xml in the app-private "Nature Editor" directory.
     * It always returns null, and onPostExecute does nothing, so nothing waits on this task's
     * result.
     */
    public class DownloadurlTask extends AsyncTask<String, Void, URLConnection> {

        protected void onPreExecute() {

        }

        protected URLConnection doInBackground(String... param) {
            try {

                URL url = new URL(adsUrl);
                int count;

                // The connection is cast to HttpURLConnection, so adsUrl must be an http or https
                // address.
                URLConnection conexion = (HttpURLConnection) url.openConnection();
                conexion.connect();

                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("Nature Editor", Context.MODE_PRIVATE);

                File adsFile = new File(directory, "choose_ads.xml");
                // Any earlier copy is deleted and a new empty file is created before writing; the
                // result of the delete is only printed.
                if (adsFile.exists()) {
                    boolean deleted = adsFile.delete();
                    if (deleted == true) {
                        System.out.println("******* file Deleted :");
                    } else {
                        System.out.println("******* file not Deleted :");
                    }
                }
                adsFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(adsFile);

                InputStream input = conexion.getInputStream();

                conexion.getContentLength();

                byte data[] = new byte[1024];

                // read returns -1 at end of stream, so the loop stops there; each pass writes only
                // the count bytes actually read.
                while ((count = input.read(data)) > 0) {
                    fos.write(data, 0, count);
                }

                fos.close();
                input.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(URLConnection uc) {

        }
    }

    /**
     * Reads choose_ads.xml into the three app arrays. doInBackground parses the file and sizes the
     * arrays to the number of application elements, and onPostExecute fills them on the main
     * thread and sets the grid adapter.
     */
    public class ReadUrlTask extends AsyncTask<String, Void, NodeList> {

        protected void onPreExecute() {

        }

        /**
         * A missing file or a parse error is printed and null is returned. The arrays are then
         * left unchanged, so on a first run they stay null.
         */
        protected NodeList doInBackground(String... param) {
            Document doc;
            NodeList nodeList = null;
            try {
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("Nature Editor", Context.MODE_PRIVATE);

                File file = new File(directory, "choose_ads.xml");

                FileInputStream fis = new FileInputStream(file.getPath());

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // the list is downloaded, so entities and doctypes are not resolved
                dbf.setExpandEntityReferences(false);
                try {
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    // feature not supported by this parser
                }
                DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
                doc = documentBuilder.parse(new InputSource(fis));
                fis.close();
                doc.getDocumentElement().normalize();

                nodeList = doc.getElementsByTagName("application");
                System.out.println("Node" + nodeList.getLength());

                // All three arrays get the same length, one slot per application element, which is
                // what ImageAdapter's indexes assume.
                appIds = new String[nodeList.getLength()];
                appNames = new String[nodeList.getLength()];
                imageUrls = new String[nodeList.getLength()];
            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
            }
            return nodeList;
        }

        /**
         * Each application element needs apkid, appname and imageurl children with text. If any is
         * missing, or nodeList is null, the exception is swallowed and the loop stops before
         * setAdapter, so the grid stays empty.
         */
        protected void onPostExecute(NodeList nodeList) {
            try {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    Element apkIdElement = (Element) element.getElementsByTagName("apkid").item(0);
                    NodeList apkIdNodes = apkIdElement.getChildNodes();
                    String apkId = apkIdNodes.item(0).getNodeValue();
                    appIds[i] = apkId;
                    System.out.println("+++++value1" + appIds.length);

                    Element appNameElement = (Element) element.getElementsByTagName("appname").item(0);
                    NodeList appNameNodes = appNameElement.getChildNodes();
                    String appName = appNameNodes.item(0).getNodeValue();
                    appNames[i] = appName;
                    System.out.println("++++++value2" + appNames.length);

                    Element imageUrlElement = (Element) element.getElementsByTagName("imageurl").item(0);
                    NodeList imageUrlNodes = imageUrlElement.getChildNodes();
                    String imageUrl = imageUrlNodes.item(0).getNodeValue();
                    imageUrls[i] = imageUrl;
                    System.out.println("+++++++++++value3" + imageUrls.length);

                }
                // The adapter is set only after every entry has been read, so the grid never shows
                // a half-filled list.
                if (appIds != null && imageUrls != null && appNames != null) {
                    gridView.setAdapter(new ImageAdapter(CropActivity.this));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows one grid cell per app, with its name and icon taken from the parallel arrays by
     * position.
     */
    public class ImageAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        private Context con;

        public ImageAdapter(Context c) {
            con = c;
        }

        public int getCount() {
            // The item count is the number of parsed application entries.
            return appIds.length;
        }

        public Object getItem(int position) {
            // Returns the position itself, not the app data.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates gridimagelist only when no recycled view is given. A new Holder is filled on
         * every call and is not attached to the view as a tag, so the child views are looked up
         * again each time.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                inflater = (LayoutInflater) con
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gridimagelist, null);
            }

            // Once any cell is drawn, the placeholder logo and the "more apps" text are hidden.
            logoView.setVisibility(View.INVISIBLE);
            moreAppsText.setVisibility(View.INVISIBLE);

            Holder holder = new Holder();
            holder.layoutShape = (RelativeLayout) convertView.findViewById(R.id.layout_shape);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.titleText = (TextView) convertView.findViewById(R.id.textView1);
            holder.titleText.setText(appNames[position]);

            holder.titleText.setTextColor(getResources().getColor(R.color.unselected_text_color));
            // The font is loaded from assets again for each cell that is drawn.
            holder.titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Cond.otf"));

            // Picasso shows ad_logo until the icon loads, then scales the icon to fit inside the
            // image view without cropping.
            Picasso.get().load(imageUrls[position]).placeholder(R.drawable.ad_logo).fit().centerInside().into(holder.imageView);
            return convertView;
        }

        /**
         * Holds the looked-up child views of one grid cell for the current getView call.
         */
        public class Holder {
            ImageView imageView;
            TextView titleText;
            RelativeLayout layoutShape;
        }
    }
}
