/*
 * Provides EraseView, a view that edits its own copy of a bitmap by touch. onTouchEvent routes
 * each event to brush, to the auto-target branch or to zoom. Brush and auto target draw onto image
 * through imageCanvas, record each finished edit in the static UndoArray and empty RedoArray. undo
 * rebuilds image from original by replaying UndoArray through apply, while redo applies one edit
 * on top. The matrix that zoom builds maps bitmap to screen, and toBitmap inverts it, so edits are
 * stored in bitmap coordinates.
 */
package com.dalladex.natureeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawingView {

    /**
     * The eraser view of EraseImage. UpdateCategoryBrush picks what a touch does: a manual brush
     * erases (mode 0) or repairs (mode 1) along the stroke, the auto target (mode 2) clears, when
     * the finger lifts, every pixel close to the colour under the cursor, and with neither the
     * fingers pan and pinch-zoom the view.
     * The brush acts OffsetDistance pixels above the finger, where a small cursor is drawn.
     * Edits are kept in bitmap coordinates, so zooming does not change them; undo and redo rebuild
     * the image from the original and the edits in UndoArray, which a new view starts empty.
     */
    public static class EraseView extends View {

        /**
         * Static, so every EraseView shares them; the constructor empties both, and each new edit
         * empties RedoArray, so redo only follows undo.
         */
        public static ArrayList<Edit> UndoArray = new ArrayList<>();
        public static ArrayList<Edit> RedoArray = new ArrayList<>();

        /**
         * Modes 0 and 1 use path, in bitmap coordinates, and width; mode 2 uses color and
         * threshold. color is sampled from the image when the edit is made, so a replay clears the
         * same pixels.
         */
        static class Edit {
            int mode;
            Path path;
            float width;
            int color, threshold;
        }

        /**
         * original stays unchanged and feeds the repair shader and undo; image is the mutable copy
         * that is shown, drawn on through imageCanvas and returned by getBitmap.
         */
        private Bitmap original, image;
        private Canvas imageCanvas;
        /**
         * zoom only translates it and scales it between 1 and 10, so it always has an inverse for
         * toBitmap.
         */
        private final Matrix matrix = new Matrix();
        private final Matrix inverse = new Matrix();
        private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mode;
        private boolean manualBrush, autoTarget, touching;
        /**
         * strokeWidth, offset and smoothness are screen pixels; threshold is the largest
         * difference per RGB channel that is still cleared.
         */
        private int strokeWidth = 38, offset = 100, threshold = 20, smoothness = 17;
        private Edit stroke;
        /**
         * last is the latest kept point and lastMid is where the path ends so far, both in bitmap
         * coordinates.
         */
        private final float[] last = new float[2], lastMid = new float[2];
        /**
         * lastX and lastY are screen positions written by both brush and zoom; lastSpan and
         * lastCount are used only by zoom.
         */
        private float lastX, lastY, lastSpan, cursorX, cursorY;
        private int lastCount;

        public EraseView(Context context, Bitmap bitmap) {
            super(context);
            UndoArray.clear();
            RedoArray.clear();
            if (bitmap != null) {
                // Both copies are ARGB_8888, so they carry alpha for CLEAR and getPixel. A null
                // bitmap leaves the view empty: zero size, nothing drawn and touches refused.
                original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                imageCanvas = new Canvas(image);
            }
            brushPaint.setStyle(Paint.Style.STROKE);
            brushPaint.setStrokeCap(Paint.Cap.ROUND);
            brushPaint.setStrokeJoin(Paint.Join.ROUND);
            cursorPaint.setStyle(Paint.Style.STROKE);
            cursorPaint.setStrokeWidth(3);
            cursorPaint.setColor(Color.RED);
        }

        /**
         * Read at each touch down, so a stroke in progress keeps the mode it began with.
         */
        public void setMode(int mode) {
            this.mode = mode;
        }

        public void UpdateCategoryBrush(boolean manualBrush, boolean autoTarget) {
            this.manualBrush = manualBrush;
            this.autoTarget = autoTarget;
        }

        /**
         * Like the mode, the width is taken at the next touch down and stored with that stroke.
         */
        public void setPaintStrokeWidth(int width) {
            strokeWidth = width;
        }

        public void OffsetDistance(int distance) {
            offset = distance;
        }

        /**
         * Read only when an auto-target touch lifts, and stored in that edit.
         */
        public void sethresoldSize(int size) {
            threshold = size;
        }

        public void setSmoothness(int smoothness) {
            this.smoothness = smoothness;
        }

        /**
         * Returns the live bitmap, so later edits, undo and redo change what the caller holds.
         */
        public Bitmap getBitmap() {
            return image;
        }

        /**
         * The image is cleared first because drawBitmap blends over it, and pixels where original
         * is transparent would otherwise keep their old colour. The remaining edits are then
         * replayed in order.
         */
        public void undo() {
            if (image != null && !UndoArray.isEmpty()) {
                RedoArray.add(UndoArray.remove(UndoArray.size() - 1));
                image.eraseColor(Color.TRANSPARENT);
                imageCanvas.drawBitmap(original, 0, 0, null);
                for (Edit edit : UndoArray) {
                    apply(edit);
                }
                invalidate();
            }
        }

        /**
         * No rebuild is needed, because image already equals original plus UndoArray.
         */
        public void redo() {
            if (image != null && !RedoArray.isEmpty()) {
                Edit edit = RedoArray.remove(RedoArray.size() - 1);
                apply(edit);
                UndoArray.add(edit);
                invalidate();
            }
        }

        /**
         * Afterwards the view measures to zero, draws nothing and refuses touches; the static
         * lists keep their edits.
         */
        public void clearviews() {
            if (image != null) {
                image.recycle();
                original.recycle();
            }
            image = original = null;
            imageCanvas = null;
            stroke = null;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize(image == null ? 0 : image.getWidth(), widthMeasureSpec),
                    resolveSize(image == null ? 0 : image.getHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (image == null) {
                return;
            }
            canvas.save();
            canvas.concat(matrix);
            canvas.drawBitmap(image, 0, 0, null);
            canvas.restore();
            // The cursor is drawn in screen coordinates, outside the matrix. For a manual brush
            // its radius is half the screen brush width, which is what a stroke looks like at any
            // zoom.
            if (touching && (manualBrush || autoTarget)) {
                canvas.drawCircle(cursorX, cursorY, manualBrush ? strokeWidth / 2f : 10, cursorPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (image == null) {
                return false;
            }
            int action = event.getActionMasked();
            touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            cursorX = event.getX();
            // Example: with offset 100, a finger at y=500 acts at y=400.
            cursorY = event.getY() - offset;
            if (manualBrush) {
                brush(action);
            } else if (autoTarget) {
                // Acts only on lift, so the finger can be moved to aim; a point off the bitmap or
                // on a transparent pixel records nothing.
                if (action == MotionEvent.ACTION_UP) {
                    float[] p = toBitmap(cursorX, cursorY);
                    if (p[0] >= 0 && p[1] >= 0 && p[0] < image.getWidth() && p[1] < image.getHeight()
                            && Color.alpha(image.getPixel((int) p[0], (int) p[1])) != 0) {
                        Edit edit = new Edit();
                        edit.mode = 2;
                        edit.color = image.getPixel((int) p[0], (int) p[1]);
                        edit.threshold = threshold;
                        apply(edit);
                        UndoArray.add(edit);
                        RedoArray.clear();
                    }
                }
            } else {
                zoom(event);
            }
            invalidate();
            // Returning true keeps the rest of the gesture coming here, and invalidate redraws the
            // moving cursor.
            return true;
        }

        private void brush(int action) {
            float[] p = toBitmap(cursorX, cursorY);
            if (action == MotionEvent.ACTION_DOWN) {
                float[] values = new float[9];
                matrix.getValues(values);
                stroke = new Edit();
                stroke.mode = mode;
                // Stored in bitmap pixels: at zoom 2 a 38-pixel brush becomes 19, which still
                // looks 38 wide and replays the same at any later zoom.
                stroke.width = strokeWidth / values[Matrix.MSCALE_X];
                stroke.path = new Path();
                stroke.path.moveTo(p[0], p[1]);
                segment(p, p, p);
                last[0] = lastMid[0] = p[0];
                last[1] = lastMid[1] = p[1];
                lastX = cursorX;
                lastY = cursorY;
            } else if (stroke == null) {
                return;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Points closer than the smoothness to the last one are skipped, and the kept
                // points are joined by curves through the midpoints, so the stroke stays smooth.
                if (Math.hypot(cursorX - lastX, cursorY - lastY) >= smoothness) {
                    float[] mid = {(last[0] + p[0]) / 2, (last[1] + p[1]) / 2};
                    stroke.path.quadTo(last[0], last[1], mid[0], mid[1]);
                    // lastMid is the path's end, so this live piece matches the curve just added
                    // to the path, and a replay through apply draws the same stroke.
                    segment(lastMid, last, mid);
                    System.arraycopy(mid, 0, lastMid, 0, 2);
                    System.arraycopy(p, 0, last, 0, 2);
                    lastX = cursorX;
                    lastY = cursorY;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // The last curve ends at the lift point itself rather than a midpoint, so the
                // stroke reaches the finger.
                stroke.path.quadTo(last[0], last[1], p[0], p[1]);
                segment(lastMid, last, p);
                UndoArray.add(stroke);
                RedoArray.clear();
                stroke = null;
            }
        }

        // Draws one piece of the running stroke onto the image.
        private void segment(float[] from, float[] control, float[] to) {
            Path path = new Path();
            path.moveTo(from[0], from[1]);
            path.quadTo(control[0], control[1], to[0], to[1]);
            // Uses the stroke's own mode and width, fixed at touch down.
            imageCanvas.drawPath(path, brushPaint(stroke.mode, stroke.width));
        }

        private void apply(Edit edit) {
            if (edit.mode != 2) {
                imageCanvas.drawPath(edit.path, brushPaint(edit.mode, edit.width));
                return;
            }
            int w = image.getWidth(), h = image.getHeight();
            int[] pixels = new int[w * h];
            image.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                // Alpha is not compared. Example: colour (100, 150, 200) with threshold 20 clears
                // pixels whose red is 80–120, green 130–170 and blue 180–220.
                if (Math.abs(Color.red(c) - Color.red(edit.color)) <= edit.threshold
                        && Math.abs(Color.green(c) - Color.green(edit.color)) <= edit.threshold
                        && Math.abs(Color.blue(c) - Color.blue(edit.color)) <= edit.threshold) {
                    pixels[i] = Color.TRANSPARENT;
                }
            }
            image.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        // Mode 0 clears the alpha, mode 1 paints the original pixels back.
        private Paint brushPaint(int mode, float width) {
            // One shared Paint is reset on every call, so nothing carries over from the previous
            // edit.
            brushPaint.setStrokeWidth(width);
            // The shader is unscaled and imageCanvas works in bitmap coordinates, so each repaired
            // pixel takes the original pixel at the same place.
            brushPaint.setShader(mode == 1 ? new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
            brushPaint.setXfermode(new PorterDuffXfermode(mode == 1 ? PorterDuff.Mode.SRC : PorterDuff.Mode.CLEAR));
            return brushPaint;
        }

        private float[] toBitmap(float x, float y) {
            float[] p = {x, y};
            // Example: with scale 2 and a shift of (50, 0), screen point (250, 100) maps to bitmap
            // point (100, 50).
            matrix.invert(inverse);
            inverse.mapPoints(p);
            return p;
        }

        private void zoom(MotionEvent event) {
            int count = Math.min(event.getPointerCount(), 2);
            float x = event.getX(0), y = event.getY(0), span = 0;
            if (count == 2) {
                x = (x + event.getX(1)) / 2;
                y = (y + event.getY(1)) / 2;
                span = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
            }
            // A finger put down or lifted only sets the new reference, so the image does not jump.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
                matrix.postTranslate(x - lastX, y - lastY);
                if (count == 2 && lastSpan > 0) {
                    float[] values = new float[9];
                    matrix.getValues(values);
                    // Example: at scale 2, a span that grows from 100 to 150 asks for 3, so
                    // postScale applies 1.5 about the focus. At 9, a doubled span is capped at 10,
                    // a factor of 10/9.
                    float scale = Math.max(1, Math.min(values[Matrix.MSCALE_X] * span / lastSpan, 10));
                    matrix.postScale(scale / values[Matrix.MSCALE_X], scale / values[Matrix.MSCALE_X], x, y);
                }
            }
            lastX = x;
            lastY = y;
            lastSpan = span;
            // On ACTION_POINTER_UP the lifting finger is still counted, so with three fingers the
            // next move could match the count with a different pair; 0 makes that move only set
            // the reference.
            lastCount = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        }
    }
}
