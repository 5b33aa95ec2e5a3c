/*
 * Drives the share screen end to end. stickers() walks from home through a frame and a cropped
 * gallery photo to the stickers-and-text screen, save() presses that screen's save, and started()
 * opens whichever activity the app queues next. Each test then clicks one share-screen control and
 * checks the intent sent, the toast shown or the wallpaper set, with uri() reading the saved
 * picture's address back from the share screen's own intent. The rating test reuses one stickers
 * screen across several saves, because the rating prompt depends on a preference that persists
 * between them.
 */
package com.dalladex.natureeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The share screen, reached as a user does: a photo in a frame saved from the stickers-and-text screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {

    @Test
    public void sharesThePicture() throws Exception {
        ShareImage share = save(stickers());
        share.binding.multiple.performClick();
        Intent chooser = Launch.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type, stream, subject and
        // text checks are made on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals(uri(share), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("Created by Nature Editor App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.dalladex.natureeditor",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendsToInstagramAndFacebookOnlyWhenInstalled() throws Exception {
        ShareImage share = save(stickers());
        // With neither package installed, both buttons must only toast; the null from nextIntent
        // shows that neither click started anything.
        share.binding.instagram.performClick();
        assertEquals("Instagram not installed,please try later.", ShadowToast.getTextOfLatestToast());
        share.binding.facebook.performClick();
        assertEquals("Facebook not installed, Please try later", ShadowToast.getTextOfLatestToast());
        assertNull(Launch.nextIntent());

        // Each package is registered with a different filter, a launcher entry for one and an
        // image send handler for the other; once both exist, the same two clicks send the picture
        // instead of toasting.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        Launch.install(new ComponentName("com.instagram.android", "com.instagram.mainactivity.MainActivity"), launcher);
        ComponentName facebook = new ComponentName("com.facebook.katana",
                "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
        Launch.install(facebook, new IntentFilter(Intent.ACTION_SEND, "image/*"));
        share.binding.instagram.performClick();
        Intent sent = Launch.nextIntent();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(uri(share), sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        share.binding.facebook.performClick();
        sent = Launch.nextIntent();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(facebook, sent.getComponent());
        assertEquals(uri(share), sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void setsThePictureAsWallpaper() throws Exception {
        ShareImage share = save(stickers());
        share.binding.wallpaper.performClick();
        // The shadow keeps the bitmap handed to the wallpaper manager, and the picture decoded
        // from the saved URI must match it pixel for pixel.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(Launch.app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(BitmapFactory.decodeStream(share.getContentResolver().openInputStream(uri(share))).sameAs(wallpaper));
        assertEquals("Image set into WallPaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForARatingUntilTheUserRates() throws Exception {
        Activity stickers = stickers();
        ShareImage share = save(stickers);
        assertTrue(share.rateUsDialog.isShowing());
        LottieAnimationView animation = share.rateUsDialog.findViewById(R.id.animation_view);
        // The animation's composition loads off the main thread, so the loop sleeps in real time
        // and drains the main looper until it arrives, failing after 500 rounds of 10 ms, about
        // five seconds.
        for (int i = 0; animation.getComposition() == null; i++) {
            assertTrue(i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Ten seconds of looper time lets the animation play through, so its current frame must
        // equal its last frame.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(animation.getMaxFrame(), animation.getFrame(), 0f);
        share.rateUsDialog.findViewById(R.id.suggestions).performClick();
        // The suggestions button sends a chooser whose inner intent targets one mail package with
        // fixed recipient and copy lists, and the click also closes the prompt.
        Intent mail = Launch.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"cc@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertFalse(share.rateUsDialog.isShowing());

        // Leaving and saving again opens a fresh share screen; closing the prompt without rating
        // must start nothing and leave the prompt to appear again on the next save.
        share.onBackPressed();
        share = save(stickers);
        assertTrue(share.rateUsDialog.isShowing());
        share.rateUsDialog.findViewById(R.id.close_view).performClick();
        assertFalse(share.rateUsDialog.isShowing());
        assertNull(Launch.nextIntent());

        share.onBackPressed();
        share = save(stickers);
        assertTrue(share.rateUsDialog.isShowing());
        share.rateUsDialog.findViewById(R.id.rate_now).performClick();
        assertFalse(share.rateUsDialog.isShowing());
        assertEquals(Uri.parse("market://details?id=com.dalladex.natureeditor"), Launch.nextIntent().getData());
        // Rating opens the store page and stores this preference value, after which the next share
        // screen leaves its prompt field null.
        assertEquals("IsFirstTimeclicked",
                Launch.app().getSharedPreferences("NatureEditor", 0).getString("isFirstTime", null));

        share.onBackPressed();
        assertNull(save(stickers).rateUsDialog);
    }

    private static Uri uri(ShareImage share) {
        return Uri.parse(share.getIntent().getStringExtra("imageToShare-uri"));
    }

    /** From home: a frame, a photo from the gallery cropped into it, saved on to the stickers-and-text screen. */
    private static Activity stickers() throws Exception {
        Launch.serve();
        Activity single = Launch.editor(Launch.home().binding.framesSingle, 1, 0);
        CropActivity crop = Launch.addImage(single);
        Launch.gallery(crop, Launch.photo(300, 400));
        crop.findViewById(R.id.done).performClick();
        // The crop finishes only after background work, so the loop settles until the crop
        // activity is finishing, allowing at most 40 rounds.
        for (int i = 0; !crop.isFinishing(); i++) {
            assertTrue(i < 40);
            Launch.settle();
        }
        Launch.result(single, crop);
        Launch.settle();
        single.findViewById(R.id.save_button).performClick();
        return started();
    }

    private static ShareImage save(Activity stickers) {
        stickers.findViewById(R.id.save).performClick();
        return started();
    }

    /** The activity the app starts once its background work is done. */
    private static <T extends Activity> T started() {
        Intent intent;
        // Saving starts the next screen only after background work, so this settles up to 40
        // times, treating a null intent as nothing started yet, and fails with a message if
        // nothing ever arrives.
        for (int i = 0; (intent = Launch.nextIntent()) == null; i++) {
            assertTrue("nothing was started", i < 40);
            Launch.settle();
        }
        return Launch.start(intent);
    }
}
