/*
 * Drives the dual-frames screen through its buttons. It picks a photo for each side through the
 * crop screen, chooses among ten frames, and moves, scales and turns a photo by touch. It also
 * covers flip, swap and filters, stickers and texts, preview, saving to the share screen, and
 * back. openDualFrames opens a fresh screen from home before each test. The package-visible
 * helpers stickers, textTools, newTextAndAlignment, lit, mid and count take the screen and canvas
 * as arguments, so tests of other screens can call them too.
 */
package com.dalladex.natureeditor;

import static com.dalladex.natureeditor.Launch.box;
import static com.dalladex.natureeditor.Launch.drag;
import static com.dalladex.natureeditor.Launch.editText;
import static com.dalladex.natureeditor.Launch.lastText;
import static com.dalladex.natureeditor.Launch.tapTray;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.natureeditor.Stickers.StickerTextView;
import com.dalladex.natureeditor.Stickers.StickerView1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/** The dual-frames screen as home's Dual frames tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class DualFramesTest {

    /**
     * The solid colour used as the second photo.
     */
    private static final int GRAY = Color.rgb(128, 128, 128);
    /**
     * The colour at the top-left of Launch.photo's picture.
     */
    private static final int PHOTO_RED = Color.rgb(200, 60, 40);
    /**
     * Launch.box looks for STICKER and HANDLE. STICKER is the first tray sticker's red and HANDLE
     * the blue of a selected sticker's turn handle. A box whose index 2 is -1 means the colour was
     * not found.
     */
    static final int STICKER = Color.rgb(242, 12, 12);
    static final int HANDLE = Color.rgb(30, 136, 229);
    /**
     * Set fresh before each test; aSecondVisitStartsWithoutTheTextOfTheFirst replaces dual with a
     * new screen from the same home.
     */
    private MainActivity home;
    private DualFramesActivity dual;

    @Before
    public void openDualFrames() {
        Launch.serve();
        home = Launch.home();
        dual = Launch.open(home.binding.dualFrames);
    }

    @Test
    public void aFrameChosenKeepsThePickedPhoto() throws IOException {
        // The left photo goes in first, so each frame change can be checked to keep it.
        addPhoto(R.id.add_left, Launch.photo(300, 400));
        Bitmap left = shown(R.id.left_image);
        click(R.id.dualframe_btn);
        assertEquals(View.VISIBLE, view(R.id.dualframescroll_parent).getVisibility());
        // Buttons dual_btn1 to dual_btn10 each set the frame to drawable double_frame_n. The left
        // bitmap stays the same object, and the right side stays empty.
        for (int n = 1; n <= 10; n++) {
            click(id("dual_btn" + n));
            assertTrue(shown(R.id.frame_image_frame1).sameAs(Launch.drawable("double_frame_" + n)));
            assertSame(left, shown(R.id.left_image));
            assertEquals(View.INVISIBLE, view(R.id.add_left).getVisibility());
            assertNull(((ImageView) view(R.id.right_image)).getDrawable());
        }
        click(R.id.back_frames);
        assertEquals(View.INVISIBLE, view(R.id.dualframescroll_parent).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_layout).getVisibility());
    }

    @Test
    public void photosArePickedForEachSide() throws IOException {
        // Change image opens the side choice, and cancel hides it again.
        click(R.id.changeimg_btn);
        assertEquals(View.VISIBLE, view(R.id.selectAddImageSelection).getVisibility());
        click(R.id.cancel01);
        assertEquals(View.INVISIBLE, view(R.id.selectAddImageSelection).getVisibility());

        addPhoto(R.id.add_left, Launch.photo(300, 400));
        assertEquals(PHOTO_RED, shown(R.id.left_image).getPixel(10, 10));
        assertEquals(View.INVISIBLE, view(R.id.add_left).getVisibility());
        click(R.id.changeimg_btn);
        // secondimage in the side choice fills the right side and leaves the left photo as it was.
        addPhoto(R.id.secondimage, solid(GRAY));
        assertEquals(GRAY, shown(R.id.right_image).getPixel(10, 10));
        assertEquals(View.INVISIBLE, view(R.id.add_right).getVisibility());
        assertEquals(PHOTO_RED, shown(R.id.left_image).getPixel(10, 10));
    }

    @Test
    public void aCropThatDoesNotDecodeIsRefusedAndTheEditorKeepsItsPhoto() throws IOException {
        addPhoto(R.id.add_left, Launch.photo(300, 400));
        Bitmap left = shown(R.id.left_image);
        click(R.id.changeimg_btn);
        // firstimage picks again for the left side, over the photo already there.
        click(R.id.firstimage);
        CropActivity crop = Launch.next();
        Launch.gallery(crop, solid(GRAY));
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        // the crop's file was cut short as it was written
        String dir = shadowOf(crop).getResultIntent().getStringExtra("imagesel_Uri");
        Files.write(new File(dir, "temp_img.png").toPath(), "no picture".getBytes());
        // The editor refuses the unreadable file with a toast, stays open and keeps the left
        // bitmap it had.
        Launch.result(dual, crop);
        Launch.settle();
        assertEquals("Incompatible Image", ShadowToast.getTextOfLatestToast());
        assertFalse(dual.isFinishing());
        assertSame(left, shown(R.id.left_image));
    }

    @Test
    public void aPhotoMovesScalesAndTurnsWithFingers() throws IOException {
        addPhoto(R.id.add_left, Launch.photo(300, 400));
        View photo = view(R.id.left_image);
        // at() gives the photo's window centre as elements 0 and 1, which is where a finger must
        // touch.
        float[] c = at(photo);
        // A one-finger drag of (30, 20) moves the photo by the same translation.
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] + 30, c[1] + 20);
        touch(MotionEvent.ACTION_UP, c[0] + 30, c[1] + 20);
        assertEquals(30, photo.getTranslationX(), 0.5);
        assertEquals(20, photo.getTranslationY(), 0.5);

        c = at(photo);
        // The second pointer's index, 1, goes into the action's pointer-index bits.
        int second = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, c[0] - 20, c[1]);
        // The fingers start 40 apart across the centre; spreading them to 80 apart doubles the
        // scale.
        touch(second, c[0] - 20, c[1], c[0] + 20, c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] - 40, c[1], c[0] + 40, c[1]);
        assertEquals(2, photo.getScaleX(), 0.01);
        // The same 80 gap turned from horizontal to vertical gives a rotation of 90 degrees.
        touch(MotionEvent.ACTION_MOVE, c[0], c[1] - 40, c[0], c[1] + 40);
        assertEquals(90, photo.getRotation(), 0.5);
        // An 800 gap would give 800 / 80 = 10 times, but the scale stops at 5 on both axes.
        touch(MotionEvent.ACTION_MOVE, c[0], c[1] - 400, c[0], c[1] + 400);
        assertEquals(5, photo.getScaleX(), 0.01);
        assertEquals(5, photo.getScaleY(), 0.01);
    }

    @Test
    public void flipSwapAndFiltersWorkOnASideThatHasAPhoto() throws IOException {
        // With no photos each tool gives a toast instead of acting.
        click(R.id.flip_btn);
        assertEquals("Add images to flip.", ShadowToast.getTextOfLatestToast());
        click(R.id.swap_btn);
        assertEquals("Add images to Swap.", ShadowToast.getTextOfLatestToast());
        click(R.id.filter_btn);
        assertEquals("Add images to apply effects.", ShadowToast.getTextOfLatestToast());

        addPhoto(R.id.add_left, Launch.photo(300, 400));
        // With only the left photo, swap and the right-side choices of flip and filter give
        // toasts.
        click(R.id.swap_btn);
        assertEquals("Add Right Image to Swap.", ShadowToast.getTextOfLatestToast());
        click(R.id.flip_btn);
        click(R.id.secondflip);
        assertEquals("Add 2nd image to apply flip", ShadowToast.getTextOfLatestToast());
        click(R.id.filter_btn);
        click(R.id.filter2ndimg);
        assertEquals("Add 2nd images to apply effects", ShadowToast.getTextOfLatestToast());

        click(R.id.flip_btn);
        // Flipping the left side mirrors it, so the red from near the left edge shows near the
        // right edge.
        click(R.id.firstflip);
        Bitmap flipped = shown(R.id.left_image);
        assertEquals(PHOTO_RED, flipped.getPixel(flipped.getWidth() - 10, 10));

        addPhoto(R.id.add_right, solid(GRAY));
        Bitmap right = shown(R.id.right_image);
        // Swap exchanges the bitmap objects themselves, as the assertSame checks show.
        click(R.id.swap_btn);
        assertSame(right, shown(R.id.left_image));
        assertSame(flipped, shown(R.id.right_image));

        click(R.id.filter_btn);
        click(R.id.filtert1stimg);
        assertEquals(View.VISIBLE, view(R.id.filterScrollView).getVisibility());
        // Filters 1 to 20 are applied to the left side, now gray. More than ten different colours
        // at (10, 10) show that they differ, and the right side is never touched. Filter1 gives
        // the plain gray back.
        Set<Integer> looks = new HashSet<>();
        for (int n = 1; n <= 20; n++) {
            click(id("Filter" + n));
            looks.add(shown(R.id.left_image).getPixel(10, 10));
            assertSame(flipped, shown(R.id.right_image));
        }
        assertTrue(looks.size() > 10);
        click(id("Filter1"));
        assertEquals(GRAY, shown(R.id.left_image).getPixel(10, 10));
    }

    @Test
    public void stickersAreAddedUpToTenMovedTurnedAndDeleted() {
        click(R.id.sticker_btn);
        stickers(dual, R.id.rootLayout_parent);
    }

    /**
     * With the tray open: ten stickers at most; one dragged, the one below selected by a tap, then
     * turned and grown by its handle and deleted by its other handle, which frees a place.
     */
    static void stickers(Activity screen, int canvasId) {
        // The tray holds 87 stickers. Eleven taps on the first one add ten, and the eleventh is
        // refused with a toast.
        RecyclerView tray = screen.findViewById(R.id.sticker_scroll);
        assertEquals(87, tray.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            tapTray(screen, 0);
        }
        assertEquals("remove some stickers to add more stickers", ShadowToast.getTextOfLatestToast());
        ViewGroup canvas = screen.findViewById(canvasId);
        assertEquals(10, count(canvas, StickerView1.class));

        // The last child is the newest sticker, drawn on top.
        StickerView1 top = (StickerView1) canvas.getChildAt(canvas.getChildCount() - 1);
        // box gives the sticker's red bounds as left, top, right, bottom.
        int[] box = box(top, STICKER);
        float cx = mid(box, 0), cy = mid(box, 1);
        // up is minus the sticker's height, so the drag lifts it by its own height, clear of the
        // stickers under it.
        int up = box[1] - box[3];
        drag(canvas, cx, cy, 0, up);
        int[] moved = box(top, STICKER);
        assertEquals(box[0], moved[0]);
        assertEquals(box[1] + up, moved[1]);

        // A tap in place, on the spot the top sticker left, selects a sticker still there and
        // moves it to the top of the canvas; the moved one loses its handle.
        drag(canvas, cx, cy, 0, 0);
        StickerView1 selected = (StickerView1) canvas.getChildAt(canvas.getChildCount() - 1);
        assertNotSame(top, selected);
        assertEquals(-1, box(top, HANDLE)[2]);
        // The blue handle turns it a quarter round its centre and doubles it.
        int[] handle = box(selected, HANDLE);
        // The handle's offset (dx, dy) from the centre is turned a quarter clockwise to (-dy, dx),
        // then doubled. For example, a handle 10 right and 10 below the centre is dragged to 20
        // left and 20 below.
        float hx = mid(handle, 0), hy = mid(handle, 1), x = cx - 2 * (hy - cy), y = cy + 2 * (hx - cx);
        drag(canvas, hx, hy, x - hx, y - hy);
        handle = box(selected, HANDLE);
        assertEquals(x, mid(handle, 0), 2);
        assertEquals(y, mid(handle, 1), 2);
        int[] grown = box(selected, STICKER);
        // The red bounds become twice as wide as before, within 3 px.
        assertEquals(2 * (box[2] - box[0]), grown[2] - grown[0], 3);
        // Color.RED marks the delete handle. Tapping it removes the sticker, which frees a place
        // for one more from the tray.
        int[] delete = box(selected, Color.RED);
        drag(canvas, mid(delete, 0), mid(delete, 1), 0, 0);
        assertNull(selected.getParent());
        assertEquals(9, count(canvas, StickerView1.class));
        tapTray(screen, 1);
        assertEquals(10, count(canvas, StickerView1.class));
    }

    /**
     * The centre of a left, top, right, bottom box, along axis 0 for x or axis 1 for y.
     */
    static float mid(int[] box, int axis) {
        return (box[axis] + box[axis + 2]) / 2f;
    }

    @Test
    public void aTextIsAddedEditedAndStyled() {
        click(R.id.addtext);
        StickerTextView text = lastText(dual, R.id.rootLayout_parent);
        assertEquals("Double tap to Edit", text.getText());
        // An empty text is refused with a toast and the dialog stays open; a real text closes it
        // and shows in the sticker's first child.
        editText(text, "");
        assertEquals("Please write something to save text!!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        editText(text, "Hello");
        assertEquals("Hello", ((TextView) text.getChildAt(0)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        textTools(dual, (TextView) text.getChildAt(0));
    }

    /** Each of the 31 fonts and 19 colours, the alignments, bold, underline, size and shadow. */
    static void textTools(Activity screen, TextView shown) {
        Launch.click(screen, R.id.font_changing);
        Set<Typeface> faces = new HashSet<>();
        // Buttons btn1 to btn34, skipping 11, 16 and 20, leave 34 - 3 = 31 buttons, each giving a
        // distinct typeface.
        for (int n = 1; n <= 34; n++) {
            if (n != 11 && n != 16 && n != 20) {
                Launch.click(screen, screen.getResources().getIdentifier("btn" + n, "id", screen.getPackageName()));
                faces.add(shown.getTypeface());
            }
        }
        assertEquals(31, faces.size());
        Launch.click(screen, R.id.changeColor);
        // The swatches are the children of color_test's first child; clicking each one gives 19
        // distinct text colours.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.color_test)).getChildAt(0);
        Set<Integer> colors = new HashSet<>();
        for (int i = 0; i < swatches.getChildCount(); i++) {
            swatches.getChildAt(i).performClick();
            colors.add(shown.getCurrentTextColor());
        }
        assertEquals(19, colors.size());

        Launch.click(screen, R.id.font_alligment);
        Launch.click(screen, R.id.right_align);
        // Only the horizontal bits of the gravity are compared.
        assertEquals(Gravity.RIGHT, shown.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Launch.click(screen, R.id.center_align);
        assertEquals(Gravity.CENTER_HORIZONTAL, shown.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Launch.click(screen, R.id.bold);
        // Bold may come either as fake-bold paint or as a bold typeface.
        assertTrue(shown.getPaint().isFakeBoldText() || shown.getTypeface().isBold());
        Launch.click(screen, R.id.underline);
        assertTrue((shown.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Underline toggles, so a second click clears the flag.
        Launch.click(screen, R.id.underline);
        assertEquals(0, shown.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        Launch.click(screen, R.id.seek_opacityId);
        ((SeekBar) screen.findViewById(R.id.textOpacoty_seek)).setProgress(40);
        // Progress 40 on the size seek bar is taken as 40 sp, so the pixel size is 40 times the
        // scaled density.
        assertEquals(40 * screen.getResources().getDisplayMetrics().scaledDensity, shown.getTextSize(), 0.01);
        Launch.click(screen, R.id.shadow_btnID);
        Launch.click(screen, R.id.shadow_color2);
        ((SeekBar) screen.findViewById(R.id.seek_shadowColor)).setProgress(8);
        // shadow_color2 gives the colour #045392, and the seek bar's 8 becomes the shadow radius.
        assertEquals(Color.parseColor("#045392"), shown.getShadowColor());
        assertEquals(8, shown.getShadowRadius(), 0);
    }

    @Test
    public void holdingPreviewHidesPanelsAndHandles() {
        click(R.id.sticker_btn);
        tapTray(dual, 0);
        ViewGroup canvas = (ViewGroup) view(R.id.rootLayout_parent);
        View sticker = canvas.getChildAt(canvas.getChildCount() - 1);
        // The new sticker is selected, so its blue handle shows.
        assertTrue(box(sticker, HANDLE)[2] >= 0);
        float[] preview = at(view(R.id.previewIcon));
        // Holding preview hides the tray, the buttons and the handles; lifting the finger brings
        // the tray back.
        touch(MotionEvent.ACTION_DOWN, preview[0], preview[1]);
        assertEquals(View.INVISIBLE, view(R.id.sticker_lay_scroll).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.button_layout).getVisibility());
        assertEquals(-1, box(sticker, HANDLE)[2]);
        touch(MotionEvent.ACTION_UP, preview[0], preview[1]);
        assertEquals(View.VISIBLE, view(R.id.sticker_lay_scroll).getVisibility());
    }

    @Test
    public void savingTheCompositionOpensTheShareScreenWithIt() throws IOException {
        // Saving is refused until both sides have a photo.
        click(R.id.done_btn);
        assertEquals("Please add two images to save", ShadowToast.getTextOfLatestToast());
        click(R.id.dualframe_btn);
        click(R.id.dual_btn3);
        addPhoto(R.id.add_left, Launch.photo(300, 400));
        addPhoto(R.id.add_right, solid(GRAY));
        click(R.id.swap_btn);
        click(R.id.sticker_btn);
        tapTray(dual, 0);
        click(R.id.addtext);
        editText(lastText(dual, R.id.rootLayout_parent), "Hello");
        click(R.id.font_changing);
        click(R.id.btn9);
        click(R.id.changeColor);
        click(R.id.color6);
        // saved receives the picture's bytes once Done has written them.
        ByteArrayOutputStream saved = Launch.picture(1);
        click(R.id.done_btn);
        Launch.settle();

        Intent intent = Launch.nextIntent();
        assertEquals(ShareImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("content://media/external/images/media/1", intent.getStringExtra("imageToShare-uri"));
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        View canvas = view(R.id.rootLayout_parent);
        // The picture has the canvas's size. After the swap, gray lies on the left at a third of
        // the width and red on the right at three quarters. The sticker and the magenta text are
        // in it, but no handle.
        assertEquals(canvas.getWidth(), picture.getWidth());
        assertEquals(canvas.getHeight(), picture.getHeight());
        assertEquals(GRAY, picture.getPixel(picture.getWidth() / 3, picture.getHeight() / 5));
        assertEquals(PHOTO_RED, picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 5));
        assertTrue(box(picture, STICKER)[2] >= 0);
        assertTrue(box(picture, Color.MAGENTA)[2] >= 0);
        assertEquals(-1, box(picture, HANDLE)[2]);
        ShareImage share = Launch.start(intent);
        // The share screen holds the same picture that was saved.
        assertTrue(share.sharedBitmap.sameAs(picture));
    }

    @Test
    public void backClosesThePhotoChoiceThenAsksBeforeLeaving() {
        click(R.id.changeimg_btn);
        // The first Back only closes the open side choice, without asking; the next Back shows the
        // exit layout.
        dual.onBackPressed();
        assertEquals(View.INVISIBLE, view(R.id.selectAddImageSelection).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.exit_layout).getVisibility());
        dual.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.exit_layout).getVisibility());
        click(R.id.no);
        assertEquals(View.INVISIBLE, view(R.id.exit_layout).getVisibility());
        assertFalse(dual.isFinishing());
        dual.onBackPressed();
        click(R.id.yes);
        assertTrue(dual.isFinishing());
    }

    @Test
    public void aSecondVisitStartsWithoutTheTextOfTheFirst() {
        click(R.id.addtext);
        editText(lastText(dual, R.id.rootLayout_parent), "Hello");
        dual.onBackPressed();
        click(R.id.yes);
        Launch.destroy(dual);
        // A second screen from the same home has no text, so the opacity button gives a toast, and
        // a new text has the default wording.
        dual = Launch.open(home.binding.dualFrames);
        click(R.id.seek_opacityId);
        assertEquals("Please add Text", ShadowToast.getTextOfLatestToast());
        click(R.id.addtext);
        assertEquals("Double tap to Edit", lastText(dual, R.id.rootLayout_parent).getText());
    }

    @Test
    public void aNewTextShowsItsTextAndAlignmentLightsTheButtonPressed() {
        newTextAndAlignment(dual, R.id.addtext, R.id.rootLayout_parent);
    }

    /** Two texts from the text button: the second keeps its size; the first lights its alignment again. */
    static void newTextAndAlignment(Activity screen, int addText, int canvasId) {
        Launch.click(screen, addText);
        StickerTextView first = lastText(screen, canvasId);
        Launch.click(screen, R.id.font_alligment);
        // The first text gets left alignment, which lights leftAlign while it is selected.
        Launch.click(screen, R.id.leftAlign);
        assertEquals(Gravity.LEFT, ((TextView) first.getChildAt(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Launch.click(screen, addText);
        if (lastText(screen, canvasId) == first) {
            // The stickers-and-text screen's button closes its open text panel first.
            Launch.click(screen, addText);
        }
        StickerTextView second = lastText(screen, canvasId);
        // The new text's own size is 24, its TextView has a size, and leftAlign is unlit for it.
        assertEquals(24, second.getTextSize(), 0);
        assertTrue(((TextView) second.getChildAt(0)).getTextSize() > 0);
        assertFalse(lit(screen, R.id.leftAlign));

        // The second text is moved off the first, then the first is selected again.
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        drag(screen.findViewById(canvasId), x, y, 0, 160);
        drag(screen.findViewById(canvasId), x, y - 100, 0, 0);
        assertTrue(lit(screen, R.id.leftAlign));
        assertFalse(lit(screen, R.id.right_align));
    }

    static boolean lit(Activity screen, int id) {
        // Lit means the icon's colour filter equals a SRC_ATOP filter of the selected text colour,
        // so both colour and mode must match.
        return new PorterDuffColorFilter(screen.getResources().getColor(R.color.selected_text_color),
                PorterDuff.Mode.SRC_ATOP).equals(((ImageView) screen.findViewById(id)).getColorFilter());
    }

    /** The photo's window position: its centre, then the window offset of its parent's origin. */
    private static float[] at(View view) {
        // The translation is added because dragging a photo changes its translation, not its
        // layout position; the parent's origin also comes back as elements 2 and 3.
        int[] xy = new int[2];
        ((View) view.getParent()).getLocationInWindow(xy);
        return new float[] {xy[0] + view.getLeft() + view.getWidth() / 2f + view.getTranslationX(),
                xy[1] + view.getTop() + view.getHeight() / 2f + view.getTranslationY(), xy[0], xy[1]};
    }

    private void touch(int action, float... xy) {
        // Events go to the decor view, so they pass through the window as a real touch would.
        Launch.touch(dual.getWindow().getDecorView(), action, xy);
    }

    /**
     * Counts direct children only.
     */
    static int count(ViewGroup group, Class<?> type) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            n += type.isInstance(group.getChildAt(i)) ? 1 : 0;
        }
        return n;
    }

    /** Picks the photo in the device's gallery through the crop screen the button opens. */
    private void addPhoto(int button, Bitmap photo) throws IOException {
        click(button);
        CropActivity crop = Launch.next();
        // cat_type tells the crop screen that it was opened from frames.
        assertEquals("frames", crop.getIntent().getStringExtra("cat_type"));
        Launch.crop(dual, crop, photo);
    }

    private static Bitmap solid(int color) {
        // 300 x 400, like Launch.photo's portrait, in one colour so that any pixel can be
        // compared.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private Bitmap shown(int id) {
        return Launch.shown(view(id));
    }

    /**
     * Looks ids up by name, such as dual_btn3 or Filter7, for the loops over numbered buttons.
     */
    private int id(String name) {
        return dual.getResources().getIdentifier(name, "id", dual.getPackageName());
    }

    private View view(int id) {
        return dual.findViewById(id);
    }

    private void click(int id) {
        Launch.click(dual, id);
    }
}
