/*
 * Static holders for two activity references and a layout type that defaults to "single".
 */
package com.dalladex.natureeditor;

import android.app.Application;

public class My_Application extends Application {

    public static DualFramesActivity dualFramesActivity;
    public static StickerTextActivity stickerTextActivity;
    public static String layout_type="single";

}
