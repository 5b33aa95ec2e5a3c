/*
 * Stand-in for NativeStackBlur: blurs in Java with a box blur (rows, then columns) into a new
 * ARGB_8888 bitmap, leaving the source untouched.
 */
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

public class NativeStackBlur {

    public static Bitmap process(Bitmap original, int radius) {
        int w = original.getWidth(), h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] turned = new int[w * h];
            blurRows(pixels, turned, w, h, radius);
            blurRows(turned, pixels, h, w, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    // Averages each pixel of a row with radius neighbours either side (edges repeated) and writes the
    // result transposed, so a second call on the output blurs the columns and turns it back.
    private static void blurRows(int[] in, int[] out, int w, int h, int radius) {
        int div = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w, a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.max(0, Math.min(w - 1, i))];
                a += p >>> 24;
                r += p >> 16 & 0xff;
                g += p >> 8 & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = a / div << 24 | r / div << 16 | g / div << 8 | b / div;
                int add = in[row + Math.min(w - 1, x + radius + 1)], sub = in[row + Math.max(0, x - radius)];
                a += (add >>> 24) - (sub >>> 24);
                r += (add >> 16 & 0xff) - (sub >> 16 & 0xff);
                g += (add >> 8 & 0xff) - (sub >> 8 & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }
}
