/*
 * Drives the portrait editor under Robolectric along the path a user takes: Launch opens home,
 * then Frames, then the editor. Each test then clicks binding views, feeds gallery or camera
 * results, sends touch events, and checks visibility, pixels, image matrices, toasts and started
 * intents. The helpers keep no state, and every test opens its own editor. Pixel checks scale
 * coordinates between a shown bitmap and its source with `at`, so they hold at any size the frame
 * is fitted to. Work that finishes later is awaited with settle or settleUntil before results are
 * read.
 */
package com.dalladex.natureeditor;

import static com.dalladex.natureeditor.Launch.shown;
import static com.dalladex.natureeditor.Launch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The portrait editor, opened from Frames as a user opens it; frames, photo, touch, effects, flip, save, back. */
@RunWith(RobolectricTestRunner.class)
public class PortraitEditorTest {

    /** The served frame of strip position 2. */
    private static final String SERVED = "nature_frame/nature_frame_3.webp";

    /** home → Frames → nature_frame → its first thumbnail. */
    private static PortraitActivity open() {
        // Serving is set up before the editor opens, because the download tests click strip items
        // of the editor this returns.
        Launch.serve();
        return Launch.editor(Launch.home().binding.framesSingle, 0, 0);
    }

    /** addimage_button → gallery → the crop panel → done. */
    private static void addPhoto(PortraitActivity p) throws Exception {
        p.binding.addimageButton.performClick();
        // A 300x400 photo comes back as the gallery result, which brings up the crop panel.
        Launch.gallery(p, Launch.photo(300, 400));
        // Done is pressed without picking square or free size, so whatever crop mode the panel
        // starts in is used.
        p.binding.done.performClick();
        Launch.settle();
    }

    /** The colour of the picture at the same place, relative to its size, as (x, y) in the shown one. */
    private static int at(Bitmap picture, Bitmap shown, int x, int y) {
        // Multiplying before dividing keeps precision under integer division, e.g. a 480-wide
        // picture shown 240 wide maps x = 3 to 3 * 480 / 240 = 6.
        return picture.getPixel(x * picture.getWidth() / shown.getWidth(), y * picture.getHeight() / shown.getHeight());
    }

    /**
     * Adds to each channel and clamps at 255; Color.rgb makes the result opaque, e.g. red 200 +
     * 100 gives 255.
     */
    private static int plus(int color, int r, int g, int b) {
        return Color.rgb(Math.min(255, Color.red(color) + r), Math.min(255, Color.green(color) + g),
                Math.min(255, Color.blue(color) + b));
    }

    private static View item(PortraitActivity p, int position, int id) {
        // Finds the view with that id inside the frame strip's item at the given adapter position.
        return Launch.item(p.binding.framesScroll, position, id);
    }

    private static boolean stored(String name) {
        // True only when the stored name comes back equal; a null answer reads as not stored.
        return name.equals(Launch.stored(name));
    }

