package com.dalladex.natureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** The background editor: EditActivity with NatureEditorFrameFragment, opened from Backgrounds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundEditorTest {

    @Test
    public void opensTheChosenBackgroundWithTheStripAndEveryTool() {
        EditActivity editor = open(1);

        assertEquals(resourceColor("nature_bg_2"), centre(editor.findViewById(R.id.rootRelative)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.background_lay_scroll).getVisibility());
        RecyclerView strip = editor.findViewById(R.id.background_scroll);
        assertEquals(20, strip.getAdapter().getItemCount());
        assertEquals(View.GONE, item(strip, 1, R.id.show_downlaod_layout).getVisibility());
        assertEquals(View.VISIBLE, item(strip, 2, R.id.show_downlaod_layout).getVisibility());
        int bottom = editor.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.addframe_text, R.id.backgrond_button_text, R.id.addimage_button_text,
                R.id.effects_text, R.id.blur_bg_text, R.id.eraser_text, R.id.flip_text, R.id.save_text}) {
            View label = editor.findViewById(id);
            int[] at = new int[2];
            label.getLocationInWindow(at);
            assertTrue(label.getHeight() > 0 && at[1] + label.getHeight() <= bottom);
        }
    }

    @Test
    public void downloadsABackgroundChoosesAnotherAndOpensTheStoredOne() throws Exception {
        EditActivity editor = open(0);
        RecyclerView strip = editor.findViewById(R.id.background_scroll);

        item(strip, 5, R.id.downlaod_button1).performClick();
        settleUntil(() -> editor.findViewById(R.id.downloading_layout).getVisibility() != View.VISIBLE);
        assertEquals("Download failed, Please try again ", ShadowToast.getTextOfLatestToast());
        assertEquals("", stored("nature_bg_5"));

        item(strip, 2, R.id.downlaod_button1).performClick();
        settleUntil(() -> editor.findViewById(R.id.downloading_layout).getVisibility() != View.VISIBLE);
        Launch.settle();
        assertEquals("nature_bg_2", stored("nature_bg_2"));
        int served = served("nature_bg/nature_bg_3.webp");
        assertEquals(served, centre(editor.findViewById(R.id.rootRelative)));
        assertEquals(View.GONE, item(strip, 2, R.id.show_downlaod_layout).getVisibility());

        item(strip, 0, R.id.imageView1).performClick();
        Launch.settle();
        assertEquals(resourceColor("nature_bg_1"), centre(editor.findViewById(R.id.rootRelative)));

        shadowOf(editor.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE,
                        0, false, NetworkInfo.State.DISCONNECTED));
        item(strip, 3, R.id.downlaod_button1).performClick();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());

        assertEquals(served, centre(open(2).findViewById(R.id.rootRelative)));
    }

    @Test
    public void addsTheCutOutPhotoAndMovesScalesAndTurnsItInsideTheBackground() throws Exception {
        EditActivity editor = open(0);
        addPhoto(editor);

        ImageView top = editor.findViewById(R.id.top_image);
        Bitmap photo = shown(top);
        View area = editor.findViewById(R.id.rootRelative);
        Bitmap seen = draw(area);
        int[] solid = solid(photo);
        float[] inside = map(top, solid[0], solid[1]);
        float[] corner = map(top, photo.getWidth() - 2, 2);
        assertEquals(Color.TRANSPARENT, photo.getPixel(photo.getWidth() - 2, 2));
        assertNotEquals(resourceColor("nature_bg_1"), seen.getPixel((int) inside[0], (int) inside[1]));
        assertEquals(resourceColor("nature_bg_1"), seen.getPixel((int) corner[0], (int) corner[1]));

        gesture(top, 100, 100, 5000, 5000);
        float[] centre = map(top, photo.getWidth() / 2f, photo.getHeight() / 2f);
        assertEquals(area.getWidth(), centre[0], 1);
        assertEquals(area.getHeight(), centre[1], 1);
        gesture(top, 300, 300, -5000, -5000);
        centre = map(top, photo.getWidth() / 2f, photo.getHeight() / 2f);
        assertEquals(0, centre[0], 1);
        assertEquals(0, centre[1], 1);

        float[] values = new float[9];
        gesture(top, 100, 100, 290, 100, 20, 100, 370, 100);
        top.getImageMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_X] > 1);
        gesture(top, 100, 100, 300, 100, 100, 100, 250, 250);
        top.getImageMatrix().getValues(values);
        assertTrue(Math.abs(values[Matrix.MSKEW_X]) > .1f);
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
        DataBaseForSingleFrame db = new DataBaseForSingleFrame(Launch.app()).Open();
        db.InsertImages("nature_bg_2", png.toByteArray());
        db.Close();
        EditActivity editor = open(2);
        ImageView background = editor.findViewById(R.id.background_img);
        int y = background.getHeight() / 2, x = background.getWidth() / 2 - 6;
        Bitmap before = draw(background);
        assertEquals(Color.RED, before.getPixel(x, y));

        editor.findViewById(R.id.blur_bg).performClick();
        Launch.settle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbar_blur_layout).getVisibility());
        SeekBar bar = editor.findViewById(R.id.blur_seekbar);
        slide(bar, 1);
        assertEquals(80, bar.getProgress());
        int blurred = draw(background).getPixel(x, y);
        assertTrue(Color.blue(blurred) > 60 && Color.red(blurred) < 200);

        slide(bar, 0);
        assertEquals(0, bar.getProgress());
        assertEquals(Color.RED, draw(background).getPixel(x, y));
        assertEquals(Color.BLUE, draw(background).getPixel(x + 12, y));
    }

    @Test
    public void filtersApplyToThePhotoEvenWhenTheInterstitialDoesNotFill() throws Exception {
        EditActivity editor = open(0);
        addPhoto(editor);
        ImageView top = editor.findViewById(R.id.top_image);
        Bitmap photo = shown(top);

        editor.findViewById(R.id.effects).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effectscroll).getVisibility());
        for (int i = 2; i <= 20; i++) {
            editor.findViewById(editor.getResources().getIdentifier("Filter" + i, "id", editor.getPackageName()))
                    .performClick();
            assertFalse("Filter" + i, shown(top).sameAs(photo));
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        editor.findViewById(R.id.Filter1).performClick();
        assertTrue(shown(top).sameAs(photo));
    }

    @Test
    public void flipMirrorsThePhotoAndEachToolAsksForOneFirst() throws Exception {
        EditActivity editor = open(0);
        String[] asks = {"Please add image to flip", "Please add image to erase",
                "Please add image to apply effects", "Please add image to process"};
        int[] tools = {R.id.flip, R.id.eraser, R.id.effects, R.id.save};
        for (int i = 0; i < tools.length; i++) {
            editor.findViewById(tools[i]).performClick();
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, Launch.nextIntent());

        addPhoto(editor);
        ImageView top = editor.findViewById(R.id.top_image);
        Bitmap photo = shown(top);
        editor.findViewById(R.id.flip).performClick();
        Bitmap flipped = shown(top);
        for (int x = 0; x < photo.getWidth(); x += 7) {
            assertEquals(photo.getPixel(x, photo.getHeight() / 2),
                    flipped.getPixel(photo.getWidth() - 1 - x, photo.getHeight() / 2));
        }
        editor.findViewById(R.id.flip).performClick();
        assertTrue(shown(top).sameAs(photo));
    }

    @Test
    public void saveCapturesTheComposedPictureForTheStickerScreen() throws Exception {
        EditActivity editor = open(0);
        addPhoto(editor);
        View area = editor.findViewById(R.id.rootRelative);
        Bitmap seen = draw(area);

        editor.findViewById(R.id.save).performClick();
        Launch.settle();
        Intent next = Launch.nextIntent();
        assertEquals(StickerTextActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(new File(next.getStringExtra("imageToShare-uri"), "temp_img.png")
                .getPath());
        assertTrue(saved.sameAs(seen));
        assertEquals(resourceColor("nature_bg_1"), saved.getPixel(saved.getWidth() - 1, 0));
        assertNotEquals(resourceColor("nature_bg_1"), saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
    }

    @Test
    public void galleryPictureBecomesTheBackgroundOnlyWhenWide() throws Exception {
        EditActivity editor = open(0);
        ImageView background = editor.findViewById(R.id.background_img);

        editor.findViewById(R.id.backgrond_button).performClick();
        Launch.pickFromGallery(editor, Launch.photo(300, 400));
        Launch.settle();
        assertEquals("Width must be greater than height", ShadowToast.getTextOfLatestToast());
        assertNotEquals(300, shown(background).getWidth());

        editor.findViewById(R.id.backgrond_button).performClick();
        Launch.pickFromGallery(editor, Launch.photo(400, 300));
        Launch.settle();
        assertEquals(400, shown(background).getWidth());
    }

    @Test
    public void backAsksBeforeLeavingAndYesLeavesInPortrait() {
        EditActivity editor = open(0);
        View prompt = editor.findViewById(R.id.exit_layout);

        editor.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        editor.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        assertFalse(editor.isFinishing());

        editor.getOnBackPressedDispatcher().onBackPressed();
        editor.findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, editor.getRequestedOrientation());
    }

    /** Home → Backgrounds → the first category → the background at the position. */
    static EditActivity open(int position) {
        Launch.serve();
        Launch.home().binding.bgFrames.performClick();
        CategorySelection backgrounds = (CategorySelection) Launch.next();
        Launch.settle();
        for (Fragment list : backgrounds.getSupportFragmentManager().getFragments()) {
            if (list.getView() != null) {
                ((RecyclerView) list.getView().findViewById(R.id.recyclerview1)).scrollToPosition(position);
            }
        }
        Launch.settle();
        AppStart.tapFrame(backgrounds, 0, position);
        EditActivity editor = (EditActivity) Launch.next();
        Launch.settle();
        return editor;
    }

    /** Add photo → gallery → crop → cut out round the middle → use image. */
    static void addPhoto(EditActivity editor) throws Exception {
        editor.findViewById(R.id.addimage_button).performClick();
        CropActivity crop = (CropActivity) Launch.next();
        crop.findViewById(R.id.gallery).performClick();
        Launch.pickFromGallery(crop, Launch.photo(300, 400));
        Launch.settle();
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        CropView cutOut = (CropView) Launch.next();
        Launch.settle();
        AppStart.trace(((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0));
        cutOut.findViewById(R.id.done).performClick();
        Launch.settle();
        cutOut.findViewById(R.id.use_image).performClick();
        Launch.settle();
        Launch.result(crop, cutOut);
        Launch.settle();
        Launch.result(editor, crop);
        Launch.settle();
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Fingers moving in a straight line from their first to their last places, given as x, y of each
     * finger at the start, then at the end (one or two fingers).
     */
    static void gesture(View view, float... at) {
        int fingers = at.length / 4;
        float[] now = new float[fingers * 2];
        for (int step = 0; step <= 10; step++) {
            for (int i = 0; i < now.length; i++) {
                now[i] = at[i] + (at[i + now.length] - at[i]) * step / 10;
            }
            if (step == 0) {
                touch(view, MotionEvent.ACTION_DOWN, now[0], now[1]);
                if (fingers == 2) {
                    touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, now);
                }
            } else {
                touch(view, MotionEvent.ACTION_MOVE, now);
            }
        }
        if (fingers == 2) {
            touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, now);
        }
        touch(view, MotionEvent.ACTION_UP, now[0], now[1]);
    }

    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        SystemClock.sleep(16);
    }

    /** Slides the bar's thumb to the fraction of its track and lets go. */
    static void slide(SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    static void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Launch.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View item(RecyclerView strip, int position, int id) {
        strip.scrollToPosition(position);
        Launch.settle();
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The most opaque point of the bitmap. */
    static int[] solid(Bitmap bitmap) {
        int w = bitmap.getWidth(), best = 0;
        int[] pixels = new int[w * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            best = pixels[i] >>> 24 > pixels[best] >>> 24 ? i : best;
        }
        return new int[]{best % w, best / w};
    }

    private static float[] map(ImageView view, float x, float y) {
        float[] point = {x, y};
        view.getImageMatrix().mapPoints(point);
        return point;
    }

    private static int centre(View view) {
        Bitmap bitmap = draw(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int resourceColor(String name) {
        return BitmapFactory.decodeResource(Launch.app().getResources(),
                Launch.app().getResources().getIdentifier(name, "drawable", Launch.app().getPackageName()))
                .getPixel(0, 0);
    }

    private static int served(String path) {
        return BitmapFactory.decodeFile("stubs/framesserver/files/natureeditor/" + path).getPixel(0, 0);
    }

    private static String stored(String name) {
        DataBaseForSingleFrame db = new DataBaseForSingleFrame(Launch.app()).Open();
        String found = db.ExistTrendyName(name);
        db.Close();
        return found;
    }
}
