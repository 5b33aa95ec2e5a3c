package com.dalladex.natureeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Frames and Backgrounds from the home screen: the category tabs, their grids (bundled, stored and
 * remote frames from the frames server stand-in), downloads into the database, and the editor each
 * thumbnail opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void browseShowsBundledStoredAndRemoteFrames() throws Exception {
        Launch.serve();
        Launch.store("mountain_5", served("mountain", 5));
        MainActivity home = Launch.home();
        CategorySelection frames = Launch.open(home.binding.framesSingle);
        assertEquals("Frames", frames.binding.headerText.getText().toString());
        assertEquals(18, frames.binding.tabs.getTabCount());
        assertEquals("Office", ((TextView) frames.binding.tabs.getTabAt(17).getCustomView()).getText().toString());

        tab(frames, 1);
        assertShown(loaded(frames, 0), false);
        assertShown(loaded(frames, 1), false);
        View remote = loaded(frames, 2);
        assertShown(remote, true);
        assertEquals(edge(served("mountain", 3)), edge(remote));
        // the server lists positions 2-4; position 5 was stored before
        View stored = loaded(frames, 5);
        assertShown(stored, false);
        assertEquals(edge(served("mountain", 5)), edge(stored));
        View missing = row(frames, 6);
        assertEquals(View.GONE, missing.findViewById(R.id.imageView1).getVisibility());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.show_downlaod_layout).getVisibility());

        CategorySelection backgrounds = Launch.open(home.binding.bgFrames);
        assertEquals("Backgrounds", backgrounds.binding.headerText.getText().toString());
        assertEquals(10, backgrounds.binding.tabs.getTabCount());
        View background = loaded(backgrounds, 2);
        assertShown(background, true);
        assertEquals(edge(served("nature_bg", 3)), edge(background));
    }

    @Test
    public void downloadShowsProgressStoresTheFrameAndOpensItsEditor() throws Exception {
        Launch.serve();
        MainActivity home = Launch.home();
        CategorySelection frames = Launch.open(home.binding.framesSingle);
        tab(frames, 1);
        // the remote picture of a frame not downloaded yet: the download overlay over it takes the
        // tap, and the download (held back until the progress overlay is seen) starts
        View remote = loaded(frames, 2);
        assertShown(remote, true);
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        touch(remote.findViewById(R.id.imageView1));
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertEquals(View.VISIBLE, frames.binding.downloadingLayout.getVisibility());
        new Thread(held.get(0)).start();
        downloaded(frames);
        assertEquals(100, frames.binding.numberProgressBar.getProgress());
        assertArrayEquals(served("mountain", 3), stored("mountain_2"));
        DataBaseForSingleFrame db = new DataBaseForSingleFrame(Launch.app());
        assertEquals("mountain_2", db.getName());
        db.Close();
        assertShown(row(frames, 2), false);
        assertEditor(EditActivity.class, "singleframe", "mountain", 2);

        tab(frames, 9);
        download(frames, 3);
        assertEditor(PortraitActivity.class, null, "car", 3);

        CategorySelection backgrounds = Launch.open(home.binding.bgFrames);
        download(backgrounds, 2);
        assertArrayEquals(served("nature_bg", 3), stored("nature_bg_2"));
        Intent editor = assertEditor(EditActivity.class, "natureeditor", "nature_bg", 2);
        assertFalse(Launch.start(editor).isFinishing());

        // the next visit finds it stored, and its picture opens the editor
        CategorySelection again = Launch.open(home.binding.framesSingle);
        tab(again, 1);
        View row = row(again, 2);
        assertShown(row, false);
        touch(row.findViewById(R.id.imageView1));
        assertEditor(EditActivity.class, "singleframe", "mountain", 2);
    }

    @Test
    public void eachThumbnailOpensItsEditor() {
        Launch.serve();
        MainActivity home = Launch.home();
        CategorySelection frames = Launch.open(home.binding.framesSingle);
        // the categories with portrait frames, and one of the others
        String[] categories = {"nature_frame", "mountain", "cake", "car", "cupcoffee", "sky", "fire"};
        int[] tabs = {0, 1, 7, 9, 10, 12, 14};
        for (int i = 0; i < tabs.length; i++) {
            tab(frames, tabs[i]);
            touch(loaded(frames, 0).findViewById(R.id.imageView1));
            boolean portrait = i != 1;
            assertEditor(portrait ? PortraitActivity.class : EditActivity.class, portrait ? null : "singleframe",
                    categories[i], 0);
        }
        CategorySelection backgrounds = Launch.open(home.binding.bgFrames);
        tab(backgrounds, 9);
        touch(loaded(backgrounds, 1).findViewById(R.id.imageView1));
        assertEditor(EditActivity.class, "natureeditor", "random_bg", 1);
    }

    @Test
    public void downloadErrorsAndBackStopIt() throws Exception {
        Launch.serve();
        MainActivity home = Launch.home();
        CategorySelection frames = Launch.open(home.binding.framesSingle);
        tab(frames, 1);
        // the server has no file for position 6
        download(frames, 6);
        assertEquals("Download failed, Please try again ", ShadowToast.getTextOfLatestToast());
        assertNull(stored("mountain_6"));
        assertNull(Launch.nextIntent());

        // back while the overlay shows: hidden, and the download does not go on to the editor
        row(frames, 3).findViewById(R.id.downlaod_button1).performClick();
        frames.downloadTask.get(10, TimeUnit.SECONDS);
        frames.onBackPressed();
        assertEquals(View.GONE, frames.binding.downloadingLayout.getVisibility());
        assertTrue(frames.downloadTask.isCancelled());
        Launch.settle();
        assertNull(Launch.nextIntent());
        frames.onBackPressed();
        assertTrue(frames.isFinishing());

        // the screen destroyed while its download goes on: the download's end neither reaches it nor opens an editor
        CategorySelection destroyed = Launch.open(home.binding.framesSingle);
        tab(destroyed, 1);
        row(destroyed, 4).findViewById(R.id.downlaod_button1).performClick();
        destroyed.downloadTask.get(10, TimeUnit.SECONDS);
        Launch.destroy(destroyed);
        Launch.settle();
        assertNull(Launch.nextIntent());

        CategorySelection offline = Launch.open(home.binding.framesSingle);
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        row(offline, 2).findViewById(R.id.downlaod_button1).performClick();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, offline.binding.downloadingLayout.getVisibility());

        // a network, but the server's host cannot be reached: the online check's ping fails
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        Launch.downloadUnreachable(row(offline, 2).findViewById(R.id.downlaod_button1), offline.binding.downloadingLayout);
        assertNull(stored("nature_frame_2"));
        assertNull(Launch.nextIntent());
    }

    private static Intent assertEditor(Class<?> editor, String getCat, String category, int position) {
        Intent intent = Launch.nextIntent();
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        assertEquals(getCat, intent.getStringExtra("getCat"));
        assertEquals(category, intent.getStringExtra("categoryname"));
        assertEquals(position, intent.getIntExtra("position", -1));
        return intent;
    }

    private static byte[] served(String category, int n) throws Exception {
        return Files.readAllBytes(new File("stubs/framesserver/files/natureeditor/" + category + "/"
                + category + "_" + n + ".webp").toPath());
    }

    private static byte[] stored(String name) {
        DataBaseForSingleFrame db = new DataBaseForSingleFrame(Launch.app());
        byte[] image = db.RetrieveImagesFromDB(name);
        db.Close();
        return image;
    }

    private static void download(CategorySelection categories, int position) {
        row(categories, position).findViewById(R.id.downlaod_button1).performClick();
        downloaded(categories);
    }

    /** Waits until the download overlay is gone. */
    private static void downloaded(CategorySelection categories) {
        assertTrue(Launch.settleUntil(() -> categories.binding.downloadingLayout.getVisibility() != View.VISIBLE));
    }

    /** A finger's tap on the middle of the view, through the window as the screen delivers it. */
    private static void touch(View view) {
        Launch.tap(view);
        ShadowLooper.idleMainLooper();
    }

    /** The colour at the middle of the top edge: a frame's border, a background's sky. */
    private static int edge(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, 1);
    }

    private static int edge(byte[] webp) {
        return edge(BitmapFactory.decodeByteArray(webp, 0, webp.length));
    }

    private static int edge(View row) {
        return edge(Launch.shown(row.findViewById(R.id.imageView1)));
    }

    /** The row's picture shows, with (remote) or without the download overlay on top. */
    private static void assertShown(View row, boolean downloadOverlay) {
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1).getVisibility());
        assertTrue(((ImageView) row.findViewById(R.id.imageView1)).getDrawable() != null);
        assertEquals(downloadOverlay ? View.VISIBLE : View.GONE,
                row.findViewById(R.id.show_downlaod_layout).getVisibility());
    }

    /** Taps the category's tab; the screen then draws, as a device does, which ends the pager's scroll. */
    private static void tab(CategorySelection categories, int index) {
        categories.binding.tabs.getTabAt(index).select();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Launch.draw(categories.getWindow().getDecorView());
    }

    /** The grid's row at the position (of the tab shown), scrolled into view. */
    private static View row(CategorySelection categories, int position) {
        RecyclerView list = Launch.grid(categories);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at the position once its picture has loaded. */
    private static View loaded(CategorySelection categories, int position) {
        row(categories, position);
        Launch.settle();
        return row(categories, position);
    }
}
