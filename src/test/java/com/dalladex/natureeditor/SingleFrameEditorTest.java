/*
 * Tests the single-frame editor by reaching it through home, the Frames screen and its Mountain
 * tab, then exercising the frame strip, frame downloads, the photo's touch gestures, filters,
 * flip, save and the exit prompt. frames() serves the frame files before home opens, so a download
 * can succeed or fail depending on its position. addPhoto() puts a 300 by 400 gallery photo under
 * the frame. The editor field holds the screen under test, and view(), shown() and matrix() read
 * its views, the bitmaps they display and the photo's image matrix.
 */
package com.dalladex.natureeditor;

import static com.dalladex.natureeditor.Launch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The single-frame editor: home → Frames → Mountain → a frame, then each tool. */
@RunWith(RobolectricTestRunner.class)
public class SingleFrameEditorTest {

    /**
     * Set by open(), or in the category download test by starting the intent the Frames screen
     * sends; every helper reads from it.
     */
    private EditActivity editor;

    @Test
    public void opensTheBundledFrameFittedWithTheStrip() {
        open(1);
        Bitmap frame = shown(R.id.frame_img);
        // mountain_2 (120 x 160) fitted into the 470 x 320 landscape screen
        assertEquals(240, frame.getWidth());
        assertEquals(320, frame.getHeight());
        assertEquals(240, view(R.id.rootLayout).getWidth());
        assertEquals(View.VISIBLE, view(R.id.frames_lay_scroll).getVisibility());
        RecyclerView strip = (RecyclerView) view(R.id.frames_scroll);
        assertEquals(20, strip.getAdapter().getItemCount());
        assertTrue(strip.getChildCount() > 0);
    }

    @Test
    public void opensAFrameStoredByTheCategoryDownload() {
        CategorySelection frames = frames();
        frames.binding.viewpagerFrames.setCurrentItem(1);
        Launch.settle();
        for (Fragment tab : frames.getSupportFragmentManager().getFragments()) {
            // Several frames tabs can exist as fragments at once, so only the one that is resumed
            // and visible is clicked, which opens the editor for the frame at position 2.
            if (tab instanceof FramesCat && tab.isResumed() && tab.getUserVisibleHint()) {
                RecyclerView list = tab.getView().findViewById(R.id.recyclerview1);
                Launch.item(list, 2, R.id.downlaod_button1).performClick();
            }
        }
        Intent intent = awaitIntent();
        assertEquals(2, intent.getIntExtra("position", 0));
        editor = Launch.start(intent);
        Launch.settle();
        Bitmap stored = Launch.served("mountain/mountain_3.webp");
        Bitmap frame = shown(R.id.frame_img);
        assertEquals(320, frame.getHeight());
        // The shown frame's top-centre pixel must match the served file's, so the editor is
        // showing the downloaded image and not a bundled one.
        assertEquals(stored.getPixel(stored.getWidth() / 2, 1), frame.getPixel(frame.getWidth() / 2, 1));
        assertEquals(View.VISIBLE, view(R.id.frames_lay_scroll).getVisibility());
    }

    @Test
    public void addedPhotoShowsUnderTheFrame() throws IOException {
        open(0);
        addPhoto();
        ImageView photo = (ImageView) view(R.id.originalimg);
        Bitmap shown = shown(R.id.originalimg);
        assertEquals(240, shown.getWidth());
        assertEquals(Color.rgb(200, 60, 40), shown.getPixel(8, 8));
        ViewGroup area = (ViewGroup) photo.getParent();
        // A later child draws on top, so a higher index puts the frame over the photo.
        assertTrue(area.indexOfChild(view(R.id.frame_img)) > area.indexOfChild(photo));
    }

    @Test
    public void touchesMoveScaleAndRotateThePhoto() throws IOException {
        open(0);
        addPhoto();
        View area = view(R.id.rootLayout);
        float[] before = matrix();
        // A one-finger drag from 100, 100 to 130, 120 must shift the matrix by exactly 30 and 20
        // and leave its scale unchanged.
        touch(area, MotionEvent.ACTION_DOWN, 100, 100);
        touch(area, MotionEvent.ACTION_MOVE, 110, 105);
        touch(area, MotionEvent.ACTION_MOVE, 130, 120);
        touch(area, MotionEvent.ACTION_UP, 130, 120);
        float[] moved = matrix();
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01f);
        assertEquals(before[Matrix.MSCALE_X], moved[Matrix.MSCALE_X], 0.001f);

