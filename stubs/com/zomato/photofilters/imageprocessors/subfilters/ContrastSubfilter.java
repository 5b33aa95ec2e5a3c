/* Stand-in for zomato photofilters: scales each colour channel around 128 by the contrast (1 = no change). */
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubfilter extends PixelSubfilter {
    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = clamp((v - 128) * contrast + 128);
        }
        map(pixels, table, table, table);
    }
}
