/* Stand-in for zomato photofilters: adds the brightness to each colour channel (0 = no change). */
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubfilter extends PixelSubfilter {
    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = clamp(v + brightness);
        }
        map(pixels, table, table, table);
    }
}