        // two fingers spread apart, then turn
        touch(area, MotionEvent.ACTION_DOWN, 120, 60);
        // The second finger's index 1 is packed into the action's pointer-index bits, as the
        // platform encodes secondary pointer events.
        touch(area, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 120, 60, 120, 260);
        for (int i = 1; i <= 10; i++) {
            // The fingers move from y 60 and 260 to 10 and 310, so their distance grows from 200
            // to 300, a factor of 1.5; the test asks only for more than 1.2, and a purely vertical
            // spread must add no rotation, so skew stays 0.
            touch(area, MotionEvent.ACTION_MOVE, 120, 60 - 5 * i, 120, 260 + 5 * i);
        }
        float[] scaled = matrix();
        assertTrue(scaled[Matrix.MSCALE_X] > moved[Matrix.MSCALE_X] * 1.2f);
        assertEquals(0, scaled[Matrix.MSKEW_X], 0.001f);
        for (int i = 1; i <= 10; i++) {
            // The fingers end at 220, 10 and 20, 310, so the line between them turns away from
            // vertical and the matrix gains a rotation, seen as a nonzero skew entry.
            touch(area, MotionEvent.ACTION_MOVE, 120 + 10 * i, 10, 120 - 10 * i, 310);
        }
        touch(area, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 220, 10, 20, 310);
        touch(area, MotionEvent.ACTION_UP, 220, 10);
        assertNotEquals(0, matrix()[Matrix.MSKEW_X], 0.01f);
    }

    @Test
    public void stripChoosesABundledFrameAndDownloadsANewOne() {
        open(0);
        Bitmap first = shown(R.id.frame_img);
        RecyclerView strip = (RecyclerView) view(R.id.frames_scroll);
        // Position 1 is a bundled frame, so clicking its image swaps the shown frame after a
        // single settle.
        View second = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView1);
        second.performClick();
        Launch.settle();
        assertFalse(first.sameAs(shown(R.id.frame_img)));

        View item = strip.findViewHolderForAdapterPosition(2).itemView;
        // Position 2 still shows its download layer. The download shows the progress layer, and
        // the test waits until that hides, then expects the served image on screen and the
        // download layer gone.
        assertEquals(View.VISIBLE, item.findViewById(R.id.show_downlaod_layout).getVisibility());
        item.findViewById(R.id.downlaod_button1).performClick();
        assertEquals(View.VISIBLE, view(R.id.downloading_layout).getVisibility());
        Launch.settleUntil(() -> view(R.id.downloading_layout).getVisibility() != View.VISIBLE);
        Launch.settle();
        Bitmap stored = Launch.served("mountain/mountain_3.webp");
        Bitmap frame = shown(R.id.frame_img);
        assertEquals(stored.getPixel(stored.getWidth() / 2, 1), frame.getPixel(frame.getWidth() / 2, 1));
        assertEquals(View.GONE, strip.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.show_downlaod_layout).getVisibility());
    }

    @Test
    public void failedDownloadsSayWhyAndKeepTheFrame() {
        open(0);
        Bitmap frame = shown(R.id.frame_img);
        RecyclerView strip = (RecyclerView) view(R.id.frames_scroll);
        // the server holds mountain_3 to mountain_5 (positions 2 to 4) only
        Launch.item(strip, 5, R.id.downlaod_button1).performClick();
        Launch.settleUntil(() -> view(R.id.downloading_layout).getVisibility() != View.VISIBLE);
        assertEquals("Download failed, Please try again ", ShadowToast.getTextOfLatestToast());
        assertTrue(frame.sameAs(shown(R.id.frame_img)));
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.show_downlaod_layout).getVisibility());

        // the server's host cannot be reached: the online check's ping fails
        Launch.downloadUnreachable(Launch.item(strip, 2, R.id.downlaod_button1), view(R.id.downloading_layout));
        assertTrue(frame.sameAs(shown(R.id.frame_img)));

        // the device drops off every network
        for (NetworkInfo info : ((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            // With every network marked disconnected, the click is refused at once: the toast
            // appears and the progress layer is invisible with no settle in between.
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        strip.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.downlaod_button1).performClick();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, view(R.id.downloading_layout).getVisibility());
    }

    @Test
    public void leavingWhileADownloadEndsLeavesItOutsideTheClosedScreen() throws Exception {
        open(0);
        RecyclerView strip = (RecyclerView) view(R.id.frames_scroll);
        Launch.item(strip, 2, R.id.downlaod_button1).performClick();
        SingleFrameFragment single = null;
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            single = fragment instanceof SingleFrameFragment ? (SingleFrameFragment) fragment : single;
        }
        // Blocking until the download's background task completes means only its delivery to the
        // screen is still pending when the editor is closed below.
        single.downloadTask.get(10, TimeUnit.SECONDS);
        // back stops the download; back again and yes leave, and the screen is gone before the download's end comes
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, view(R.id.downloading_layout).getVisibility());
        editor.onBackPressed();
        view(R.id.yes).performClick();
        Launch.destroy(editor);
        Launch.settle();
        // Once the pending work has been settled, nothing may have been started for the destroyed
        // screen.
        assertNull(Launch.nextIntent());
    }

    @Test
    public void eachFilterStartsFromTheUnfilteredPhoto() throws IOException {
        open(0);
        addPhoto();
        Bitmap photo = shown(R.id.originalimg);
        view(R.id.effects_button).performClick();
        assertEquals(View.VISIBLE, view(R.id.effectscroll).getVisibility());
        for (int i = 2; i <= 20; i++) {
            // Filters 2 to 20 are looked up by resource name, and each one must change the photo
            // from how it looked before any filter.
            view(editor.getResources().getIdentifier("Filter" + i, "id", editor.getPackageName())).performClick();
            assertFalse("Filter" + i, photo.sameAs(shown(R.id.originalimg)));
        }
        // Filter4 and then Filter5 twice: because each filter starts from the unfiltered photo,
        // the result is one brightness step on the original, not three filters stacked.
        view(R.id.Filter4).performClick();
        view(R.id.Filter5).performClick();
        view(R.id.Filter5).performClick();
        // BrightnessSubfilter(30) on the photo as loaded: 200, 60, 40 in its top left quarter
        assertEquals(Color.rgb(230, 90, 70), shown(R.id.originalimg).getPixel(8, 8));
        view(R.id.Filter1).performClick();
        assertTrue(photo.sameAs(shown(R.id.originalimg)));
    }

    @Test
    public void flipMirrorsThePhotoAndFiltersKeepIt() throws IOException {
        open(0);
        addPhoto();
        Bitmap before = shown(R.id.originalimg);
        int w = before.getWidth();
        // A pixel 8 in from the top right, at column w - 9, must land at column 8 after a
        // horizontal flip; on the 240-wide photo, column 231 moves to 8.
        int topRight = before.getPixel(w - 9, 8);
        view(R.id.flip_button).performClick();
        assertEquals(topRight, shown(R.id.originalimg).getPixel(8, 8));
        view(R.id.Filter1).performClick();
        // Filter1 resets to the unfiltered photo yet keeps the flip, so flipping and filtering are
        // held apart; a second flip brings the pixel back.
        assertEquals(topRight, shown(R.id.originalimg).getPixel(8, 8));
        view(R.id.flip_button).performClick();
        assertEquals(topRight, shown(R.id.originalimg).getPixel(w - 9, 8));
    }

    @Test
    public void saveWritesTheFrameOverThePhotoAndOpensStickers() throws IOException {
        open(0);
        addPhoto();
        view(R.id.save_button).performClick();
        Intent intent = awaitIntent();
        assertEquals(StickerTextActivity.class.getName(), intent.getComponent().getClassName());
        File dir = Launch.app().getDir("NatureEditor", Context.MODE_PRIVATE);
        // The stickers screen receives the app's private directory path under this extra, and the
        // picture itself is the temp_img.png file inside it.
        assertEquals(dir.getAbsolutePath(), intent.getStringExtra("imageToShare-uri"));
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        assertEquals(240, saved.getWidth());
        assertEquals(320, saved.getHeight());
        // Near the corner, the saved pixel must be the frame's.
        assertEquals(shown(R.id.frame_img).getPixel(2, 2), saved.getPixel(2, 2));
        // inside the frame: the photo as its matrix places it
        float[] point = {120, 100};
        // Inverting the image matrix maps the view point 120, 100 back to the bitmap pixel the
        // photo shows there, and the saved file must hold that pixel at the same place.
        Matrix inverse = new Matrix();
        ((ImageView) view(R.id.originalimg)).getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        assertEquals(shown(R.id.originalimg).getPixel((int) point[0], (int) point[1]), saved.getPixel(120, 100));
    }

    @Test
    public void withoutAPhotoEffectsFlipAndSaveSayWhy() {
        open(0);
        view(R.id.effects_button).performClick();
        assertEquals("Please add image to apply effects", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, view(R.id.effectscroll).getVisibility());
        view(R.id.flip_button).performClick();
        assertEquals("Please add the image to flip", ShadowToast.getTextOfLatestToast());
        view(R.id.save_button).performClick();
        assertEquals("Please add the image to process", ShadowToast.getTextOfLatestToast());
        Launch.settle();
        assertNull(Launch.nextIntent());
    }

    @Test
    public void backAsksBeforeLeaving() {
        open(0);
        editor.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.exit_layout).getVisibility());
        view(R.id.no).performClick();
        assertEquals(View.INVISIBLE, view(R.id.exit_layout).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        view(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
    }

    private static CategorySelection frames() {
        Launch.serve();
        // The frame files are served before home opens, so the frames screen's downloads have
        // files to fetch.
        return Launch.open(Launch.home().binding.framesSingle);
    }

    /** home → Frames → the Mountain tab → the frame at the position. */
    private void open(int position) {
        editor = Launch.open(Launch.thumbnail(frames(), 1, position));
    }

    /** Photo → the gallery → done: the crop comes back as result 21. */
    private void addPhoto() throws IOException {
        Launch.addPhoto(editor, Launch.photo(300, 400));
    }

    private Intent awaitIntent() {
        Intent intent = null;
        // Settles up to 20 times and returns null if nothing has been started by then.
        for (int i = 0; i < 20 && intent == null; i++) {
            Launch.settle();
            intent = Launch.nextIntent();
        }
        return intent;
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    private Bitmap shown(int id) {
        return Launch.shown(view(id));
    }

    private float[] matrix() {
        return Launch.matrix(view(R.id.originalimg));
    }
}
