package com.dalladex.natureeditor.multitouch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public Vector2D() {
    }

    /**
     * Signed angle in degrees that turns from onto to, in (-180, 180]. In view coordinates (y
     * down) a positive angle is a clockwise turn, the same sense as View.setRotation.
     */
    public static float getAngle(Vector2D from, Vector2D to) {
        return (float) Math.toDegrees(Math.atan2(from.x * to.y - from.y * to.x, from.x * to.x + from.y * to.y));
    }
}
