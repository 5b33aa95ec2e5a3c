/*
 * Drives the eraser screen end to end under Robolectric. Each test builds an editor holding a
 * cut-out photo, taps its eraser, then sends strokes, taps and pinches to the erase view and
 * compares its bitmap pixel by pixel with a copy taken first. Done and back are checked on both
 * sides: the eraser's result code and saved file, then what the editor's top image shows once the
 * result is handed back.
 */
package com.dalladex.natureeditor;

import static com.dalladex.natureeditor.Launch.draw;
import static com.dalladex.natureeditor.Launch.gesture;
import static com.dalladex.natureeditor.Launch.pixels;
import static com.dalladex.natureeditor.Launch.shown;
import static com.dalladex.natureeditor.Launch.slide;
import static com.dalladex.natureeditor.Launch.solid;
import static com.dalladex.natureeditor.Launch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The eraser (EraseImage with DrawingView), opened from the background editor with its photo. */
@RunWith(RobolectricTestRunner.class)
public class EraserTest {

    @Test
    public void eraserClearsAlongTheStrokeRepairRestoresAndUndoRedoStep() throws Exception {
        EraseImage eraser = eraser(editorWithPhoto());
        DrawingView.EraseView view = eraser.eraseView;
        // The copy is taken before any touch, so later asserts compare against the photo as it
        // opened.
        Bitmap original = view.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        // solid picks the first pixel of highest alpha, so (x, y) lies inside the opaque cut-out.
        int[] p = solid(original);
        int x = p[0], y = p[1], w = original.getWidth();
        // The point 30 px below must start opaque, or the checks that it stays or goes would pass
        // trivially.
        assertTrue(Color.alpha(original.getPixel(x, y + 30)) > 0);

        eraser.findViewById(R.id.eraser).performClick();
        assertEquals(View.VISIBLE, eraser.findViewById(R.id.smoothness_layout).getVisibility());
        // the brush works 100 px (the offset) above the finger
        gesture(view, 0, y + 100, w, y + 100);
        assertEquals(0, Color.alpha(view.getBitmap().getPixel(x, y)));
        assertEquals(original.getPixel(x, y + 30), view.getBitmap().getPixel(x, y + 30));
        Bitmap erased = view.getBitmap().copy(Bitmap.Config.ARGB_8888, false);

        // Undo and redo must give back exactly the before and after bitmaps, so the whole stroke
        // is one history step.
        eraser.findViewById(R.id.undo).performClick();
        assertTrue(view.getBitmap().sameAs(original));
        eraser.findViewById(R.id.redo).performClick();
        assertTrue(view.getBitmap().sameAs(erased));

        // Repair along the same line paints the original pixels back where the eraser cleared
        // them.
        eraser.findViewById(R.id.repair).performClick();
        gesture(view, 0, y + 100, w, y + 100);
        assertEquals(original.getPixel(x, y), view.getBitmap().getPixel(x, y));

        // a wider brush and no offset
        eraser.findViewById(R.id.eraser).performClick();
        slide(EraseImage.seek_brush, 1);
        slide(EraseImage.seek_offset, 0);
        gesture(view, 0, y, w, y);
        // At full brush size the same 30 px point is now cleared.
        assertEquals(0, Color.alpha(view.getBitmap().getPixel(x, y + 30)));

        View backdrop = eraser.findViewById(R.id.main_layout);
        // The corner pixel comes from a fresh drawing; two bg_color taps must bring back the first
        // colour.
        int dark = draw(backdrop).getPixel(1, 1);
        eraser.findViewById(R.id.bg_color).performClick();
        assertNotEquals(dark, draw(backdrop).getPixel(1, 1));
        eraser.findViewById(R.id.bg_color).performClick();
        assertEquals(dark, draw(backdrop).getPixel(1, 1));
    }

