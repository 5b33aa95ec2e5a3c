/*
 * Shows a bitmap at its own pixel size and records a finger trace over it as one closed outline.
 * Each down or move event is clamped into the bitmap, added to the public static points list and
 * to the drawn path, and shown at double size in the magnifier. Lifting or cancelling closes the
 * path to the first point and hides the magnifier. Because points is static, there is one list for
 * every instance, and each new view swaps in an empty one.
 */
package com.dalladex.natureeditor.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-hand cut-out tracing for CropView. The view is exactly the size of the bitmap, so the
 * traced points are bitmap pixel coordinates. While a finger is down, a 2x zoom of the area
 * around it is shown in the magnifier.
 */
public class CutOutTraceView extends View {

    private static final int ZOOM_SIZE = 200;

    public static List<PointF> points = new ArrayList<>();

    private final Bitmap bitmap;
    private final Bitmap zoomBitmap = Bitmap.createBitmap(ZOOM_SIZE, ZOOM_SIZE, Bitmap.Config.ARGB_8888);
    private final ImageView magnifierImage;
    private final RelativeLayout magnifierLayout;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CutOutTraceView(Context context, Bitmap bitmap, ImageView magnifierImage, RelativeLayout magnifierLayout) {
        super(context);
        this.bitmap = bitmap;
        this.magnifierImage = magnifierImage;
        this.magnifierLayout = magnifierLayout;
        points = new ArrayList<>();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.CYAN);
    }

    // A trace goes round the part to keep, so the inside of the path is kept.
    public static boolean keepsInside() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so as long as the parent keeps this size, touch
        // coordinates match bitmap pixels one to one.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping keeps each point a valid pixel: with a width of 300, x 320 becomes 299 and x -5
        // becomes 0.
        float x = Math.max(0, Math.min(event.getX(), bitmap.getWidth() - 1));
        float y = Math.max(0, Math.min(event.getY(), bitmap.getHeight() - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only the list's first point starts a subpath. A touch after a release adds a
                // line from the path's current point, which is the closing point, because the list
                // is not cleared.
                if (points.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                points.add(new PointF(x, y));
                showMagnifier(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing closes the outline back to its first point.
                if (!points.isEmpty()) {
                    path.lineTo(points.get(0).x, points.get(0).y);
                }
                magnifierLayout.setVisibility(View.INVISIBLE);
                break;
        }
        invalidate();
        return true;
    }

    private void showMagnifier(float x, float y) {
        Canvas canvas = new Canvas(zoomBitmap);
        // White fills wherever the window reaches past the bitmap's edge, and it wipes the last
        // frame from the reused zoomBitmap.
        canvas.drawColor(Color.WHITE);
        canvas.scale(2, 2);
        // After the scale of 2, bitmap point (x, y) lands at the window's centre: for x = 120, 120
        // + 50 - 120 = 50, and 50 times 2 is 100, half of 200. The window therefore covers 100 by
        // 100 bitmap pixels.
        canvas.translate(ZOOM_SIZE / 4f - x, ZOOM_SIZE / 4f - y);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
        canvas.drawCircle(x, y, 3, paint);
        magnifierImage.setImageBitmap(zoomBitmap);
        magnifierImage.invalidate();
        magnifierLayout.setVisibility(View.VISIBLE);
    }
}
