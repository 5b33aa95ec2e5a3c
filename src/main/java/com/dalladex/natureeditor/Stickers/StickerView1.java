package com.dalladex.natureeditor.Stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image sticker. It fills its parent and draws its bitmap through a Matrix; the drawable set by
 * setImageResource is never drawn. In edit mode a border, a delete handle (top left) and a
 * rotate/scale handle (bottom right) are shown. Touches outside the bitmap and its handles are
 * not taken, so views below still get them.
 */
public class StickerView1 extends ImageView {

    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_DELETE = 2, MODE_ROTATE = 3;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean placed;
    private boolean inEdit;
    private int mode;
    private float lastX, lastY, lastLength, lastAngle;
    private OperationListener operationListener;

    /**
     * onEdit and onTop come with each touch down on the bitmap, onRotate with each on the
     * rotate/scale handle, onDeleteClick when a touch on the delete handle ends. Nothing here
     * fires onNext.
     */
    public interface OperationListener {
        void onDeleteClick();
        void onEdit(StickerView1 view);
        void onTop(StickerView1 view);
        void onNext(StickerView1 view);
        void onRotate(StickerView1 view);
    }

    public StickerView1(Context context) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(handleRadius / 7);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void clearVal() {
        bitmap = null;
        operationListener = null;
        setImageResource(0);
    }

    /**
     * Corners of the bitmap in view coordinates: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    private float[] center() {
        float[] pts = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Starts centred, its longer side 40% of the view's shorter side.
        if (!placed && getWidth() > 0) {
            float scale = Math.min(getWidth(), getHeight()) * 0.4f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        line.setColor(Color.GRAY);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], line);
        }
        float r = handleRadius, a = r / 2;
        line.setColor(Color.WHITE);
        // Delete handle: a red circle with an x.
        fill.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], r, fill);
        canvas.drawLine(c[0] - a, c[1] - a, c[0] + a, c[1] + a, line);
        canvas.drawLine(c[0] - a, c[1] + a, c[0] + a, c[1] - a, line);
        // Rotate/scale handle: a blue circle with a two-headed diagonal arrow.
        fill.setColor(Color.rgb(30, 136, 229));
        float x = c[4], y = c[5];
        canvas.drawCircle(x, y, r, fill);
        canvas.drawLine(x - a, y - a, x + a, y + a, line);
        canvas.drawLine(x - a, y - a, x, y - a, line);
        canvas.drawLine(x - a, y - a, x - a, y, line);
        canvas.drawLine(x + a, y + a, x, y + a, line);
        canvas.drawLine(x + a, y + a, x + a, y, line);
    }

    private boolean onHandle(float hx, float hy, float x, float y) {
        return Math.hypot(x - hx, y - hy) <= handleRadius * 1.5f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] ctr = center();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (inEdit && onHandle(c[0], c[1], x, y)) {
                    mode = MODE_DELETE;
                } else if (inEdit && onHandle(c[4], c[5], x, y)) {
                    mode = MODE_ROTATE;
                    lastLength = (float) Math.hypot(x - ctr[0], y - ctr[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - ctr[1], x - ctr[0]));
                    if (operationListener != null) {
                        operationListener.onRotate(this);
                    }
                } else if (onBitmap(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_ROTATE) {
                    float length = (float) Math.hypot(x - ctr[0], y - ctr[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - ctr[1], x - ctr[0]));
                    matrix.postRotate(angle - lastAngle, ctr[0], ctr[1]);
                    lastAngle = angle;
                    // Near the centre the scale would collapse, so it is left as it is there.
                    if (length > handleRadius * 2) {
                        matrix.postScale(length / lastLength, length / lastLength, ctr[0], ctr[1]);
                        lastLength = length;
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_DELETE && operationListener != null) {
                    operationListener.onDeleteClick();
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        return true;
    }
}
