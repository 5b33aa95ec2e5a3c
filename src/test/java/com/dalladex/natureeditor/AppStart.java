package com.dalladex.natureeditor;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric with native
 * graphics, lets the splash's time pass, then opens each screen from the home screen the way a user
 * does, saving a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Launch.serve();
        Activity splash = Launch.launcher();
        Launch.screenshot(splash, "splash");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        MainActivity home = (MainActivity) Launch.next();
        Launch.screenshot(home, "home");

        home.binding.framesSingle.performClick();
        CategorySelection frames = (CategorySelection) Launch.next();
        Launch.settle();
        Launch.screenshot(frames, "frames");
        tapFrame(frames, 1, 0);
        Activity single = Launch.next();
        Launch.settle();
        Launch.screenshot(single, "single-frame-editor");

        single.findViewById(R.id.addimage_button).performClick();
        CropActivity crop = (CropActivity) Launch.next();
        Launch.screenshot(crop, "crop");
        crop.findViewById(R.id.gallery).performClick();
        Launch.pickFromGallery(crop, Launch.photo(300, 400));
        Launch.settle();
        Launch.screenshot(crop, "crop-picked");
        crop.findViewById(R.id.done).performClick();
        Launch.settle();
        Launch.result(single, crop);
        Launch.settle();
        Launch.screenshot(single, "single-frame-photo");

        single.findViewById(R.id.save_button).performClick();
        Launch.settle();
        Activity stickers = Launch.next();
        Launch.settle();
        Launch.screenshot(stickers, "stickers-and-text");
        stickers.findViewById(R.id.sticker).performClick();
        stickers.findViewById(R.id.addtext_button).performClick();
        Launch.settle();
        Launch.screenshot(stickers, "stickers-and-text-tools");
        stickers.findViewById(R.id.save).performClick();
        Launch.settle();
        Activity share = Launch.next();
        Launch.settle();
        Launch.screenshot(share, "share");

        home.binding.bgFrames.performClick();
        CategorySelection backgrounds = (CategorySelection) Launch.next();
        Launch.settle();
        Launch.screenshot(backgrounds, "backgrounds");
        tapFrame(backgrounds, 0, 0);
        Activity background = Launch.next();
        Launch.settle();
        Launch.screenshot(background, "background-editor");
        background.findViewById(R.id.addimage_button).performClick();
        CropActivity cropBackground = (CropActivity) Launch.next();
        cropBackground.findViewById(R.id.gallery).performClick();
        Launch.pickFromGallery(cropBackground, Launch.photo(300, 400));
        Launch.settle();
        cropBackground.findViewById(R.id.done).performClick();
        Launch.settle();
        CropView cutOut = (CropView) Launch.next();
        Launch.settle();
        Launch.screenshot(cutOut, "cut-out");
        trace(((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0));
        cutOut.findViewById(R.id.done).performClick();
        Launch.settle();
        Launch.screenshot(cutOut, "cut-out-done");
        cutOut.findViewById(R.id.use_image).performClick();
        Launch.settle();
        Launch.result(cropBackground, cutOut);
        Launch.settle();
        Launch.result(background, cropBackground);
        Launch.settle();
        Launch.screenshot(background, "background-photo");
        background.findViewById(R.id.eraser).performClick();
        Launch.settle();
        Activity eraser = Launch.next();
        Launch.settle();
        Launch.screenshot(eraser, "eraser");
        eraser.findViewById(R.id.done_eraser).performClick();
        Launch.settle();
        Launch.result(background, eraser);
        Launch.settle();
        Launch.screenshot(background, "background-erased");

        home.binding.framesSingle.performClick();
        CategorySelection portraits = (CategorySelection) Launch.next();
        Launch.settle();
        tapFrame(portraits, 0, 0);
        Activity portrait = Launch.next();
        Launch.settle();
        Launch.screenshot(portrait, "portrait-editor");

        home.binding.dualFrames.performClick();
        Activity dual = Launch.next();
        Launch.settle();
        Launch.screenshot(dual, "dual-frames");
    }

    /** Draws a closed loop round the middle of the view, as a finger does. */
    static void trace(View view) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, r = Math.min(cx, cy) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 40; i++) {
            double angle = 2 * Math.PI * i / 40;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 40 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, action,
                    cx + r * (float) Math.cos(angle), cy + r * (float) Math.sin(angle), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Shows the category tab and taps the picture of the frame at the position. */
    static void tapFrame(CategorySelection categories, int tab, int position) {
        categories.binding.viewpagerFrames.setCurrentItem(tab);
        Launch.settle();
        for (Fragment fragment : categories.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FramesCat && fragment.isResumed()
                    && fragment.getView() != null && fragment.getUserVisibleHint()) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerview1);
                list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView1).performClick();
                return;
            }
        }
        throw new AssertionError("no category tab shown");
    }
}
