/*
 * Tests the stickers-and-text screen reached by saving in the single-frame editor. open() walks
 * home, Frames, the first mountain frame and a gallery photo, then presses save and waits for the
 * screen. Sticker, text and alignment checks shared with the dual-frame screen are delegated to
 * DualFramesTest helpers. The remaining tests cover the watermark and its reward ad, saving to a
 * content URI and on to sharing, a write that fails, taps that hide handles, and the exit prompt.
 */
package com.dalladex.natureeditor;

import static com.dalladex.natureeditor.Launch.box;
import static com.dalladex.natureeditor.Launch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.natureeditor.Stickers.StickerTextView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The stickers-and-text screen as the single-frame editor's save opens it. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {

    private StickerTextActivity screen;

    @Test
    public void theEditedPictureShowsFittedWithTheWatermark() throws IOException {
        open();
        Bitmap edited = BitmapFactory.decodeFile(
                new File(screen.getIntent().getStringExtra("imageToShare-uri"), "temp_img.png").getPath());
        ImageView image = screen.findViewById(R.id.imageView);
        assertTrue(Launch.shown(image).sameAs(edited));
        float density = screen.getResources().getDisplayMetrics().density;
        View picture = screen.findViewById(R.id.rootLayout);
        // The picture is scaled by the smaller of two ratios, the root width over the image width
        // and the root height less 115 dp over the image height, then truncated to whole pixels;
        // the container takes the image's width.
        float scale = Math.min(picture.getRootView().getWidth() / (float) edited.getWidth(),
                (picture.getRootView().getHeight() - 115 * density) / edited.getHeight());
        assertEquals((int) (edited.getWidth() * scale), image.getWidth());
        assertEquals((int) (edited.getHeight() * scale), image.getHeight());
        assertEquals(image.getWidth(), picture.getWidth());
        TextView watermark = screen.findViewById(R.id.watermark_text);
        // The watermark sits inside the picture container and starts as the app's name.
        assertSame(picture, watermark.getParent());
        assertEquals(screen.getString(R.string.app_name), watermark.getText().toString());
        assertEquals(View.VISIBLE, watermark.getVisibility());
    }

    @Test
    public void stickersAreAddedUpToTenMovedTurnedAndDeleted() throws IOException {
        open();
        click(screen, R.id.sticker);
        DualFramesTest.stickers(screen, R.id.rootLayout);
    }

    @Test
    public void eachTextIsNewAndIsEditedByDoubleTapOrItsHandle() throws IOException {
        open();
        click(screen, R.id.addtext_button);
        StickerTextView text = Launch.lastText(screen, R.id.rootLayout);
        // The edit handle opens the text dialog; confirming with no text is refused with a toast,
        // and cancel closes the dialog.
        text.findViewWithTag("iv_edit").performClick();
        DialogView_Window dialog = (DialogView_Window) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Please write something to save text!!", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.cancel_dialog).performClick();
        assertFalse(dialog.isShowing());
        Launch.editText(text, "Hello");
        assertEquals("Hello", text.getText());
        DualFramesTest.textTools(screen, (TextView) text.getChildAt(0));
    }

    @Test
    public void theDeleteHandleRemovesTheTextWhenTheFingerLifts() throws IOException {
        open();
        click(screen, R.id.addtext_button);
        Launch.settle();
        StickerTextView text = Launch.lastText(screen, R.id.rootLayout);
        View handle = text.findViewWithTag("iv_delete");
        // The handle acts on lift, not on press: after ACTION_DOWN the text is still attached,
        // after ACTION_UP it is gone and the text tools hide.
        Launch.press(handle, MotionEvent.ACTION_DOWN);
        assertSame(screen.findViewById(R.id.rootLayout), text.getParent());
        Launch.press(handle, MotionEvent.ACTION_UP);
        assertNull(text.getParent());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linear_modifytextButton).getVisibility());
    }

    @Test
    public void aRewardEarnedClearsTheWatermark() throws IOException {
        open();
        // A filled load hands the screen an ad that rewards the user when shown.
        screen.rewardedAd = new RewardedAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                listener.onUserEarnedReward(new RewardItem() {
                });
            }
        };
        click(screen, R.id.remove_water_mark);
        // The remove-watermark button first shows the ad offer; watch now then shows the ad, and
        // the reward empties the watermark text and hides the remove option.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_ad_Dialog).getVisibility());
        click(screen, R.id.but_watchnow);
        assertEquals("", ((TextView) screen.findViewById(R.id.watermark_text)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.remove_water_mark_lay).getVisibility());
    }

    @Test
    public void withNoAdTheWatermarkStaysAndTheSavedPictureIsShared() throws IOException {
        open();
        click(screen, R.id.sticker);
        Launch.tapTray(screen, 0);
        click(screen, R.id.addtext_button);
        Launch.editText(Launch.lastText(screen, R.id.rootLayout), "Hello");
        // A sticker and a text recoloured by color6 are added so the saved picture can be searched
        // for both colours.
        click(screen, R.id.changeColor);
        click(screen, R.id.color6);

        click(screen, R.id.remove_water_mark);
        // Watch later only hides the offer; watch now with no ad loaded shows a toast and keeps
        // the app-name watermark.
        click(screen, R.id.but_watchlater);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rel_ad_Dialog).getVisibility());
        click(screen, R.id.remove_water_mark);
        click(screen, R.id.but_watchnow);
        assertEquals("There is no ad,please try later", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.app_name),
                ((TextView) screen.findViewById(R.id.watermark_text)).getText().toString());

        // The returned stream collects the bytes the save writes, which the test decodes further
        // down.
        ByteArrayOutputStream saved = Launch.picture(1);
        click(screen, R.id.save);
        // Saving runs in the background, so the test settles until an activity start is queued,
        // then expects the share screen with the saved picture's content URI.
        Launch.settleUntil(() -> shadowOf(Launch.app()).peekNextStartedActivity() != null);
        Intent intent = Launch.nextIntent();
        assertEquals(ShareImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("content://media/external/images/media/1", intent.getStringExtra("imageToShare-uri"));
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(screen.findViewById(R.id.rootLayout).getWidth(), picture.getWidth());
        // Index 2 of box is read as at least 0 where a colour is found and -1 where it is not, so
        // the picture must hold the sticker's colour and the text's magenta but no handle colour.
        assertTrue(box(picture, DualFramesTest.STICKER)[2] >= 0);
        assertTrue(box(picture, Color.MAGENTA)[2] >= 0);
        assertEquals(-1, box(picture, DualFramesTest.HANDLE)[2]);
        ShareImage share = Launch.start(intent);
        // The share screen's bitmap must equal the picture decoded from the bytes just written.
        assertTrue(share.sharedBitmap.sameAs(picture));
    }

    @Test
    public void aSaveThatCannotBeWrittenSharesNothingAndTheAppGoesOn() throws IOException {
        open();
        Launch.storageFull(1);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        // an exception no code catches ends the app, as on the device
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            click(screen, R.id.save);
            Launch.settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(device);
        }
        assertEquals(new ArrayList<>(), crashes);
        assertNull(Launch.nextIntent());
        // A failed save must not crash, must not start the share screen and must not leave the
        // save button lit.
        assertFalse(DualFramesTest.lit(screen, R.id.save));
    }

    @Test
    public void aTapOnThePictureHidesHandlesAndPanelsAndBackAsksBeforeLeaving() throws IOException {
        open();
        click(screen, R.id.sticker);
        Launch.tapTray(screen, 0);
        ViewGroup picture = screen.findViewById(R.id.rootLayout);
        View sticker = picture.getChildAt(picture.getChildCount() - 1);
        // A small drag at the picture's corner acts as a tap on the empty picture: it hides the
        // sticker's handles and the sticker tray, and later the text's delete handle and the text
        // tools.
        Launch.drag(picture, 2, 2, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, box(sticker, DualFramesTest.HANDLE)[2]);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.sticker_lay_scroll).getVisibility());
        click(screen, R.id.addtext_button);
        View handle = Launch.lastText(screen, R.id.rootLayout).findViewWithTag("iv_delete");
        assertEquals(View.VISIBLE, handle.getVisibility());
        Launch.drag(picture, 2, 2, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, handle.getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linear_modifytextButton).getVisibility());

        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.exit_layout).getVisibility());
        // A second back while the prompt shows closes it; a third back reopens it, and yes
        // finishes the screen.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.exit_layout).getVisibility());
        screen.onBackPressed();
        click(screen, R.id.yes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewTextShowsItsTextAndAlignmentLightsTheButtonPressed() throws IOException {
        open();
        DualFramesTest.newTextAndAlignment(screen, R.id.addtext_button, R.id.rootLayout);
    }

    @Test
    public void theEditHandleOpensThisScreensDialogAfterTheDualScreenWasOpen() throws IOException {
        Launch.serve();
        MainActivity home = Launch.home();
        home.binding.dualFrames.performClick();
        // Opening and leaving the dual-frame screen first checks that the edit handle still opens
        // the dialog this screen owns, held in its dialogWindow field.
        Activity dual = Launch.next();
        dual.onBackPressed();
        dual.findViewById(R.id.yes).performClick();
        // The portrait editor sets no screen of its own before it opens this one.
        Activity portrait = Launch.editor(home.binding.framesSingle, 0, 0);
        portrait.findViewById(R.id.addimage_button).performClick();
        Launch.gallery(portrait, Launch.photo(300, 400));
        portrait.findViewById(R.id.done).performClick();
        Launch.settle();
        screen = Launch.openAfterWork(portrait.findViewById(R.id.save_button));
        click(screen, R.id.addtext_button);
        Launch.lastText(screen, R.id.rootLayout).findViewWithTag("iv_edit").performClick();
        assertSame(screen.dialogWindow, ShadowDialog.getLatestDialog());
    }

    /** Home → Frames → mountain → its first frame → a photo from the gallery → save. */
    private void open() throws IOException {
        Launch.serve();
        Activity single = Launch.editor(Launch.home().binding.framesSingle, 1, 0);
        Launch.addPhoto(single, Launch.photo(300, 400));
        screen = Launch.openAfterWork(single.findViewById(R.id.save_button));
    }
}
