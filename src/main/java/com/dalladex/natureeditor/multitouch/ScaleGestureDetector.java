package com.dalladex.natureeditor.multitouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale in the coordinates of the touched view. The gesture uses the first two pointers:
 * it begins when a second finger goes down and ends when any finger is put down or lifted. The
 * scale factor and the span are measured against the previous event, which is replaced only when
 * onScale returns true; a listener returning false gets values relative to the gesture start.
 */
public class ScaleGestureDetector {

    public interface OnScaleGestureListener {
        boolean onScale(View view, ScaleGestureDetector detector);

        boolean onScaleBegin(View view, ScaleGestureDetector detector);

        void onScaleEnd(View view, ScaleGestureDetector detector);
    }

    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }

        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        public void onScaleEnd(View view, ScaleGestureDetector detector) {
        }
    }

    private final OnScaleGestureListener mListener;
    private final Vector2D mPrevSpanVector = new Vector2D();
    private final Vector2D mCurrSpanVector = new Vector2D();
    private float mFocusX, mFocusY;
    private boolean mInProgress;

    public ScaleGestureDetector(OnScaleGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (mInProgress && action != MotionEvent.ACTION_MOVE) {
            mInProgress = false;
            mListener.onScaleEnd(view, this);
        }
        if (event.getPointerCount() >= 2
                && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_DOWN)) {
            mCurrSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
            mFocusX = (event.getX(0) + event.getX(1)) / 2;
            mFocusY = (event.getY(0) + event.getY(1)) / 2;
            if (!mInProgress) {
                mPrevSpanVector.set(mCurrSpanVector);
                mInProgress = mListener.onScaleBegin(view, this);
            } else if (mListener.onScale(view, this)) {
                mPrevSpanVector.set(mCurrSpanVector);
            }
        }
        return true;
    }

    public boolean isInProgress() {
        return mInProgress;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    public Vector2D getCurrentSpanVector() {
        return mCurrSpanVector;
    }

    public float getScaleFactor() {
        return mCurrSpanVector.length() / mPrevSpanVector.length();
    }
}
