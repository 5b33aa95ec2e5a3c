package com.dalladex.natureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalladex.natureeditor.Stickers.StickerTextView;

import framesserver.FramesServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app the way Android does: the launcher activity from the manifest, then each activity the
 * app itself starts (in the orientation its manifest entry asks for), results handed back to the
 * activity that asked, and screens saved as PNGs under target/screens/. Also the device around the
 * app (gallery, camera, installed apps, pictures), a finger on the screen, and what the screen shows.
 */
final class Launch {

    private static int shots;

    private Launch() {
    }

    // process and start

    /** Starts the frames server stand-in at the address the app's server setting names, once per JVM. */
    static void serve() {
        try {
            new FramesServer(URI.create(HttpHandler.SERVER).getPort(), new File("stubs/framesserver/files"));
        } catch (BindException e) {
            // already serving
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's Application. */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new process: the server setting read, the manifest's providers created, then its launcher activity. */
    static Activity launcher() {
        HttpHandler.HOST = URI.create(HttpHandler.SERVER).getHost();
        installProviders();
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Creates the content providers the manifest declares, as Android does when the process starts. */
    @SuppressWarnings("unchecked")
    static void installProviders() {
        try {
            // a new process has no FileProvider paths cached by an earlier test
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The home screen, after the splash's time. */
    static MainActivity home() {
        launcher();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return next();
    }

    /** The next activity the app started, created, started, resumed and shown. */
    static <T extends Activity> T next() {
        Intent intent = nextIntent();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    /** The next intent the app started an activity with, or null. */
    static Intent nextIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The activity the intent names, in its manifest orientation: created, started, resumed and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            orient(intent.getComponent());
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen turns the way the activity's manifest entry asks. */
    static void orient(ComponentName component) {
        try {
            ActivityInfo info = app().getPackageManager().getActivityInfo(component, 0);
            RuntimeEnvironment.setQualifiers(
                    info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Something comes over the activity (a system dialog, another app): it is paused. */
    static void pause(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    /** What came over the activity has gone: it is resumed. */
    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Android destroys an activity that has finished, or one it reclaims: paused, stopped and destroyed. */
    static void destroy(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** Hands a finished activity's result back to the activity that started it for a result. */
    static void result(Activity caller, Activity finished) {
        orient(caller.getComponentName());
        ((ShadowViewRootImpl) Shadow.extract(caller.getWindow().getDecorView().getViewRootImpl()))
                .callDispatchResized();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    // navigation

    /** Taps the button: the activity it starts, settled. */
    static <T extends Activity> T open(View button) {
        button.performClick();
        T activity = next();
        settle();
        return activity;
    }

    /** Taps the button and lets the work it starts run: the activity that work starts, settled. */
    static <T extends Activity> T openAfterWork(View button) {
        button.performClick();
        settle();
        T activity = next();
        settle();
        return activity;
    }

    /** Taps the screen's view of the id and lets the main looper run. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the id in the list's item at the position, scrolled into view. */
    static View item(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Shows the category tab: the picture of the frame at the position, to tap. */
    static View thumbnail(CategorySelection categories, int tab, int position) {
        categories.binding.viewpagerFrames.setCurrentItem(tab);
        settle();
        return grid(categories).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView1);
    }

    /** The frames grid of the category tab shown. */
    static RecyclerView grid(CategorySelection categories) {
        for (Fragment fragment : categories.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FramesCat && fragment.isResumed()
                    && fragment.getView() != null && fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.recyclerview1);
            }
        }
        throw new AssertionError("no category tab shown");
    }

    /** A home tile (Frames or Backgrounds) → the tab → the frame at the position: the editor it opens. */
    static <T extends Activity> T editor(View tile, int tab, int position) {
        return open(thumbnail(open(tile), tab, position));
    }

    /** Home → Backgrounds → the first tab, scrolled to the background at the position: its editor. */
    static EditActivity background(int position) {
        serve();
        CategorySelection backgrounds = open(home().binding.bgFrames);
        for (Fragment list : backgrounds.getSupportFragmentManager().getFragments()) {
            if (list.getView() != null) {
                ((RecyclerView) list.getView().findViewById(R.id.recyclerview1)).scrollToPosition(position);
            }
        }
        settle();
        return open(thumbnail(backgrounds, 0, position));
    }

    /** The editor's add image button: the crop screen it opens. */
    static CropActivity addImage(Activity editor) {
        editor.findViewById(R.id.addimage_button).performClick();
        return next();
    }

    /** Taps the screen's gallery button and picks the photo in the device's gallery. */
    static void gallery(Activity screen, Bitmap photo) throws IOException {
        screen.findViewById(R.id.gallery).performClick();
        pickFromGallery(screen, photo);
        settle();
    }

    /** In the crop screen: the photo from the gallery, done, and the crop handed back to the editor. */
    static void crop(Activity editor, CropActivity crop, Bitmap photo) throws IOException {
        gallery(crop, photo);
        crop.findViewById(R.id.done).performClick();
        settle();
        result(editor, crop);
        settle();
    }

    /** Add image → the photo from the gallery → done: the photo in the editor. */
    static void addPhoto(Activity editor, Bitmap photo) throws IOException {
        crop(editor, addImage(editor), photo);
    }

    /** Add image → a photo from the gallery → done → cut out round the middle → use image. */
    static void addCutOut(Activity editor) throws IOException {
        CropActivity crop = addImage(editor);
        gallery(crop, photo(300, 400));
        CropView cutOut = openAfterWork(crop.findViewById(R.id.done));
        trace(((ViewGroup) cutOut.findViewById(R.id.crop_it)).getChildAt(0));
        cutOut.findViewById(R.id.done).performClick();
        settle();
        cutOut.findViewById(R.id.use_image).performClick();
        settle();
        result(crop, cutOut);
        settle();
        result(editor, crop);
        settle();
    }

    /** Taps the sticker at the position in the screen's sticker tray. */
    static void tapTray(Activity screen, int position) {
        RecyclerView tray = screen.findViewById(R.id.sticker_scroll);
        tray.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgbutton).performClick();
        settle();
    }

    /** The text put last on the screen's canvas. */
    static StickerTextView lastText(Activity screen, int canvasId) {
        ViewGroup canvas = screen.findViewById(canvasId);
        return (StickerTextView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /**
     * Double taps the text and writes the words in the dialog that opens. Taps go on until it opens,
     * as a user does whose two taps were too far apart.
     */
    static void editText(StickerTextView text, String words) {
        for (int i = 0; i < 6 && !(ShadowDialog.getLatestDialog() instanceof DialogView_Window
                && ShadowDialog.getLatestDialog().isShowing()); i++) {
            tap(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText(words);
        dialog.findViewById(R.id.setText_inStickerView).performClick();
    }

    // the device: gallery, camera, installed apps, pictures, the frames the app stored

    /**
     * The device's gallery: answers the picker the app just started (ACTION_GET_CONTENT or ACTION_PICK)
     * with a picture file holding the photo.
     */
    static void pickFromGallery(Activity asking, Bitmap photo) throws IOException {
        Intent request = galleryRequest();
        File file = File.createTempFile("gallery", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * The device's gallery answering with a picture of its media store: its content uri opens the
     * picture, and the file at the store's path for it (DATA) holds it too, or is out of reach.
     */
    static void pickFromMediaStore(Activity asking, File picture, boolean pathOpens) throws IOException {
        Intent request = galleryRequest();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, picture.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        byte[] bytes = Files.readAllBytes(picture.toPath());
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        if (pathOpens) {
            try (Cursor row = app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null)) {
                row.moveToFirst();
                File path = new File(row.getString(0));
                path.getParentFile().mkdirs();
                Files.write(path.toPath(), bytes);
            }
        }
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The gallery the app just asked for (ACTION_GET_CONTENT or ACTION_PICK). */
    private static Intent galleryRequest() {
        Intent request = nextIntent();
        if (request == null || !(Intent.ACTION_GET_CONTENT.equals(request.getAction())
                || Intent.ACTION_PICK.equals(request.getAction()))) {
            throw new AssertionError("no gallery was asked for: " + request);
        }
        return request;
    }

    /** Installs on the device a camera app that answers ACTION_IMAGE_CAPTURE. */
    static void installCamera() throws PackageManager.NameNotFoundException {
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        install(new ComponentName("com.example.camera", "com.example.camera.Capture"), filter);
    }

    /**
     * The device's camera app: answers the capture the app just asked for by writing the photo (PNG;
     * bytes that are no picture when null) to its EXTRA_OUTPUT uri, which it gives.
     */
    static Uri shoot(Activity asking, Bitmap photo) throws IOException {
        Intent request = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = asking.getContentResolver().openOutputStream(output)) {
            if (photo == null) {
                out.write("no picture".getBytes());
            } else {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, null);
        settle();
        return output;
    }

    /** Installs on the device an app whose activity answers the filter. */
    static void install(ComponentName activity, IntentFilter filter) throws PackageManager.NameNotFoundException {
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /**
     * The device's pictures collection: keeps what the app writes to the n-th picture it adds
     * there, and gives it back to whoever opens that picture.
     */
    static ByteArrayOutputStream picture(int n) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, n);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(app().getContentResolver());
        resolver.registerOutputStream(uri, bytes);
        resolver.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes.toByteArray()));
        return bytes;
    }

    /** The device's storage is full: writing the n-th picture the app adds to its pictures collection fails. */
    static void storageFull(int n) {
        shadowOf(app().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, n), new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
    }

    /** Stores the picture in the app's frames database, as a download there did earlier. */
    static void store(String name, byte[] picture) {
        DataBaseForSingleFrame db = new DataBaseForSingleFrame(app()).Open();
        db.InsertImages(name, picture);
        db.Close();
    }

    /** The name the app's frames database finds for the name ("" when none). */
    static String stored(String name) {
        DataBaseForSingleFrame db = new DataBaseForSingleFrame(app()).Open();
        String found = db.ExistTrendyName(name);
        db.Close();
        return found;
    }

    // touches

    /** One touchscreen event sent to the view: xy holds each finger's position in the view. */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap on the middle of the view, through its window. */
    static void tap(View view) {
        press(view, MotionEvent.ACTION_DOWN);
        press(view, MotionEvent.ACTION_UP);
    }

    /** A finger put down on (ACTION_DOWN) or lifted from (ACTION_UP) the middle of the view, through its window. */
    static void press(View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger pressed at the first point, moved through the others and lifted. */
    static void stroke(View view, float[]... points) {
        for (int i = 0; i < points.length; i++) {
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, points[i]);
        }
    }

    /** Draws a closed loop round the middle of the view, as a finger does. */
    static void trace(View view) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, r = Math.min(cx, cy) / 2;
        float[][] loop = new float[41][];
        for (int i = 0; i <= 40; i++) {
            double angle = 2 * Math.PI * i / 40;
            loop[i] = new float[]{cx + r * (float) Math.cos(angle), cy + r * (float) Math.sin(angle)};
        }
        stroke(view, loop);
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

    /** A finger put down at (x, y) of the view as the display shows it, moved by (dx, dy) and lifted. */
    static void drag(View view, float x, float y, float dx, float dy) {
        View window = view.getRootView();
        draw(window);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        stroke(window, new float[]{xy[0] + x, xy[1] + y}, new float[]{xy[0] + x + dx, xy[1] + y + dy},
                new float[]{xy[0] + x + dx, xy[1] + y + dy});
    }

    /** Slides the bar's thumb to the fraction of its track and lets go. */
    static void slide(SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    // waiting

    /** Lets the main looper, background tasks and image loads run for a while. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Settles, up to 20 times, until the condition holds: whether it holds. */
    static boolean settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            settle();
        }
        return done.getAsBoolean();
    }

    /**
     * The server's host cannot be reached: the download button's click fails the online check's ping,
     * which hides the download overlay and says so.
     */
    static void downloadUnreachable(View downloadButton, View overlay) {
        HttpHandler.HOST = "frames.invalid";
        downloadButton.performClick();
        assertTrue(settleUntil(() -> overlay.getVisibility() != View.VISIBLE));
        assertEquals("Something went wrong, Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    // pixels

    /** A photo of w x h pixels: four coloured quarters, so crops, flips and filters show. */
    static Bitmap photo(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colors = {Color.rgb(200, 60, 40), Color.rgb(40, 160, 60), Color.rgb(40, 80, 200), Color.rgb(230, 200, 40)};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i % 2 * w / 2f, i / 2 * h / 2f, (i % 2 + 1) * w / 2f, (i / 2 + 1) * h / 2f, paint);
        }
        return bitmap;
    }

    /** The app's drawable of the name, decoded. */
    static Bitmap drawable(String name) {
        return BitmapFactory.decodeResource(app().getResources(),
                app().getResources().getIdentifier(name, "drawable", app().getPackageName()));
    }

    /** The picture the frames server serves at the path under natureeditor/, decoded. */
    static Bitmap served(String path) {
        return BitmapFactory.decodeFile("stubs/framesserver/files/natureeditor/" + path);
    }

    /** The bitmap the image view shows. */
    static Bitmap shown(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /** The image view's matrix: its nine values. */
    static float[] matrix(View image) {
        float[] values = new float[9];
        ((ImageView) image).getImageMatrix().getValues(values);
        return values;
    }

    /** The view drawn into a bitmap of its size. */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap's pixels, row by row. */
    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** The most opaque point of the bitmap. */
    static int[] solid(Bitmap bitmap) {
        int[] pixels = pixels(bitmap);
        int best = 0;
        for (int i = 0; i < pixels.length; i++) {
            best = pixels[i] >>> 24 > pixels[best] >>> 24 ? i : best;
        }
        return new int[]{best % bitmap.getWidth(), best / bitmap.getWidth()};
    }

    /** The box round the view's pixels of the colour: left, top, right, bottom. */
    static int[] box(View view, int color) {
        return box(draw(view), color);
    }

    /** The box round the bitmap's pixels of the colour: left, top, right, bottom (right -1 when none). */
    static int[] box(Bitmap bitmap, int color) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = pixels(bitmap), box = {w, h, -1, -1};
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == color) {
                box[0] = Math.min(box[0], i % w);
                box[1] = Math.min(box[1], i / w);
                box[2] = Math.max(box[2], i % w);
                box[3] = Math.max(box[3], i / w);
            }
        }
        return box;
    }

    // screenshots

    /** Saves the activity's screen as the next numbered PNG under target/screens/. */
    static File screenshot(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity.getWindow().getDecorView());
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
