package com.dalladex.natureeditor;

import android.app.Application;

/**
 * Static fields hold state shared across activities for the process lifetime.
 */
public class My_Application extends Application {

    public static DualFramesActivity img_effect_dual;
    public static StickerTextActivity img_effect1;
    public static String layout_type="single";

}