    @Test
    public void opensTheFrameFittedAboveTheToolBarWithTheStrip() throws Exception {
        PortraitActivity p = open();

        Bitmap frame = shown(p.binding.frameImg), source = Launch.drawable("nature_frame_1");
        View root = p.findViewById(R.id.rootlayout);
        DisplayMetrics screen = p.getResources().getDisplayMetrics();
        // The height left above the tool bar is the screen height minus 120 dp in pixels, e.g. 800
        // - 120 = 680 at density 1.
        int width = screen.widthPixels, height = (int) (screen.heightPixels - 120 * screen.density);
        // One side of the frame fills its limit and the other stays within its own, so the frame
        // is fitted without distortion.
        assertTrue(frame.getWidth() == width && frame.getHeight() <= height
                || frame.getHeight() == height && frame.getWidth() <= width);
        // The frame keeps the 120:160 shape, a ratio of 0.75 within 0.01.
        assertEquals(120 / 160f, frame.getWidth() / (float) frame.getHeight(), 0.01);
        assertEquals(frame.getWidth(), root.getWidth());
        assertEquals(frame.getHeight(), root.getHeight());
        // A border pixel matches the same relative place in nature_frame_1, so the first frame is
        // the one shown.
        assertEquals(at(source, frame, 3, 100), frame.getPixel(3, 100));
        int[] rootAt = new int[2], barAt = new int[2];
        root.getLocationInWindow(rootAt);
        p.binding.bottomLayout.getLocationInWindow(barAt);
        // The bottom of the frame area lies at or above the top of the tool bar in window
        // coordinates.
        assertTrue(rootAt[1] + root.getHeight() <= barAt[1]);

        assertEquals(View.VISIBLE, p.binding.framesScroll.getVisibility());
        assertEquals(12, p.binding.framesScroll.getAdapter().getItemCount());
        // Thumbnails load later, so this waits until position 4 has a drawable; it still carries
        // the download overlay, while position 5 hides its thumbnail altogether.
        assertTrue(Launch.settleUntil(() -> ((ImageView) item(p, 4, R.id.imageView1)).getDrawable() != null));
        assertEquals(View.VISIBLE, item(p, 4, R.id.show_downlaod_layout).getVisibility());
        assertEquals(View.GONE, item(p, 5, R.id.imageView1).getVisibility());
        assertEquals(View.VISIBLE, item(p, 5, R.id.show_downlaod_layout).getVisibility());
    }

    @Test
    public void stripChoosesAFrameAndDownloadsOneNotStored() throws Exception {
        PortraitActivity p = open();
        // The add-frame button toggles the strip between INVISIBLE and VISIBLE.
        p.binding.addframeButton.performClick();
        assertEquals(View.INVISIBLE, p.binding.framesScroll.getVisibility());
        p.binding.addframeButton.performClick();
        assertEquals(View.VISIBLE, p.binding.framesScroll.getVisibility());
        item(p, 1, R.id.imageView1).performClick();
        Bitmap frame = shown(p.binding.frameImg);
        assertEquals(at(Launch.drawable("nature_frame_2"), frame, 3, 100), frame.getPixel(3, 100));

        // Position 2 downloads the file in SERVED and is stored as nature_frame_2, so stored names
        // and served file numbers differ by one.
        item(p, 2, R.id.downlaod_button1).performClick();
        assertEquals(View.VISIBLE, p.binding.downloadingLayout.getVisibility());
        // The overlay hides only once the download ends, after which progress reads 100 and the
        // served frame is shown.
        assertTrue(Launch.settleUntil(() -> p.binding.downloadingLayout.getVisibility() == View.GONE));
        assertEquals(100, p.binding.numberProgressBar.getProgress());
        assertTrue(stored("nature_frame_2"));
        frame = shown(p.binding.frameImg);
        Bitmap served = Launch.served(SERVED);
        assertEquals(at(served, frame, 3, 100), frame.getPixel(3, 100));
        // A downloaded item drops its download overlay.
        assertEquals(View.GONE, item(p, 2, R.id.show_downlaod_layout).getVisibility());

        // nature_frame_6.webp is not on the server
        item(p, 5, R.id.downlaod_button1).performClick();
        // A failed download hides the overlay, shows the failure toast and stores nothing.
        assertTrue(Launch.settleUntil(() -> p.binding.downloadingLayout.getVisibility() != View.VISIBLE));
        assertEquals("Download failed, Please try again ", ShadowToast.getTextOfLatestToast());
        assertFalse(stored("nature_frame_5"));

        // the server's host cannot be reached: the online check's ping fails
        Launch.downloadUnreachable(item(p, 3, R.id.downlaod_button1), p.binding.downloadingLayout);
        assertFalse(stored("nature_frame_3"));

        // With no active network the connectivity check fails before any download starts, so the
        // overlay stays INVISIBLE rather than shown.
        shadowOf((ConnectivityManager) p.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        item(p, 3, R.id.downlaod_button1).performClick();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, p.binding.downloadingLayout.getVisibility());
    }

