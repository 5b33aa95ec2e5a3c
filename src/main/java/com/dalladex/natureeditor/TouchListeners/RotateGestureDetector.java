package com.dalladex.natureeditor.TouchListeners;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the line through the first two pointers and reports how many degrees it turned since
 * the last event the listener accepted. The delta is the previous angle minus the current one, so
 * a clockwise turn on screen gives a negative value.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }

    private final OnRotateGestureListener mListener;
    private float mPrevAngle;
    private float mDelta;
    private boolean mInProgress;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Any finger put down or lifted ends the gesture; the next two-finger event starts a new
        // one, so the pointer pair never changes inside a gesture.
        if (mInProgress && action != MotionEvent.ACTION_MOVE) {
            mInProgress = false;
            mListener.onRotateEnd(this);
        }
        if (event.getPointerCount() >= 2
                && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_DOWN)) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                    event.getX(1) - event.getX(0)));
            if (!mInProgress) {
                mPrevAngle = angle;
                mInProgress = mListener.onRotateBegin(this);
            } else {
                mDelta = mPrevAngle - angle;
                // Crossing the +-180 seam must not read as a full turn.
                if (mDelta > 180) {
                    mDelta -= 360;
                } else if (mDelta < -180) {
                    mDelta += 360;
                }
                if (mListener.onRotate(this)) {
                    mPrevAngle = angle;
                }
            }
        }
        return true;
    }

    public float getRotationDegreesDelta() {
        return mDelta;
    }
}
