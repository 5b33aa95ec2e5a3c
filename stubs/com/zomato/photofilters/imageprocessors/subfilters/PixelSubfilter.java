/*
 * Stand-in for zomato photofilters: the part the subfilters here share (not a class of the library).
 * Reads the bitmap's pixels, lets the subfilter change them and writes them back into the same bitmap.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

abstract class PixelSubfilter implements SubFilter {
    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth(), h = inputImage.getHeight();
        int[] pixels = new int[w * h];
        inputImage.getPixels(pixels, 0, w, 0, 0, w, h);
        apply(pixels, w, h);
        inputImage.setPixels(pixels, 0, w, 0, 0, w, h);
        return inputImage;
    }

    abstract void apply(int[] pixels, int width, int height);

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    // Replaces each channel value through its 256-entry table, keeping alpha.
    static void map(int[] pixels, int[] red, int[] green, int[] blue) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = p & 0xff000000 | red[p >> 16 & 0xff] << 16 | green[p >> 8 & 0xff] << 8 | blue[p & 0xff];
        }
    }
}
