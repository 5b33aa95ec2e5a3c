package com.dalladex.natureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;


import com.dalladex.natureeditor.multitouch.FCVGDW;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Picking and cropping a photo, cutting it out, and the more-apps list, reached from the editors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    private static final int RED = Color.rgb(200, 60, 40), BLUE = Color.rgb(40, 80, 200);

    @Test
    public void galleryPhotoIsShownInTheCropPanelFreeSize() throws Exception {
        CropActivity crop = addPhoto(editor(home(), false));
        pick(crop, Launch.photo(300, 400));

        assertEquals(View.VISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());
        Bitmap whole = crop.cropImageView.getCroppedImage();
        assertEquals(300, whole.getWidth());
        assertEquals(400, whole.getHeight());
        assertEquals(RED, whole.getPixel(0, 0));
        assertEquals(crop.getColor(R.color.selected_text_color), crop.freeSizeButton.getCurrentTextColor());
    }

    @Test
    public void cameraPhotoIsShownInTheCropPanel() throws Exception {
        CropActivity crop = addPhoto(editor(home(), false));
        Uri output = shoot(crop, Launch.photo(400, 300), Activity.RESULT_OK);

        assertEquals("com.dalladex.natureeditor.fileprovider", output.getAuthority());
        File[] taken = crop.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, taken.length);
        assertTrue(taken[0].getName().startsWith("JPEG_"));
        assertEquals(View.VISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());
        // fitted into the screen's width, 320 px
        Bitmap whole = crop.cropImageView.getCroppedImage();
        assertEquals(320, whole.getWidth());
        assertEquals(240, whole.getHeight());
    }

    @Test
    public void rotatedSquareCropIsSavedAndShownInTheSingleFrameEditor() throws Exception {
        Activity single = editor(home(), false);
        CropActivity crop = addPhoto(single);
        pick(crop, Launch.photo(300, 400));
        CropImageView cropView = crop.cropImageView;

        crop.findViewById(R.id.rotate).performClick();
        Bitmap turned = cropView.getCroppedImage();
        assertEquals(400, turned.getWidth());
        assertEquals(300, turned.getHeight());
        // turned clockwise: the bottom-left (blue) quarter comes to the top left
        assertEquals(BLUE, turned.getPixel(0, 0));
        crop.findViewById(R.id.square).performClick();
        assertEquals(300, cropView.getCroppedImage().getWidth());
        assertEquals(300, cropView.getCroppedImage().getHeight());

        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        assertEquals(21, shadowOf(crop).getResultCode());
        assertEquals(dir().getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("imagesel_Uri"));
        Bitmap saved = BitmapFactory.decodeFile(new File(dir(), "temp_img.png").getPath());
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
        Launch.result(single, crop);
        Launch.settle();
        Bitmap shown = shown(single, R.id.originalimg);
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void cutOutKeepsTheTracedPartAndGoesToTheBackgroundEditor() throws Exception {
        Activity background = editor(home(), true);
        CropActivity crop = addPhoto(background);
        pick(crop, Launch.photo(300, 400));
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        Intent opened = Launch.nextIntent();
        assertEquals(dir().getAbsolutePath(), opened.getStringExtra("image_Uri"));
        CropView cutOut = Launch.start(opened);
        Launch.settle();
        View exit = cutOut.findViewById(R.id.exit_layout);

        cutOut.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        cutOut.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, exit.getVisibility());

        View done = cutOut.findViewById(R.id.done);
        done.performClick();
        assertEquals("Please crop it", ShadowToast.getTextOfLatestToast());
        View trace = ((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0);
        int w = trace.getWidth(), h = trace.getHeight();
        touch(trace, new float[][]{{w / 2f, h / 2f}, {w / 2f + 10, h / 2f}, {w / 2f + 20, h / 2f}});
        done.performClick();
        assertEquals("Please crop it properly", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FCVGDW.points.size());

        // round a box over the lower middle of the photo, released short of the starting corner
        trace = ((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0);
        float l = w / 4f, r = 3 * w / 4f, t = h / 2f, b = 7 * h / 8f;
        float[][] box = new float[40][];
        for (int i = 0; i < 40; i++) {
            float f = (i % 10) / 10f;
            box[i] = i < 10 ? new float[]{r, t + f * (b - t)} : i < 20 ? new float[]{r - f * (r - l), b}
                    : i < 30 ? new float[]{l, b - f * (b - t)} : new float[]{l + f * (r - l) / 2, t};
        }
        touch(trace, box);
        done.performClick();
        Launch.settle();

        assertEquals(View.VISIBLE, cutOut.findViewById(R.id.crop_activity_ad_layout).getVisibility());
        Bitmap cut = BitmapFactory.decodeFile(new File(dir(), "temp_img.png").getPath());
        // from the box's blurred top edge down: nothing above it is kept
        assertTrue(cut.getHeight() < h - t + 100);
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 1, 0)));
        assertShows(BLUE, cut.getPixel(cut.getWidth() / 2 - 20, cut.getHeight() / 2));

        cutOut.findViewById(R.id.use_image).performClick();
        Launch.settle();
        Launch.result(crop, cutOut);
        assertEquals(21, shadowOf(crop).getResultCode());
        Launch.result(background, crop);
        Launch.settle();
        Bitmap shown = shown(background, R.id.top_image);
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertShows(BLUE, shown.getPixel(shown.getWidth() / 2 - 20, shown.getHeight() / 2));
    }

    @Test
    public void moreAppsComeFromTheServerAndShowFromTheCacheOnTheNextOpening() throws Exception {
        Activity single = editor(home(), false);
        CropActivity first = addPhoto(single);
        File cache = new File(first.getDir("Nature Editor", 0), "choose_ads.xml");
        long served = new File("stubs/framesserver/files/ads/startad_version1_new.xml").length();
        for (int i = 0; i < 20 && cache.length() < served; i++) {
            Launch.settle();
        }
        assertEquals(null, first.gridView.getAdapter());
        first.onBackPressed();
        assertTrue(first.isFinishing());

        CropActivity crop = addPhoto(single);
        GridView grid = crop.gridView;
        for (int i = 0; i < 20 && grid.getChildCount() < 3; i++) {
            Launch.settle();
        }
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("River Collage", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.logo).getVisibility());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent store = Launch.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.rivercollage", store.getDataString());
    }

    @Test
    public void imagesThatDoNotDecodeAreRefusedAndDoneWithoutImageLeavesTheEditor() throws Exception {
        Activity single = editor(home(), false);
        CropActivity crop = addPhoto(single);
        crop.findViewById(R.id.gallery).performClick();
        File text = new File(crop.getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        shadowOf(crop).receiveResult(Launch.nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        Launch.settle();
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());

        ShadowToast.reset();
        shoot(crop, null, Activity.RESULT_OK);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());

        View photo = single.findViewById(R.id.originalimg);
        Object before = ((ImageView) photo).getDrawable();
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        assertEquals(21, shadowOf(crop).getResultCode());
        Launch.result(single, crop);
        Launch.settle();
        assertEquals(before, ((ImageView) photo).getDrawable());
    }

    @Test
    public void aSecondPickShowsTheSecondPhoto() throws Exception {
        MainActivity home = home();
        Activity single = editor(home, false);
        for (Bitmap photo : new Bitmap[]{Launch.photo(300, 400), Launch.photo(400, 300)}) {
            CropActivity crop = addPhoto(single);
            pick(crop, photo);
            crop.findViewById(R.id.done).performClick();
            Launch.settle();
            Launch.result(single, crop);
            Launch.settle();
            Bitmap shown = shown(single, R.id.originalimg);
            assertEquals(photo.getWidth() > photo.getHeight(), shown.getWidth() > shown.getHeight());
        }

        CropActivity crop = addPhoto(editor(home, true));
        for (Bitmap photo : new Bitmap[]{Launch.photo(300, 400), Launch.photo(400, 300)}) {
            pick(crop, photo);
            crop.findViewById(R.id.done).performClick();
            Launch.settle();
            CropView cutOut = (CropView) Launch.next();
            Launch.settle();
            Bitmap shown = cutOut.OriginalImages;
            assertEquals(photo.getWidth() > photo.getHeight(), shown.getWidth() > shown.getHeight());
            cutOut.onBackPressed();
            cutOut.findViewById(R.id.yes).performClick();
            Launch.result(crop, cutOut);
            crop.onBackPressed();
        }
    }

    private static MainActivity home() {
        Launch.serve();
        return Launch.home();
    }

    /** Frames → a single-frame category, or Backgrounds → a background: the editor shown. */
    private static Activity editor(MainActivity home, boolean background) {
        (background ? home.binding.bgFrames : home.binding.framesSingle).performClick();
        CategorySelection categories = (CategorySelection) Launch.next();
        Launch.settle();
        AppStart.tapFrame(categories, background ? 0 : 1, 0);
        Activity editor = Launch.next();
        Launch.settle();
        return editor;
    }

    private static CropActivity addPhoto(Activity editor) {
        editor.findViewById(R.id.addimage_button).performClick();
        return (CropActivity) Launch.next();
    }

    private static void pick(CropActivity crop, Bitmap photo) throws Exception {
        crop.findViewById(R.id.gallery).performClick();
        Launch.pickFromGallery(crop, photo);
        Launch.settle();
    }

    /**
     * The device's camera app: registered for ACTION_IMAGE_CAPTURE, it writes the photo (JPEG; no
     * picture when null) to the EXTRA_OUTPUT uri and answers with the result code.
     */
    private static Uri shoot(CropActivity crop, Bitmap photo, int resultCode) throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(crop.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(crop.getPackageManager()).addIntentFilterForActivity(camera, filter);
        crop.findViewById(R.id.camera).performClick();
        Intent request = Launch.nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = crop.getContentResolver().openOutputStream(output)) {
            if (photo == null) {
                out.write("no picture".getBytes());
            } else {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        shadowOf(crop).receiveResult(request, resultCode, new Intent());
        Launch.settle();
        return output;
    }

    /** A finger pressed at the first point, moved through the others and lifted. */
    private static void touch(View view, float[][] points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, action, points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The pixel shows the colour: mostly opaque, each channel within rounding of the blurred edge. */
    private static void assertShows(int color, int pixel) {
        assertTrue(Color.alpha(pixel) > 128);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(color >> shift & 0xff, pixel >> shift & 0xff, 4f);
        }
    }

    private static Bitmap shown(Activity activity, int id) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        assertNotNull(drawable);
        return drawable.getBitmap();
    }

    private static File dir() {
        return Launch.app().getDir("NatureEditor", 0);
    }
}
