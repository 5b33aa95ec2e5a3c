/*
 * Drives the crop screen from the editors that open it. A photo arrives from the gallery or the
 * camera and can be rotated and squared. It is then saved as temp_img.png in the app's private
 * NatureEditor directory and shown back in the single-frame editor, or traced around on the
 * cut-out screen when the background editor opened the crop. Each test starts from home() and
 * passes results back by hand to the activities that asked for them. Other tests cover input that
 * does not decode, the cached more-apps grid, and the portrait request, which is left alone while
 * a screen is paused.
 */
package com.dalladex.natureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.natureeditor.multitouch.CutOutTraceView;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Picking and cropping a photo, cutting it out, and the more-apps list, reached from the editors. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /**
     * RED is expected at the top-left corner of Launch.photo's picture and BLUE in its bottom-left
     * quarter; the rotate and cut-out tests look for both.
     */
    private static final int RED = Color.rgb(200, 60, 40), BLUE = Color.rgb(40, 80, 200);

    @Test
    public void galleryPhotoIsShownInTheCropPanelFreeSize() throws Exception {
        // The single-frame editor is opened from home's tile, and addImage then opens its crop
        // screen.
        CropActivity crop = Launch.addImage(Launch.editor(home().binding.framesSingle, 1, 0));
        Launch.gallery(crop, Launch.photo(300, 400));

        assertEquals(View.VISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());
        Bitmap whole = crop.cropImageView.getCroppedImage();
        // With free size the crop window covers the whole photo, so the cropped image is the 300 x
        // 400 photo unchanged.
        assertEquals(300, whole.getWidth());
        assertEquals(400, whole.getHeight());
        assertEquals(RED, whole.getPixel(0, 0));
        // The free-size button starts lit in the selected colour, so free size is the starting
        // ratio.
        assertEquals(crop.getColor(R.color.selected_text_color), crop.freeSizeButton.getCurrentTextColor());
    }

    @Test
    public void cameraPhotoIsShownInTheCropPanel() throws Exception {
        CropActivity crop = Launch.addImage(Launch.editor(home().binding.framesSingle, 1, 0));
        Uri output = shoot(crop, Launch.photo(400, 300));

        // The camera is handed a content URI under the app's file provider authority, and exactly
        // one JPEG_ file is created in the external Pictures directory to receive the shot.
        assertEquals("com.dalladex.natureeditor.fileprovider", output.getAuthority());
        File[] taken = crop.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, taken.length);
        assertTrue(taken[0].getName().startsWith("JPEG_"));
        assertEquals(View.VISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());
        // fitted into the screen's width, 320 px
        Bitmap whole = crop.cropImageView.getCroppedImage();
        // The 400 x 300 shot scaled by 320 / 400 = 0.8 gives 320 x 240.
        assertEquals(320, whole.getWidth());
        assertEquals(240, whole.getHeight());
    }

    @Test
    public void rotatedSquareCropIsSavedAndShownInTheSingleFrameEditor() throws Exception {
        Activity single = Launch.editor(home().binding.framesSingle, 1, 0);
        CropActivity crop = Launch.addImage(single);
        Launch.gallery(crop, Launch.photo(300, 400));
        CropImageView cropView = crop.cropImageView;

        // A quarter turn swaps the sides, so 300 x 400 becomes 400 x 300.
        crop.findViewById(R.id.rotate).performClick();
        Bitmap turned = cropView.getCroppedImage();
        assertEquals(400, turned.getWidth());
        assertEquals(300, turned.getHeight());
        // turned clockwise: the bottom-left (blue) quarter comes to the top left
        assertEquals(BLUE, turned.getPixel(0, 0));
        // Square sets a 1:1 window sized by the shorter side of the turned image, 300.
        crop.findViewById(R.id.square).performClick();
        assertEquals(300, cropView.getCroppedImage().getWidth());
        assertEquals(300, cropView.getCroppedImage().getHeight());

        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        // The extra imagesel_Uri names the directory, not the file; the crop itself is
        // temp_img.png inside it.
        assertEquals(21, shadowOf(crop).getResultCode());
        assertEquals(dir().getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("imagesel_Uri"));
        Bitmap saved = BitmapFactory.decodeFile(new File(dir(), "temp_img.png").getPath());
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // Nothing reaches the editor until Launch.result hands it the crop's result; the editor
        // then shows a square image.
        Launch.result(single, crop);
        Launch.settle();
        Bitmap shown = shown(single, R.id.originalimg);
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void cutOutKeepsTheTracedPartAndGoesToTheBackgroundEditor() throws Exception {
        // From the background editor, Done on the crop screen opens the cut-out screen, whose
        // image_Uri names the same directory.
        Activity background = Launch.editor(home().binding.bgFrames, 0, 0);
        CropActivity crop = Launch.addImage(background);
        Launch.gallery(crop, Launch.photo(300, 400));
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        Intent opened = Launch.nextIntent();
        assertEquals(dir().getAbsolutePath(), opened.getStringExtra("image_Uri"));
        CropView cutOut = Launch.start(opened);
        Launch.settle();
        View exit = cutOut.findViewById(R.id.exit_layout);

        // Back asks before leaving: the exit layout appears, and No hides it again without
        // leaving.
        cutOut.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        cutOut.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, exit.getVisibility());

        View done = cutOut.findViewById(R.id.done);
        // Done with no trace is refused; a straight three-point stroke is refused too, and the
        // shared static point list is emptied so the next stroke starts fresh.
        done.performClick();
        assertEquals("Please crop it", ShadowToast.getTextOfLatestToast());
        View trace = ((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0);
        int w = trace.getWidth(), h = trace.getHeight();
        Launch.stroke(trace, new float[][]{{w / 2f, h / 2f}, {w / 2f + 10, h / 2f}, {w / 2f + 20, h / 2f}});
        done.performClick();
        assertEquals("Please crop it properly", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CutOutTraceView.points.size());

        // round a box over the lower middle of the photo, released short of the starting corner
        trace = ((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0);
        // The box spans the middle half of the width and runs from half to seven eighths of the
        // height; for example, a trace 320 wide and 480 high gives l = 80, r = 240, t = 240 and b
        // = 420.
        float l = w / 4f, r = 3 * w / 4f, t = h / 2f, b = 7 * h / 8f;
        float[][] box = new float[40][];
        // Forty points form four runs of ten, with f stepping 0, 0.1 up to 0.9: down the right
        // side, left along the bottom, up the left side, then only halfway along the top, so the
        // stroke ends short of (r, t).
        for (int i = 0; i < 40; i++) {
            float f = (i % 10) / 10f;
            box[i] = i < 10 ? new float[]{r, t + f * (b - t)} : i < 20 ? new float[]{r - f * (r - l), b}
                    : i < 30 ? new float[]{l, b - f * (b - t)} : new float[]{l + f * (r - l) / 2, t};
        }
        Launch.stroke(trace, box);
        done.performClick();
        Launch.settle();

        // An accepted trace shows the ad layout and writes the cut-out to temp_img.png.
        assertEquals(View.VISIBLE, cutOut.findViewById(R.id.crop_activity_ad_layout).getVisibility());
        Bitmap cut = BitmapFactory.decodeFile(new File(dir(), "temp_img.png").getPath());
        // from the box's blurred top edge down: nothing above it is kept
        assertTrue(cut.getHeight() < h - t + 100);
        // Both top corners lie outside the traced shape and are fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 1, 0)));
        // 20 px left of the cut's centre lies inside the box, on the photo's blue lower-left part.
        assertShows(BLUE, cut.getPixel(cut.getWidth() / 2 - 20, cut.getHeight() / 2));

        // Use image finishes the cut-out. Its result goes to the crop screen, which finishes in
        // turn, and that result reaches the background editor's top image.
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
        Activity single = Launch.editor(home().binding.framesSingle, 1, 0);
        CropActivity first = Launch.addImage(single);
        File cache = new File(first.getDir("Nature Editor", 0), "choose_ads.xml");
        long served = new File("stubs/framesserver/files/ads/startad_version1_new.xml").length();
        // Waits until the cache file has grown to the served XML's size. The null adapter then
        // shows that the first opening has stored the list but not displayed it.
        Launch.settleUntil(() -> cache.length() >= served);
        assertEquals(null, first.gridView.getAdapter());
        first.onBackPressed();
        assertTrue(first.isFinishing());

        // The second opening fills the grid with three apps and hides the logo.
        CropActivity crop = Launch.addImage(single);
        GridView grid = crop.gridView;
        Launch.settleUntil(() -> grid.getChildCount() >= 3);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("River Collage", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.logo).getVisibility());
        // Tapping an app sends a VIEW intent for the market details URI of its package.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent store = Launch.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.rivercollage", store.getDataString());
    }

    @Test
    public void imagesThatDoNotDecodeAreRefusedAndDoneWithoutImageLeavesTheEditor() throws Exception {
        Activity single = Launch.editor(home().binding.framesSingle, 1, 0);
        CropActivity crop = Launch.addImage(single);
        // Gallery is clicked so that a pick intent is waiting; the result then hands back a text
        // file named .png, which does not decode.
        crop.findViewById(R.id.gallery).performClick();
        File text = new File(crop.getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        shadowOf(crop).receiveResult(Launch.nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        Launch.settle();
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());

        // The toast is reset so that the camera case cannot pass on the gallery case's toast.
        ShadowToast.reset();
        // A null photo makes the camera return no picture.
        shoot(crop, null);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.Crop_Activity).getVisibility());

        View photo = single.findViewById(R.id.originalimg);
        Object before = ((ImageView) photo).getDrawable();
        // Done with no accepted image still finishes with the same result code, and the editor
        // keeps the drawable it had.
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
        Activity single = Launch.editor(home.binding.framesSingle, 1, 0);
        // Each pick must replace the last one: a portrait photo, then a landscape one, told apart
        // by which side of the shown image is longer.
        for (Bitmap photo : new Bitmap[]{Launch.photo(300, 400), Launch.photo(400, 300)}) {
            Launch.addPhoto(single, photo);
            Bitmap shown = shown(single, R.id.originalimg);
            assertEquals(photo.getWidth() > photo.getHeight(), shown.getWidth() > shown.getHeight());
        }

        CropActivity crop = Launch.addImage(Launch.editor(home.binding.bgFrames, 0, 0));
        for (Bitmap photo : new Bitmap[]{Launch.photo(300, 400), Launch.photo(400, 300)}) {
            Launch.gallery(crop, photo);
            // On the background editor each pick goes through to the cut-out screen. Back then Yes
            // leaves it, and the result is passed back before the crop screen takes the next pick.
            CropView cutOut = Launch.openAfterWork(crop.findViewById(R.id.done));
            Bitmap shown = cutOut.OriginalImages;
            assertEquals(photo.getWidth() > photo.getHeight(), shown.getWidth() > shown.getHeight());
            cutOut.onBackPressed();
            cutOut.findViewById(R.id.yes).performClick();
            Launch.result(crop, cutOut);
            crop.onBackPressed();
        }
    }

    @Test
    public void theCropAndCutOutScreensAskForPortraitOnlyWhileShown() throws Exception {
        CropActivity crop = Launch.addImage(Launch.editor(home().binding.bgFrames, 0, 0));
        Launch.gallery(crop, Launch.photo(300, 400));
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        CropView cutOut = Launch.start(Launch.nextIntent());
        for (Activity screen : new Activity[]{crop, cutOut}) {
            // something comes over the screen: while paused, it leaves the orientation alone
            Launch.pause(screen);
            // The sleeps give any delayed orientation request time to land: 700 ms paused with no
            // change, then 100 ms after resuming for portrait to be requested again.
            Thread.sleep(50);
            screen.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            Thread.sleep(700);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
            Launch.resume(screen);
            Thread.sleep(100);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        }
    }

    /**
     * Every test starts here: Launch.serve() first, then the home screen.
     */
    private static MainActivity home() {
        Launch.serve();
        return Launch.home();
    }

    /**
     * The device's camera app, installed, answers the crop screen's camera button with the photo
     * (no picture when null).
     */
    private static Uri shoot(CropActivity crop, Bitmap photo) throws Exception {
        Launch.installCamera();
        crop.findViewById(R.id.camera).performClick();
        return Launch.shoot(crop, photo);
    }

    /** The pixel shows the colour: mostly opaque, each channel within rounding of the blurred edge. */
    private static void assertShows(int color, int pixel) {
        assertTrue(Color.alpha(pixel) > 128);
        // Shifts 0, 8 and 16 compare blue, green and red, each within 4 of the expected colour.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(color >> shift & 0xff, pixel >> shift & 0xff, 4f);
        }
    }

    /**
     * Fails if the view has no drawable, before Launch.shown reads its bitmap.
     */
    private static Bitmap shown(Activity activity, int id) {
        assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        return Launch.shown(activity.findViewById(id));
    }

    /**
     * The private directory where the crop and cut-out screens write temp_img.png.
     */
    private static File dir() {
        return Launch.app().getDir("NatureEditor", 0);
    }
}
