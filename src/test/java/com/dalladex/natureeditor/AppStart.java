/*
 * Drives the app end to end through one chain of screens, where each step works on the activity
 * that the step before returned, so the steps cannot be reordered. The chain runs the single-frame
 * route (frame editor, crop, sticker and text, share), then the background route (crop, cut-out
 * trace, back into the editor, eraser), and last the portrait editor and the dual frames list. The
 * test asserts nothing itself; any failure comes from a call along the way throwing.
 */
package com.dalladex.natureeditor;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric with native
 * graphics, lets the splash's time pass, then opens each screen from the home screen the way a user
 * does, saving a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Launch.serve();
        Activity splash = Launch.launcher();
        Launch.screenshot(splash, "splash");
        // Advances the main looper's clock by four seconds, so the splash's pending work has run
        // before the next activity is taken.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        MainActivity home = Launch.next();
        Launch.screenshot(home, "home");

        CategorySelection frames = Launch.open(home.binding.framesSingle);
        Launch.screenshot(frames, "frames");
        Activity single = Launch.open(Launch.thumbnail(frames, 1, 0));
        Launch.screenshot(single, "single-frame-editor");

        CropActivity crop = Launch.addImage(single);
        Launch.screenshot(crop, "crop");
        // A tall 300 by 400 picture is handed to the crop screen as the gallery's answer.
        Launch.gallery(crop, Launch.photo(300, 400));
        Launch.screenshot(crop, "crop-picked");
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        // Robolectric does not route activity results by itself, so the crop screen's result is
        // handed back to the frame editor here.
        Launch.result(single, crop);
        Launch.settle();
        Launch.screenshot(single, "single-frame-photo");

        Activity stickers = Launch.openAfterWork(single.findViewById(R.id.save_button));
        Launch.screenshot(stickers, "stickers-and-text");
        stickers.findViewById(R.id.sticker).performClick();
        stickers.findViewById(R.id.addtext_button).performClick();
        Launch.settle();
        Launch.screenshot(stickers, "stickers-and-text-tools");
        Activity share = Launch.openAfterWork(stickers.findViewById(R.id.save));
        Launch.screenshot(share, "share");

        CategorySelection backgrounds = Launch.open(home.binding.bgFrames);
        Launch.screenshot(backgrounds, "backgrounds");
        Activity background = Launch.open(Launch.thumbnail(backgrounds, 0, 0));
        Launch.screenshot(background, "background-editor");
        CropActivity cropBackground = Launch.addImage(background);
        Launch.gallery(cropBackground, Launch.photo(300, 400));
        // On this route, Done leads on to the cut-out screen, a CropView, instead of returning to
        // the editor.
        CropView cutOut = Launch.openAfterWork(cropBackground.findViewById(R.id.done));
        Launch.screenshot(cutOut, "cut-out");
        // The trace is drawn on the view that the cut-out screen put into crop_it.
        Launch.trace(((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0));
        cutOut.findViewById(R.id.done).performClick();
        Launch.settle();
        Launch.screenshot(cutOut, "cut-out-done");
        cutOut.findViewById(R.id.use_image).performClick();
        Launch.settle();
        // Results travel back one hop at a time, cut-out into crop and then crop into the
        // background editor, in that order.
        Launch.result(cropBackground, cutOut);
        Launch.settle();
        Launch.result(background, cropBackground);
        Launch.settle();
        Launch.screenshot(background, "background-photo");
        Activity eraser = Launch.openAfterWork(background.findViewById(R.id.eraser));
        Launch.screenshot(eraser, "eraser");
        eraser.findViewById(R.id.done_eraser).performClick();
        Launch.settle();
        Launch.result(background, eraser);
        Launch.settle();
        Launch.screenshot(background, "background-erased");

        Activity portrait = Launch.editor(home.binding.framesSingle, 0, 0);
        Launch.screenshot(portrait, "portrait-editor");

        Activity dual = Launch.open(home.binding.dualFrames);
        Launch.screenshot(dual, "dual-frames");
    }
}