    @Test
    public void autoEraseClearsTheTouchedColourWithinTheThresholdAndZoomOnlyMagnifies() throws Exception {
        EraseImage eraser = eraser(editorWithPhoto());
        DrawingView.EraseView view = eraser.eraseView;
        Bitmap original = view.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        eraser.findViewById(R.id.auto_eraser).performClick();
        assertEquals(View.VISIBLE, eraser.findViewById(R.id.threshold_layout).getVisibility());
        // At full threshold, the expected rule below is a difference of at most 50 in each of red,
        // green and blue.
        slide(EraseImage.seek_threshold, 1);
        slide(EraseImage.seek_offset, 0);
        int[] p = solid(original);
        int touched = original.getPixel(p[0], p[1]);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        int cleared = 0, kept = 0;
        int[] before = pixels(original), after = pixels(view.getBitmap());
        for (int i = 0; i < before.length; i++) {
            int c = before[i];
            boolean near = Math.abs(Color.red(c) - Color.red(touched)) <= 50
                    && Math.abs(Color.green(c) - Color.green(touched)) <= 50
                    && Math.abs(Color.blue(c) - Color.blue(touched)) <= 50;
            assertEquals(near ? Color.TRANSPARENT : c, after[i]);
            // Pixels already 0 count as neither; over 100 of each keeps the check from passing on
            // a one-colour or empty photo.
            cleared += near && c != 0 ? 1 : 0;
            kept += near ? 0 : 1;
        }
        assertTrue(cleared > 100 && kept > 100);
        eraser.findViewById(R.id.undo).performClick();
        assertTrue(view.getBitmap().sameAs(original));

        Bitmap seen = draw(view);
        eraser.findViewById(R.id.zoom).performClick();
        // Fingers start 50 px apart at x 100 and 150 and end 200 px apart at x 50 and 250, an
        // outward pinch.
        gesture(view, 100, 100, 150, 100, 50, 100, 250, 100);
        assertTrue(view.getBitmap().sameAs(original));
        assertFalse(draw(view).sameAs(seen));
    }

    @Test
    public void doneReturnsTheTrimmedErasedPhotoAndTheEditorShowsItWithItsFilter() throws Exception {
        EditActivity editor = editorWithPhoto();
        // Filter2 is chosen before the eraser opens so the returned photo can be checked for it.
        editor.findViewById(R.id.effects).performClick();
        editor.findViewById(R.id.Filter2).performClick();
        EraseImage eraser = eraser(editor);
        DrawingView.EraseView view = eraser.eraseView;
        int w = view.getBitmap().getWidth(), h = view.getBitmap().getHeight();
        eraser.findViewById(R.id.eraser).performClick();
        slide(EraseImage.seek_brush, 1);
        // With the default 100 px offset the brush runs down column w / 2 from row 0 to row h.
        gesture(view, w / 2f, 100, w / 2f, h + 100);
        Bitmap erased = view.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        // The box starts empty and widens to each non-transparent pixel, index % w giving the
        // column and index / w the row.
        int left = w, top = h, right = 0, bottom = 0;
        int[] px = pixels(erased);
        for (int i = 0; i < px.length; i++) {
            if (px[i] != Color.TRANSPARENT) {
                left = Math.min(left, i % w);
                top = Math.min(top, i / w);
                right = Math.max(right, i % w);
                bottom = Math.max(bottom, i / w);
            }
        }

        eraser.findViewById(R.id.done_eraser).performClick();
        Launch.settle();
        assertEquals(3, shadowOf(eraser).getResultCode());
        String dir = shadowOf(eraser).getResultIntent().getStringExtra("erase_image");
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        // right - left is the opaque span minus one, hence the 1 px delta: columns 10 to 209 give
        // 199 for a 200 px file.
        assertEquals(right - left, saved.getWidth(), 1);
        assertEquals(bottom - top, saved.getHeight(), 1);
        assertTrue(saved.sameAs(Bitmap.createBitmap(erased, left, top, saved.getWidth(), saved.getHeight())));

        Launch.result(editor, eraser);
        Launch.settle();
        Bitmap photo = shown(editor.findViewById(R.id.top_image));
        assertEquals("the erased photo, not an earlier load of the same file", saved.getWidth() / (float) saved.getHeight(),
                photo.getWidth() / (float) photo.getHeight(), .02f);
        // The shown pixel differing from a plain rescale of the file shows the editor applied its
        // filter.
        Bitmap plain = Bitmap.createScaledBitmap(saved, photo.getWidth(), photo.getHeight(), true);
        int[] p = solid(plain);
        assertNotEquals(plain.getPixel(p[0], p[1]), photo.getPixel(p[0], p[1]));
        // The erased column is mapped into the shown image by subtracting left and scaling by
        // shown width over saved width.
        assertEquals(0, Color.alpha(photo.getPixel((int) ((w / 2f - left) * photo.getWidth() / saved.getWidth()),
                photo.getHeight() / 2)));
    }