    @Test
    public void aFrameDownloadedInFramesOpensFromTheDatabase() {
        Launch.serve();
        CategorySelection frames = Launch.open(Launch.home().binding.framesSingle);
        // The grid lives in the first fragment of the Frames screen.
        RecyclerView grid = frames.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recyclerview1);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.downlaod_button1).performClick();
        // Downloading from the Frames grid starts the editor once the file is in, so this waits
        // for that activity.
        assertTrue(Launch.settleUntil(() -> shadowOf(Launch.app()).peekNextStartedActivity() != null));
        PortraitActivity p = (PortraitActivity) Launch.next();
        Bitmap frame = shown(p.binding.frameImg);
        Bitmap served = Launch.served(SERVED);
        // The editor shows the downloaded frame, read back from storage, not a drawable.
        assertEquals(at(served, frame, 3, 100), frame.getPixel(3, 100));
    }

    @Test
    public void galleryPhotoCroppedSquareWithEffectsIsSavedAndShownOnTheStickerScreen() throws Exception {
        PortraitActivity p = open();
        p.binding.addimageButton.performClick();
        assertEquals(View.VISIBLE, p.binding.chooseLayout.getVisibility());
        Launch.gallery(p, Launch.photo(300, 400));
        assertEquals(View.VISIBLE, p.binding.cropActivity.getVisibility());
        p.binding.square.performClick();
        p.binding.done.performClick();
        Launch.settle();
        assertEquals(View.GONE, p.binding.chooseandcropLayout.getVisibility());
        Bitmap photo = shown(p.binding.originalimg);
        assertEquals(photo.getWidth(), photo.getHeight());
        // The 2x2 photo from the same helper gives the four quarter colours; checking the centre
        // of each quarter shows the square crop of a 300x400 photo keeps them in place.
        Bitmap quarters = Launch.photo(2, 2);
        assertEquals(quarters.getPixel(0, 0), photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 4));
        assertEquals(quarters.getPixel(1, 1), photo.getPixel(photo.getWidth() * 3 / 4, photo.getHeight() * 3 / 4));

        Bitmap frame = shown(p.binding.frameImg);
        // The border and photo pixels are read before any effect so later checks can add the
        // expected overlay to them.
        int border = frame.getPixel(3, 100), red = photo.getPixel(10, 10);
        p.binding.bgEffects.performClick();
        p.binding.frameEffect.performClick();
        assertEquals(View.VISIBLE, p.binding.effectsFrameScroll.getVisibility());
        p.findViewById(R.id.effect12).performClick(); // ColorOverlaySubfilter(100, 0, 0, 1)
        p.findViewById(R.id.effect18).performClick(); // ColorOverlaySubfilter(100, 0, .6, 0), on the frame as it came
        // Only effect18's green rise of 60 shows and red is unchanged, so effect12 did not stack
        // under it.
        assertEquals(plus(border, 0, 60, 0), shown(p.binding.frameImg).getPixel(3, 100));
        p.binding.framesback.performClick();
        p.binding.ImageEffect.performClick();
        assertEquals(View.VISIBLE, p.binding.personeffectsscroll.getVisibility());
        p.findViewById(R.id.maneffect12).performClick();
        // maneffect12 adds 100 to blue, and maneffect1 brings back the unfiltered photo, which is
        // why maneffect12 is applied again before saving.
        assertEquals(plus(red, 0, 0, 100), shown(p.binding.originalimg).getPixel(10, 10));
        p.findViewById(R.id.maneffect1).performClick();
        assertEquals(red, shown(p.binding.originalimg).getPixel(10, 10));
        p.findViewById(R.id.maneffect12).performClick();

        // Saving runs asynchronously, so the test settles before reading the next started intent.
        p.binding.saveButton.performClick();
        Launch.settle();
        Intent sticker = Launch.nextIntent();
        assertEquals(StickerTextActivity.class.getName(), sticker.getComponent().getClassName());
        File dir = p.getDir("NatureEditor", Context.MODE_PRIVATE);
        // The extra holds the private directory path, and temp_img.png inside it is the saved
        // picture.
        assertEquals(dir.getAbsolutePath(), sticker.getStringExtra("imageToShare-uri"));
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        View root = p.findViewById(R.id.rootlayout);
        // The saved picture has the size of the frame area, so its pixels line up with the shown
        // frame.
        assertEquals(root.getWidth(), saved.getWidth());
        assertEquals(root.getHeight(), saved.getHeight());
        assertEquals(plus(border, 0, 60, 0), saved.getPixel(3, 100));
        // The photo's translation locates it in the saved picture; 40 pixels in from its top-left
        // corner lies on the photo.
        float[] photoAt = Launch.matrix(p.binding.originalimg);
        assertEquals(plus(red, 0, 0, 100),
                saved.getPixel((int) photoAt[Matrix.MTRANS_X] + 40, (int) photoAt[Matrix.MTRANS_Y] + 40));

        Activity stickers = Launch.start(sticker);
        Launch.settle();
        ImageView image = stickers.findViewById(R.id.imageView);
        // The sticker screen shows the saved picture at its full width.
        assertEquals(saved.getWidth(), image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void cameraPhotoIsCroppedFreeAfterATurn() throws Exception {
        // A camera app must be installed before the editor opens so the camera button can start
        // it.
        Launch.installCamera();
        PortraitActivity p = open();
        p.binding.addimageButton.performClick();
        p.binding.camera.performClick();

        // the camera app writes its picture where the app asked, then answers
        Launch.shoot(p, Launch.photo(400, 300));
        assertEquals(View.VISIBLE, p.binding.cropActivity.getVisibility());

        // The landscape 400x300 photo is turned, then cropped freely, giving a 3:4 portrait.
        p.binding.rotate.performClick();
        p.binding.freeSize.performClick();
        p.binding.done.performClick();
        Launch.settle();
        Bitmap photo = shown(p.binding.originalimg), quarters = Launch.photo(2, 2);
        assertEquals(3 / 4f, photo.getWidth() / (float) photo.getHeight(), 0.01);
        // The turned top-left shows the source's bottom-left quarter and the top-right its
        // top-left, which is a clockwise turn.
        assertEquals(quarters.getPixel(0, 1), photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 4));
        assertEquals(quarters.getPixel(0, 0), photo.getPixel(photo.getWidth() * 3 / 4, photo.getHeight() / 4));
    }

    @Test
    public void photoMovesScalesAndTurnsByTouchWhilePanelsHide() throws Exception {
        PortraitActivity p = open();
        addPhoto(p);
        View root = p.findViewById(R.id.rootlayout);
        ImageView photo = p.binding.originalimg;
        float[] start = Launch.matrix(photo);
        p.binding.addframeButton.performClick();

        // A drag from (100,100) to (130,120) in two equal steps must move the photo by the total
        // (30,20).
        touch(root, MotionEvent.ACTION_DOWN, 100, 100);
        touch(root, MotionEvent.ACTION_MOVE, 115, 110);
        // The strip hides while a finger moves and comes back when it lifts.
        assertEquals(View.INVISIBLE, p.binding.framesScroll.getVisibility());
        touch(root, MotionEvent.ACTION_MOVE, 130, 120);
        touch(root, MotionEvent.ACTION_UP, 130, 120);
        assertEquals(View.VISIBLE, p.binding.framesScroll.getVisibility());
        float[] moved = Launch.matrix(photo);
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);

        // Puts pointer index 1 into the action, so the pointer-down and pointer-up events refer to
        // the second finger.
        int pointer2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(root, MotionEvent.ACTION_DOWN, 30, 175);
        // The fingers stay centred on x = 130 while their spacing goes from 200 to 300 to 400; the
        // asserted 4/3 equals 400 / 300.
        touch(root, MotionEvent.ACTION_POINTER_DOWN | pointer2, 30, 175, 230, 175);
        touch(root, MotionEvent.ACTION_MOVE, -20, 175, 280, 175);
        touch(root, MotionEvent.ACTION_MOVE, -70, 175, 330, 175);
        touch(root, MotionEvent.ACTION_POINTER_UP | pointer2, -70, 175, 330, 175);
        touch(root, MotionEvent.ACTION_UP, -70, 175);
        assertEquals(4 / 3f, Launch.matrix(photo)[Matrix.MSCALE_X], 0.01);

        touch(root, MotionEvent.ACTION_DOWN, 80, 175);
        touch(root, MotionEvent.ACTION_POINTER_DOWN | pointer2, 80, 175, 180, 175);
        // Both fingers sit 50 pixels either side of (130,175) and turn in 30-degree steps to 90,
        // ending at (130,125) and (130,225).
        for (int degrees = 30; degrees <= 90; degrees += 30) {
            double a = Math.toRadians(degrees);
            float dx = 50 * (float) Math.cos(a), dy = 50 * (float) Math.sin(a);
            touch(root, MotionEvent.ACTION_MOVE, 130 - dx, 175 - dy, 130 + dx, 175 + dy);
        }
        touch(root, MotionEvent.ACTION_POINTER_UP | pointer2, 130, 125, 130, 225);
        touch(root, MotionEvent.ACTION_UP, 130, 125);
        float[] turned = Launch.matrix(photo);
        // atan2(MSKEW_Y, MSCALE_X) yields the turn angle whatever uniform scale the photo has.
        assertEquals(90, Math.toDegrees(Math.atan2(turned[Matrix.MSKEW_Y], turned[Matrix.MSCALE_X])), 0.5);
    }

    @Test
    public void flipMirrorsThePhotoAndItsOriginal() throws Exception {
        PortraitActivity p = open();
        addPhoto(p);
        Bitmap quarters = Launch.photo(2, 2);
        // After flipping, the top-left of the photo shows the source's top-right quarter, a
        // horizontal mirror.
        p.binding.flipButton.performClick();
        Bitmap photo = shown(p.binding.originalimg);
        assertEquals(quarters.getPixel(1, 0), photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 4));
        p.binding.bgEffects.performClick();
        p.binding.ImageEffect.performClick();
        p.findViewById(R.id.maneffect1).performClick();
        photo = shown(p.binding.originalimg);
        // Resetting effects with maneffect1 keeps the mirror, so the unfiltered photo kept for
        // effects was flipped too.
        assertEquals(quarters.getPixel(1, 0), photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 4));
    }

    @Test
    public void withoutAPhotoPhotoEffectsFlipAndSaveOnlyTellTheUser() {
        PortraitActivity p = open();
        p.binding.bgEffects.performClick();
        p.binding.ImageEffect.performClick();
        p.findViewById(R.id.maneffect2).performClick();
        // Without a photo each action only shows a toast; after save no activity starts.
        assertEquals("Please add the image to apply effects", ShadowToast.getTextOfLatestToast());
        p.binding.flipButton.performClick();
        assertEquals("Please add image to flip", ShadowToast.getTextOfLatestToast());
        p.binding.saveButton.performClick();
        Launch.settle();
        assertEquals("Please add the image to process", ShadowToast.getTextOfLatestToast());
        assertNull(Launch.nextIntent());
    }

    @Test
    public void backClosesTheDownloadTheCropPanelAndTheChooserThenLeaves() throws Exception {
        PortraitActivity p = open();
        item(p, 2, R.id.downlaod_button1).performClick();
        // Back during a download hides the overlay and cancels the task; waiting for FINISHED lets
        // the cancelled task end before the next steps.
        p.onBackPressed();
        assertEquals(View.GONE, p.binding.downloadingLayout.getVisibility());
        assertTrue(p.downloadTask.isCancelled());
        assertTrue(Launch.settleUntil(() -> p.downloadTask.getStatus() == AsyncTask.Status.FINISHED));

        p.binding.addimageButton.performClick();
        Launch.gallery(p, Launch.photo(300, 400));
        // Back steps out one layer at a time: the crop panel returns to the chooser, the chooser
        // closes, and only the third back finishes the editor.
        p.onBackPressed();
        assertEquals(View.GONE, p.binding.cropActivity.getVisibility());
        assertEquals(View.VISIBLE, p.binding.chooseandcropLayout.getVisibility());
        p.onBackPressed();
        assertEquals(View.GONE, p.binding.chooseandcropLayout.getVisibility());
        assertFalse(p.isFinishing());
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }
}
