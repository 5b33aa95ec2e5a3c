/*
 * Stand-in for CircleButton (at.markushi.ui): an ImageView drawn as a filled circle in the colour of
 * app:cb_color, inset by app:cb_pressedRingWidth so that a background (the app's selection ring) shows around it.
 */
package at.markushi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalladex.natureeditor.R;

public class CircleButton extends ImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int ringWidth;

    public CircleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButton, defStyleAttr, 0);
        circlePaint.setColor(a.getColor(R.styleable.CircleButton_cb_color, Color.BLACK));
        ringWidth = a.getDimensionPixelSize(R.styleable.CircleButton_cb_pressedRingWidth,
                Math.round(4 * getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                Math.min(getWidth(), getHeight()) / 2f - ringWidth, circlePaint);
        super.onDraw(canvas);
    }
}
