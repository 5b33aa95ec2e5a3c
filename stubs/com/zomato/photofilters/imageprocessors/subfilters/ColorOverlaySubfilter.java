/* Stand-in for zomato photofilters: adds depth times each channel's weight (0..1) to that channel. */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Works in plain Java, unlike the library, whose subfilters call its native image processor.
 */
public class ColorOverlaySubfilter extends PixelSubfilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        int[] r = new int[256], g = new int[256], b = new int[256];
        for (int v = 0; v < 256; v++) {
            r[v] = clamp(v + depth * red);
            g[v] = clamp(v + depth * green);
            b[v] = clamp(v + depth * blue);
        }
        map(pixels, r, g, b);
    }
}
