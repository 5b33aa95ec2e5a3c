/*
 * Stand-in for zomato photofilters: tone curves as 256-entry tables, each a monotone cubic through its
 * knots (sorted by x), clamped to 0..255; a null knot array is the identity. The rgb curve is applied
 * first, then each channel's own curve.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;

/**
 * Builds its tables with a monotone cubic and takes the knots in the order given, unlike the
 * library, which sorts them by x and draws the curves as Bezier splines. Values between knots can
 * therefore differ from the library's.
 */
public class ToneCurveSubfilter extends PixelSubfilter {
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        int[] rgb = curve(rgbKnots);
        red = through(rgb, curve(redKnots));
        green = through(rgb, curve(greenKnots));
        blue = through(rgb, curve(blueKnots));
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        map(pixels, red, green, blue);
    }

    private static int[] through(int[] first, int[] second) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = second[first[v]];
        }
        return table;
    }

    // Fritsch-Carlson: secant slopes, averaged tangents at inner knots, limited so that no segment overshoots.
    private static int[] curve(Point[] knots) {
        int[] table = new int[256];
        if (knots == null) {
            for (int v = 0; v < 256; v++) {
                table[v] = v;
            }
            return table;
        }
        int n = knots.length;
        float[] slope = new float[n - 1], tangent = new float[n];
        for (int i = 0; i < n - 1; i++) {
            slope[i] = (knots[i + 1].y - knots[i].y) / (knots[i + 1].x - knots[i].x);
        }
        tangent[0] = slope[0];
        tangent[n - 1] = slope[n - 2];
        for (int i = 1; i < n - 1; i++) {
            tangent[i] = slope[i - 1] * slope[i] <= 0 ? 0 : (slope[i - 1] + slope[i]) / 2;
        }
        for (int i = 0; i < n - 1; i++) {
            if (slope[i] == 0) {
                tangent[i] = 0;
                tangent[i + 1] = 0;
            } else {
                float a = tangent[i] / slope[i], b = tangent[i + 1] / slope[i], s = a * a + b * b;
                if (s > 9) {
                    float t = (float) (3 / Math.sqrt(s));
                    tangent[i] = t * a * slope[i];
                    tangent[i + 1] = t * b * slope[i];
                }
            }
        }
        int i = 0;
        for (int v = 0; v < 256; v++) {
            while (i < n - 2 && v > knots[i + 1].x) {
                i++;
            }
            Point p0 = knots[i], p1 = knots[i + 1];
            float h = p1.x - p0.x, t = Math.max(0, Math.min(1, (v - p0.x) / h)), t2 = t * t, t3 = t2 * t;
            table[v] = clamp((2 * t3 - 3 * t2 + 1) * p0.y + (t3 - 2 * t2 + t) * h * tangent[i]
                    + (3 * t2 - 2 * t3) * p1.y + (t3 - t2) * h * tangent[i + 1]);
        }
        return table;
    }
}
