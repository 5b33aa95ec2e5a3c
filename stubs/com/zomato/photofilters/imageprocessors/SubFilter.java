/* Stand-in for zomato photofilters: one step of a Filter, changing the given bitmap in place and returning it. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
