package com.dalladex.natureeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import framesserver.FramesServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app the way Android does: the launcher activity from the manifest, then each activity the
 * app itself starts (in the orientation its manifest entry asks for), results handed back to the
 * activity that asked, and screens saved as PNGs under target/screens/.
 */
final class Launch {

    private static int shots;

    private Launch() {
    }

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

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity launcher() {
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
        return (MainActivity) next();
    }

    /** The next activity the app started, created, started, resumed and shown. */
    static Activity next() {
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

    /** Hands a finished activity's result back to the activity that started it for a result. */
    static void result(Activity caller, Activity finished) {
        orient(caller.getComponentName());
        ((ShadowViewRootImpl) Shadow.extract(caller.getWindow().getDecorView().getViewRootImpl()))
                .callDispatchResized();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * The device's gallery: answers the picker the app just started (ACTION_GET_CONTENT or ACTION_PICK)
     * with a picture file holding the photo.
     */
    static void pickFromGallery(Activity asking, Bitmap photo) throws IOException {
        Intent request = nextIntent();
        if (request == null || !(Intent.ACTION_GET_CONTENT.equals(request.getAction())
                || Intent.ACTION_PICK.equals(request.getAction()))) {
            throw new AssertionError("no gallery was asked for: " + request);
        }
        File file = File.createTempFile("gallery", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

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

    /** Installs on the device an app whose activity answers the filter. */
    static void install(ComponentName activity, IntentFilter filter) throws PackageManager.NameNotFoundException {
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** One event of the touchscreen: xy holds each finger's position in the activity's window. */
    static void touch(Activity activity, int action, float... xy) {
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
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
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

    /** Android destroys an activity that has finished: it is paused, stopped and destroyed. */
    static void destroy(Activity finished) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(finished);
        instrumentation.callActivityOnStop(finished);
        instrumentation.callActivityOnDestroy(finished);
    }

    static File screenshot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
