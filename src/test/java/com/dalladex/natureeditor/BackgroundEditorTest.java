/*
 * Robolectric tests of the background editor. Each test opens it through Launch.background with a
 * strip position and checks what is drawn on screen rather than the activity's fields. The helpers
 * read colours and positions: centre takes the middle pixel of a view's drawing, resourceColor
 * takes pixel (0, 0) of a drawable, and map converts photo pixels to view coordinates through the
 * image matrix. Comparing a corner pixel with a centre pixel works only because the backgrounds
 * used are one plain colour. jpeg writes a camera-style file whose orientation tag the gallery
 * tests rely on.
 */
package com.dalladex.natureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.dalladex.natureeditor.Launch.draw;
import static com.dalladex.natureeditor.Launch.gesture;
import static com.dalladex.natureeditor.Launch.item;
import static com.dalladex.natureeditor.Launch.shown;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The background editor: EditActivity with NatureEditorFrameFragment, opened from Backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundEditorTest {

    @Test
    public void opensTheChosenBackgroundWithTheStripAndEveryTool() {
        EditActivity editor = Launch.background(1);

        // Position 1 opens nature_bg_2, so the strip positions run one below the drawable numbers.
        assertEquals(resourceColor("nature_bg_2"), centre(editor.findViewById(R.id.rootRelative)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.background_lay_scroll).getVisibility());
        RecyclerView strip = editor.findViewById(R.id.background_scroll);
        assertEquals(20, strip.getAdapter().getItemCount());
        // Position 1 shows no download overlay, while position 2 shows one.
        assertEquals(View.GONE, item(strip, 1, R.id.show_downlaod_layout).getVisibility());
        assertEquals(View.VISIBLE, item(strip, 2, R.id.show_downlaod_layout).getVisibility());
        int bottom = editor.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.addframe_text, R.id.backgrond_button_text, R.id.addimage_button_text,
                R.id.effects_text, R.id.blur_bg_text, R.id.eraser_text, R.id.flip_text, R.id.save_text}) {
            View label = editor.findViewById(id);
            int[] at = new int[2];
            label.getLocationInWindow(at);
            // Each label must have a height and end at or above the window's bottom edge, so no
            // tool label is cut off below the screen.
            assertTrue(label.getHeight() > 0 && at[1] + label.getHeight() <= bottom);
        }
    }

    @Test
    public void downloadsABackgroundChoosesAnotherAndOpensTheStoredOne() throws Exception {
        EditActivity editor = Launch.background(0);
        RecyclerView strip = editor.findViewById(R.id.background_scroll);

        item(strip, 5, R.id.downlaod_button1).performClick();
        // settleUntil is expected to return true once the downloading layout leaves view; if the
        // layout never hides, the assertion fails.
        assertTrue(Launch.settleUntil(
                () -> editor.findViewById(R.id.downloading_layout).getVisibility() != View.VISIBLE));
        assertEquals("Download failed, Please try again ", ShadowToast.getTextOfLatestToast());
        // The failed download stores nothing under that name, so an empty string comes back.
        assertEquals("", Launch.stored("nature_bg_5"));

        item(strip, 2, R.id.downlaod_button1).performClick();
        assertTrue(Launch.settleUntil(
                () -> editor.findViewById(R.id.downloading_layout).getVisibility() != View.VISIBLE));
        Launch.settle();
        assertEquals("nature_bg_2", Launch.stored("nature_bg_2"));
        // The served file's pixel (0, 0) stands for its whole plain colour, in the same way as
        // resourceColor.
        int served = Launch.served("nature_bg/nature_bg_3.webp").getPixel(0, 0);
        assertEquals(served, centre(editor.findViewById(R.id.rootRelative)));
        assertEquals(View.GONE, item(strip, 2, R.id.show_downlaod_layout).getVisibility());

        // Picking position 0 afterwards must switch the background back to nature_bg_1.
        item(strip, 0, R.id.imageView1).performClick();
        Launch.settle();
        assertEquals(resourceColor("nature_bg_1"), centre(editor.findViewById(R.id.rootRelative)));

        // the server's host cannot be reached: the online check's ping fails
        Launch.downloadUnreachable(item(strip, 3, R.id.downlaod_button1), editor.findViewById(R.id.downloading_layout));
        assertEquals("", Launch.stored("nature_bg_3"));

        shadowOf(editor.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE,
                        0, false, NetworkInfo.State.DISCONNECTED));
        // No settling happens between the click and the toast check, so the offline toast must be
        // posted during the click itself.
        item(strip, 3, R.id.downlaod_button1).performClick();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());

        // A second editor opened at position 2 must show the served colour, which checks that the
        // download outlives the editor that made it.
        assertEquals(served, centre(Launch.background(2).findViewById(R.id.rootRelative)));
    }

    @Test
    public void addsTheCutOutPhotoAndMovesScalesAndTurnsItInsideTheBackground() throws Exception {
        EditActivity editor = Launch.background(0);
        Launch.addCutOut(editor);

        ImageView top = editor.findViewById(R.id.top_image);
        Bitmap photo = shown(top);
        View area = editor.findViewById(R.id.rootRelative);
        Bitmap seen = draw(area);
        int[] solid = Launch.solid(photo);
        float[] inside = map(top, solid[0], solid[1]);
        float[] corner = map(top, photo.getWidth() - 2, 2);
        assertEquals(Color.TRANSPARENT, photo.getPixel(photo.getWidth() - 2, 2));
        // map gives top_image coordinates, and indexing the area's drawing with them assumes
        // top_image sits at the area's origin.
        assertNotEquals(resourceColor("nature_bg_1"), seen.getPixel((int) inside[0], (int) inside[1]));
        // The photo's near top-right pixel is transparent, so the background shows through there,
        // while the solid pixel from Launch.solid covers it.
        assertEquals(resourceColor("nature_bg_1"), seen.getPixel((int) corner[0], (int) corner[1]));

        gesture(top, 100, 100, 5000, 5000);
        float[] centre = map(top, photo.getWidth() / 2f, photo.getHeight() / 2f);
        // Dragging far past the bottom-right corner must stop the photo's centre on the area's
        // corner, within one pixel; the next drag checks the top-left corner the same way.
        assertEquals(area.getWidth(), centre[0], 1);
        assertEquals(area.getHeight(), centre[1], 1);
        gesture(top, 300, 300, -5000, -5000);
        centre = map(top, photo.getWidth() / 2f, photo.getHeight() / 2f);
        assertEquals(0, centre[0], 1);
        assertEquals(0, centre[1], 1);

        gesture(top, 100, 100, 290, 100, 20, 100, 370, 100);
        // MSCALE_X above 1 means the photo grew. With rotation, this entry holds scale times the
        // cosine of the angle, so a small turn does not hide the growth.
        assertTrue(Launch.matrix(top)[Matrix.MSCALE_X] > 1);
        gesture(top, 100, 100, 300, 100, 100, 100, 250, 250);
        // MSKEW_X is minus scale times the sine of the angle, so at scale 1 a value of at least
        // 0.1 means a turn of more than about 5.7 degrees.
        assertTrue(Math.abs(Launch.matrix(top)[Matrix.MSKEW_X]) > .1f);
    }

    @Test
    public void blurChangesTheBackgroundAndRadiusZeroLeavesIt() throws Exception {
        // a detailed background downloaded earlier (the served ones are plain): red left, blue right
        Bitmap picture = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(picture).drawRect(0, 0, 80, 90, red);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture is stored before the editor opens, so position 2 loads this red-and-blue
        // picture instead of downloading one.
        Launch.store("nature_bg_2", png.toByteArray());
        EditActivity editor = Launch.background(2);
        ImageView background = editor.findViewById(R.id.background_img);
        // The red and blue halves meet at the view's middle, so x sits 6 pixels inside the red
        // side and x + 12 sits 6 pixels inside the blue side.
        int y = background.getHeight() / 2, x = background.getWidth() / 2 - 6;
        Bitmap before = draw(background);
        assertEquals(Color.RED, before.getPixel(x, y));

        editor.findViewById(R.id.blur_bg).performClick();
        Launch.settle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbar_blur_layout).getVisibility());
        SeekBar bar = editor.findViewById(R.id.blur_seekbar);
        Launch.slide(bar, 1);
        // Sliding to the end gives progress 80, the bar's largest radius.
        assertEquals(80, bar.getProgress());
        int blurred = draw(background).getPixel(x, y);
        // A blur that wide pulls blue across the boundary into the sampled red pixel.
        assertTrue(Color.blue(blurred) > 60 && Color.red(blurred) < 200);

        Launch.slide(bar, 0);
        assertEquals(0, bar.getProgress());
        // Radius 0 must restore the exact original colours on both sides, so blurring starts from
        // the unblurred picture each time.
        assertEquals(Color.RED, draw(background).getPixel(x, y));
        assertEquals(Color.BLUE, draw(background).getPixel(x + 12, y));
    }

    @Test
    public void filtersApplyToThePhotoEvenWhenTheInterstitialDoesNotFill() throws Exception {
        EditActivity editor = Launch.background(0);
        Launch.addCutOut(editor);
        ImageView top = editor.findViewById(R.id.top_image);
        Bitmap photo = shown(top);

        editor.findViewById(R.id.effects).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effectscroll).getVisibility());
        for (int i = 2; i <= 20; i++) {
            editor.findViewById(editor.getResources().getIdentifier("Filter" + i, "id", editor.getPackageName()))
                    .performClick();
            // Each of Filter2 to Filter20 must change the photo compared with the original.
            assertFalse("Filter" + i, shown(top).sameAs(photo));
            // After each tap, no dialog may be left showing over the editor.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        editor.findViewById(R.id.Filter1).performClick();
        // Filter1 must give back the photo exactly.
        assertTrue(shown(top).sameAs(photo));
    }

    @Test
    public void flipMirrorsThePhotoAndEachToolAsksForOneFirst() throws Exception {
        EditActivity editor = Launch.background(0);
        String[] asks = {"Please add image to flip", "Please add image to erase",
                "Please add image to apply effects", "Please add image to process"};
        int[] tools = {R.id.flip, R.id.eraser, R.id.effects, R.id.save};
        for (int i = 0; i < tools.length; i++) {
            editor.findViewById(tools[i]).performClick();
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
        }
        // asks and tools pair by index. No intent is queued, so none of the four tools opened a
        // screen without a photo.
        assertEquals(null, Launch.nextIntent());

        Launch.addCutOut(editor);
        ImageView top = editor.findViewById(R.id.top_image);
        Bitmap photo = shown(top);
        editor.findViewById(R.id.flip).performClick();
        Bitmap flipped = shown(top);
        // Every seventh column of the middle row must mirror the original: with a width of 300,
        // column 0 matches flipped column 299.
        for (int x = 0; x < photo.getWidth(); x += 7) {
            assertEquals(photo.getPixel(x, photo.getHeight() / 2),
                    flipped.getPixel(photo.getWidth() - 1 - x, photo.getHeight() / 2));
        }
        editor.findViewById(R.id.flip).performClick();
        // A second flip must give back the exact original pixels.
        assertTrue(shown(top).sameAs(photo));
    }

    @Test
    public void saveCapturesTheComposedPictureForTheStickerScreen() throws Exception {
        EditActivity editor = Launch.background(0);
        Launch.addCutOut(editor);
        View area = editor.findViewById(R.id.rootRelative);
        Bitmap seen = draw(area);

        editor.findViewById(R.id.save).performClick();
        Launch.settle();
        Intent next = Launch.nextIntent();
        assertEquals(StickerTextActivity.class.getName(), next.getComponent().getClassName());
        // The extra names a directory, and the picture is read from temp_img.png inside it.
        Bitmap saved = BitmapFactory.decodeFile(new File(next.getStringExtra("imageToShare-uri"), "temp_img.png")
                .getPath());
        assertTrue(saved.sameAs(seen));
        // The top-right corner pixel must be the background, and the quarter-width pixel in the
        // middle row must be the photo.
        assertEquals(resourceColor("nature_bg_1"), saved.getPixel(saved.getWidth() - 1, 0));
        assertNotEquals(resourceColor("nature_bg_1"), saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
    }

    @Test
    public void galleryPictureBecomesTheBackgroundOnlyWhenWide() throws Exception {
        EditActivity editor = Launch.background(0);
        ImageView background = editor.findViewById(R.id.background_img);

        editor.findViewById(R.id.backgrond_button).performClick();
        Launch.pickFromGallery(editor, Launch.photo(300, 400));
        Launch.settle();
        assertEquals("Width must be greater than height", ShadowToast.getTextOfLatestToast());
        // The rejected tall picture must not replace the background, so the shown width is not
        // 300.
        assertNotEquals(300, shown(background).getWidth());

        editor.findViewById(R.id.backgrond_button).performClick();
        Launch.pickFromGallery(editor, Launch.photo(400, 300));
        Launch.settle();
        // The wide picture is accepted and shown at its own width of 400.
        assertEquals(400, shown(background).getWidth());
    }

    @Test
    public void aGalleryPictureTurnsAsItsOrientationTagSaysOrIsUsedAsItIs() throws Exception {
        EditActivity editor = Launch.background(0);
        ImageView background = editor.findViewById(R.id.background_img);

        // taken with the phone turned: stored tall, tagged to be shown turned a quarter, so wide
        File turned = jpeg(Launch.photo(300, 400), ExifInterface.ORIENTATION_ROTATE_90);
        editor.findViewById(R.id.backgrond_button).performClick();
        Launch.pickFromMediaStore(editor, turned, true);
        Launch.settle();
        // The ROTATE_90 tag turns the stored 300 by 400 into a shown 400 by 300.
        assertEquals(400, shown(background).getWidth());
        assertEquals(300, shown(background).getHeight());

        // the store's path to the picture does not open: the picture is used as it is
        File wide = jpeg(Launch.photo(500, 300), ExifInterface.ORIENTATION_NORMAL);
        editor.findViewById(R.id.backgrond_button).performClick();
        Launch.pickFromMediaStore(editor, wide, false);
        Launch.settle();
        // With the path unusable, the 500 by 300 picture is still shown, unturned at its own
        // width.
        assertEquals(500, shown(background).getWidth());
    }

    @Test
    public void backAsksBeforeLeavingAndYesLeavesInPortrait() {
        EditActivity editor = Launch.background(0);
        View prompt = editor.findViewById(R.id.exit_layout);

        editor.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        editor.findViewById(R.id.no).performClick();
        // No hides the prompt with INVISIBLE rather than GONE, and the editor stays open.
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        assertFalse(editor.isFinishing());

        editor.getOnBackPressedDispatcher().onBackPressed();
        editor.findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
        // Yes finishes the editor and asks for portrait first.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, editor.getRequestedOrientation());
    }

    /** A camera's JPEG of the photo, with the orientation tag. */
    private static File jpeg(Bitmap photo, int orientation) throws IOException {
        // The file goes in the app's cache directory, under a generated name starting with
        // "camera".
        File file = File.createTempFile("camera", ".jpg", Launch.app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The try block has already closed the stream, so the JPEG is complete before
        // ExifInterface reads it and rewrites it with the tag.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    private static float[] map(ImageView view, float x, float y) {
        float[] point = {x, y};
        // mapPoints changes the array in place: with scale 2 and a shift of (10, 0), the photo
        // pixel (3, 4) becomes (16, 8) in the view.
        view.getImageMatrix().mapPoints(point);
        return point;
    }

    private static int centre(View view) {
        Bitmap bitmap = draw(view);
        // For a drawing 160 wide this reads column 80, the middle.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int resourceColor(String name) {
        // Pixel (0, 0) stands for the whole drawable, which holds only for plain one-colour
        // backgrounds.
        return Launch.drawable(name).getPixel(0, 0);
    }
}
