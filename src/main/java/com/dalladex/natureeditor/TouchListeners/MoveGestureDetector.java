/*
 * Turns touch events into step-by-step movement of the focus, the mean position of the fingers
 * still down. ACTION_DOWN asks the listener whether to start and stores the first focus in
 * mPrevFocus, and every finger put down or lifted stores it again. Each ACTION_MOVE during a
 * started gesture writes the new focus and its difference from mPrevFocus, then calls onMove.
 * ACTION_UP or ACTION_CANCEL calls onMoveEnd for a started gesture and clears the flag.
 */
package com.dalladex.natureeditor.TouchListeners;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus, the mean position of all pointers, and reports how far it moved since the
 * last event the listener accepted.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }

    private final OnMoveGestureListener mListener;
    /**
     * Focus the next delta is measured from; set on down, on each pointer change, and after each
     * move the listener accepts.
     */
    private final PointF mPrevFocus = new PointF();
    private final PointF mFocus = new PointF();
    private final PointF mFocusDelta = new PointF();
    private boolean mInProgress;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInProgress = mListener.onMoveBegin(this);
                focus(event, mPrevFocus);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger put down or lifted shifts the focus; the deltas go on from the new
                // focus instead of jumping.
                focus(event, mPrevFocus);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    focus(event, mFocus);
                    mFocusDelta.set(mFocus.x - mPrevFocus.x, mFocus.y - mPrevFocus.y);
                    // mPrevFocus moves on only when onMove returns true, so a listener that
                    // declines gets movement summed from the last accepted focus: focus x 50, then
                    // 60, then 75 gives deltas 10 and 25.
                    if (mListener.onMove(this)) {
                        mPrevFocus.set(mFocus);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mListener.onMoveEnd(this);
                }
                mInProgress = false;
                break;
        }
        return true;
    }

    // Mean position of the pointers, leaving out the one being lifted.
    private static void focus(MotionEvent event, PointF out) {
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        // count is at least 1, because a pointer-up event still lists the lifted pointer and so
        // holds two or more. Fingers at x 0 and 100 give 50; while the second is lifted, the focus
        // is 0.
        out.set(x / count, y / count);
    }

    public PointF getFocusDelta() {
        // The same PointF object comes back every time and is overwritten on the next move, so a
        // caller that needs the value later must copy it.
        return mFocusDelta;
    }
}
