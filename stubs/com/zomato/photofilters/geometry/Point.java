/* Stand-in for zomato photofilters: a knot of a tone curve, input x to output y (0..255). */
package com.zomato.photofilters.geometry;

public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
