/*
 * Stand-in for zomato photofilters: darkens the image towards its corners, by up to alpha/255 at the
 * corners, growing with the square of the distance from the centre (drawn in code, no drawable).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

public class VignetteSubfilter extends PixelSubfilter {
    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        float cx = width / 2f, cy = height / 2f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - cx) / cx, dy = (y + 0.5f - cy) / cy;
                float keep = 1 - alpha / 255f * (dx * dx + dy * dy) / 2;
                int i = y * width + x, p = pixels[i];
                pixels[i] = p & 0xff000000 | clamp((p >> 16 & 0xff) * keep) << 16
                        | clamp((p >> 8 & 0xff) * keep) << 8 | clamp((p & 0xff) * keep);
            }
        }
    }
}
