package com.dalladex.natureeditor.TouchListeners;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports the vertical movement of two fingers moving up or down together (a shove), in pixels
 * since the last event the listener accepted. Fingers moving apart vertically give 0.
 */
public class ShoveGestureDetector {

    public interface OnShoveGestureListener {
        boolean onShove(ShoveGestureDetector detector);

        boolean onShoveBegin(ShoveGestureDetector detector);

        void onShoveEnd(ShoveGestureDetector detector);
    }

    public static class SimpleOnShoveGestureListener implements OnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }

        public boolean onShoveBegin(ShoveGestureDetector detector) {
            return true;
        }

        public void onShoveEnd(ShoveGestureDetector detector) {
        }
    }

    private final OnShoveGestureListener mListener;
    private float mPrevY0, mPrevY1;
    private float mDelta;
    private boolean mInProgress;

    public ShoveGestureDetector(Context context, OnShoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // As in RotateGestureDetector, a change in the number of fingers ends the gesture.
        if (mInProgress && action != MotionEvent.ACTION_MOVE) {
            mInProgress = false;
            mListener.onShoveEnd(this);
        }
        if (event.getPointerCount() >= 2
                && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_DOWN)) {
            float y0 = event.getY(0), y1 = event.getY(1);
            if (!mInProgress) {
                mInProgress = mListener.onShoveBegin(this);
            } else {
                float d0 = y0 - mPrevY0, d1 = y1 - mPrevY1;
                mDelta = d0 * d1 > 0 ? (d0 + d1) / 2 : 0;
                if (!mListener.onShove(this)) {
                    return true;
                }
            }
            mPrevY0 = y0;
            mPrevY1 = y1;
        }
        return true;
    }

    public float getShovePixelsDelta() {
        return mDelta;
    }
}
