package com.dalladex.natureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.natureeditor.Stickers.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The stickers-and-text screen as the single-frame editor's save opens it. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {

    private StickerTextActivity screen;

    @Test
    public void theEditHandleOpensThisScreensDialogAfterTheDualScreenWasOpen() throws IOException {
        Launch.serve();
        MainActivity home = Launch.home();
        home.binding.dualFrames.performClick();
        Activity dual = Launch.next();
        dual.onBackPressed();
        dual.findViewById(R.id.yes).performClick();
        home.binding.framesSingle.performClick();
        CategorySelection frames = (CategorySelection) Launch.next();
        Launch.settle();
        AppStart.tapFrame(frames, 0, 0);
        Activity portrait = Launch.next();
        Launch.settle();
        portrait.findViewById(R.id.addimage_button).performClick();
        portrait.findViewById(R.id.gallery).performClick();
        Launch.pickFromGallery(portrait, Launch.photo(300, 400));
        Launch.settle();
        portrait.findViewById(R.id.done).performClick();
        Launch.settle();
        portrait.findViewById(R.id.save_button).performClick();
        Launch.settle();
        screen = (StickerTextActivity) Launch.next();
        Launch.settle();
        click(R.id.addtext_button);
        lastText().findViewWithTag("iv_edit").performClick();
        assertSame(screen.dialogWindow, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewTextShowsItsTextAndAlignmentLightsTheButtonPressed() throws IOException {
        Launch.serve();
        open(Launch.home());
        click(R.id.addtext_button);
        StickerTextView first = lastText();
        click(R.id.font_alligment);
        click(R.id.leftAlign);
        assertEquals(Gravity.LEFT, ((TextView) first.getChildAt(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.addtext_button);
        click(R.id.addtext_button);
        StickerTextView second = lastText();
        assertEquals(24, second.getTextSize(), 0);
        assertTrue(((TextView) second.getChildAt(0)).getTextSize() > 0);
        assertFalse(lit(R.id.leftAlign));

        // The second text is moved off the first, then the first is selected again.
        drag(second, 0, 0, 0, 160);
        drag(first, 0, -100, 0, 0);
        assertTrue(lit(R.id.leftAlign));
        assertFalse(lit(R.id.right_align));
    }

    /** Home → Frames → mountain → its first frame → a photo from the gallery → save. */
    private void open(MainActivity home) throws IOException {
        home.binding.framesSingle.performClick();
        CategorySelection frames = (CategorySelection) Launch.next();
        Launch.settle();
        AppStart.tapFrame(frames, 1, 0);
        Activity single = Launch.next();
        Launch.settle();
        single.findViewById(R.id.addimage_button).performClick();
        CropActivity crop = (CropActivity) Launch.next();
        crop.findViewById(R.id.gallery).performClick();
        Launch.pickFromGallery(crop, Launch.photo(300, 400));
        Launch.settle();
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        Launch.result(single, crop);
        Launch.settle();
        single.findViewById(R.id.save_button).performClick();
        Launch.settle();
        screen = (StickerTextActivity) Launch.next();
        Launch.settle();
    }

    private boolean lit(int id) {
        return new PorterDuffColorFilter(screen.getResources().getColor(R.color.selected_text_color),
                PorterDuff.Mode.SRC_ATOP).equals(((ImageView) view(id)).getColorFilter());
    }

    /** A finger put down at the view's centre moved by (x, y), then moved by (dx, dy) and lifted. */
    private void drag(View view, float x, float y, float dx, float dy) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        x += xy[0] + view.getWidth() / 2f;
        y += xy[1] + view.getHeight() / 2f;
        Launch.touch(screen, MotionEvent.ACTION_DOWN, x, y);
        Launch.touch(screen, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        Launch.touch(screen, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private StickerTextView lastText() {
        ViewGroup picture = (ViewGroup) view(R.id.rootLayout);
        return (StickerTextView) picture.getChildAt(picture.getChildCount() - 1);
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