    @Test
    public void aPhotoErasedToNothingIsIncompatibleAndBackAsksBeforeLeaving() throws Exception {
        EditActivity editor = editorWithPhoto();
        Bitmap photo = shown(editor.findViewById(R.id.top_image));
        EraseImage eraser = eraser(editor);
        DrawingView.EraseView view = eraser.eraseView;
        int w = view.getBitmap().getWidth(), h = view.getBitmap().getHeight();
        eraser.findViewById(R.id.eraser).performClick();
        slide(EraseImage.seek_brush, 1);
        // With the 100 px offset each stroke runs from 60 px above to 60 px below the bitmap,
        // every 80 px past the right edge.
        for (int x = 0; x <= w + 40; x += 80) {
            gesture(view, x, 40, x, h + 160);
        }
        // A new ARGB_8888 bitmap is all transparent, so every pixel must have been cleared.
        assertTrue(view.getBitmap().sameAs(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));

        eraser.findViewById(R.id.done_eraser).performClick();
        Launch.settle();
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertFalse(eraser.isFinishing());

        View prompt = eraser.findViewById(R.id.exit_layout);
        // Back shows the exit prompt rather than leaving; no only hides it again.
        eraser.onBackPressed();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        eraser.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        assertFalse(eraser.isFinishing());
        eraser.onBackPressed();
        eraser.findViewById(R.id.yes).performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        Launch.result(editor, eraser);
        Launch.settle();
        assertTrue(shown(editor.findViewById(R.id.top_image)).sameAs(photo));
    }

    @Test
    public void aDoneWhoseFileCannotBeOpenedLeavesTheEditorWithItsPhoto() throws Exception {
        EditActivity editor = editorWithPhoto();
        Bitmap photo = shown(editor.findViewById(R.id.top_image));
        EraseImage eraser = eraser(editor);
        // the app's private file for the result cannot be opened for writing
        File out = new File(Launch.app().getDir("NatureEditor", Context.MODE_PRIVATE), "temp_img.png");
        // delete succeeds only if opening the eraser already wrote the file; a directory then
        // takes its path.
        assertTrue(out.delete() && out.mkdir());

        eraser.findViewById(R.id.done_eraser).performClick();
        Launch.settle();
        assertTrue(eraser.isFinishing());
        Launch.result(editor, eraser);
        Launch.settle();
        assertTrue(shown(editor.findViewById(R.id.top_image)).sameAs(photo));
    }

    private static EditActivity editorWithPhoto() throws Exception {
        // addCutOut puts a 300 x 400 four-colour gallery photo, cut by a loop traced round its
        // middle, into the editor.
        EditActivity editor = Launch.background(0);
        Launch.addCutOut(editor);
        return editor;
    }

    /** Taps the editor's eraser: the photo opens in EraseImage. */
    private static EraseImage eraser(EditActivity editor) {
        ImageView top = editor.findViewById(R.id.top_image);
        // openAfterWork settles before taking the started activity, since the eraser starts only
        // after work the tap begins.
        EraseImage eraser = Launch.openAfterWork(editor.findViewById(R.id.eraser));
        assertEquals(shown(top).getWidth() / (float) shown(top).getHeight(),
                eraser.eraseView.getBitmap().getWidth() / (float) eraser.eraseView.getBitmap().getHeight(), .02f);
        return eraser;
    }
}
