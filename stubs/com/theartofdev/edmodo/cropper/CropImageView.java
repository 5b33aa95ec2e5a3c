/*
 * Stand-in for Android-Image-Cropper's CropImageView: shows a bitmap (turned by rotateImage) fitted in the
 * view under a crop window, free (the whole image at start) or fixed to an aspect ratio (the largest centred
 * one). Dragging inside the window moves it, dragging near a corner resizes it; getCroppedImage() cuts it out.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library's CropImageView, which is a FrameLayout and reads its crop settings from XML
 * attributes, this is a plain View that passes attrs only to View, so crop attributes set in a
 * layout have no effect here. It draws just the dimmed surround and a thin frame, with no
 * guidelines or corner handles, where the library draws both.
 */
public class CropImageView extends View {
    private static final int MOVE = 4;

    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF window = new RectF(); // in pixels of the turned image
    private final float density = getResources().getDisplayMetrics().density;
    private Bitmap source;
    private Bitmap image;
    private int degrees;
    private int ratioX = 1;
    private int ratioY = 1;
    private boolean fixed;
    // where onDraw placed the image in the view
    private float scale, left, top;
    // the dragged corner (bit 1 right, bit 2 bottom), MOVE, or -1; and the last touch in image pixels
    private int drag = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        degrees = 0;
        turn();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        ratioX = aspectRatioX;
        ratioY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        fixed = fixAspectRatio;
        resetWindow();
    }

    // Turns the image clockwise by degrees more than now.
    public void rotateImage(int degrees) {
        this.degrees = (this.degrees + degrees) % 360;
        turn();
    }

    public Bitmap getCroppedImage() {
        if (image == null) {
            return null;
        }
        int x = Math.round(window.left), y = Math.round(window.top);
        int w = Math.round(window.right) - x, h = Math.round(window.bottom) - y;
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, x, y, w, h);
        Bitmap cropped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cropped.setPixels(pixels, 0, w, 0, 0, w, h);
        return cropped;
    }

    private void turn() {
        image = source;
        if (source != null && degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            image = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        resetWindow();
    }

    private void resetWindow() {
        if (image != null) {
            float w = image.getWidth(), h = image.getHeight();
            float cw = fixed ? Math.min(w, h * ratioX / ratioY) : w, ch = fixed ? cw * ratioY / ratioX : h;
            window.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        float w = image.getWidth(), h = image.getHeight();
        scale = Math.min(getWidth() / w, getHeight() / h);
        left = (getWidth() - w * scale) / 2;
        top = (getHeight() - h * scale) / 2;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(image, 0, 0, null);
        canvas.drawRect(0, 0, w, window.top, dimPaint);
        canvas.drawRect(0, window.bottom, w, h, dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, w, window.bottom, dimPaint);
        linePaint.setStrokeWidth(2 * density / scale);
        canvas.drawRect(window, linePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        float x = (event.getX() - left) / scale, y = (event.getY() - top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = window.contains(x, y) ? MOVE : -1;
                for (int corner = 0; corner < 4; corner++) {
                    float cx = (corner & 1) != 0 ? window.right : window.left;
                    float cy = (corner & 2) != 0 ? window.bottom : window.top;
                    if (Math.hypot(x - cx, y - cy) < 24 * density / scale) {
                        drag = corner;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == MOVE) {
                    window.offset(Math.max(-window.left, Math.min(image.getWidth() - window.right, x - lastX)),
                            Math.max(-window.top, Math.min(image.getHeight() - window.bottom, y - lastY)));
                } else if (drag >= 0) {
                    resize(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = -1;
                return true;
        }
        lastX = x;
        lastY = y;
        return drag >= 0;
    }

    // Moves the dragged corner to (x, y) within the image, the opposite corner staying put.
    private void resize(float x, float y) {
        boolean right = (drag & 1) != 0, bottom = (drag & 2) != 0;
        float ax = right ? window.left : window.right, ay = bottom ? window.top : window.bottom;
        float min = 32 * density / scale;
        float w = Math.min(right ? image.getWidth() - ax : ax, Math.max(min, right ? x - ax : ax - x));
        float h = Math.min(bottom ? image.getHeight() - ay : ay, Math.max(min, bottom ? y - ay : ay - y));
        if (fixed) {
            w = Math.min(w, h * ratioX / ratioY);
            h = w * ratioY / ratioX;
        }
        float l = right ? ax : ax - w, t = bottom ? ay : ay - h;
        window.set(l, t, l + w, t + h);
    }
}
