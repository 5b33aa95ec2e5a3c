/* Stand-in for zomato photofilters: scales each channel's distance from the pixel's luminance grey (1 = no change). */
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubfilter extends PixelSubfilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], r = p >> 16 & 0xff, g = p >> 8 & 0xff, b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = p & 0xff000000 | clamp(grey + (r - grey) * level) << 16
                    | clamp(grey + (g - grey) * level) << 8 | clamp(grey + (b - grey) * level);
        }
    }
}
