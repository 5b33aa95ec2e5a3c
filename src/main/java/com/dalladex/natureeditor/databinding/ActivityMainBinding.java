/*
 * Holds typed, final references to the views of the activity_main layout, plus static factories
 * that inflate that layout or bind to a view already inflated from it. A subclass locates every
 * view and passes them to the protected constructor, which stores each one in the field of the
 * same name. inflateInternal and the inherited bind method choose the concrete binding for
 * R.layout.activity_main. Callers then reach views through the public fields instead of id
 * lookups. Every field is marked non-null, so the layout is expected to contain all of these
 * views.
 */
package com.dalladex.natureeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Fields follow case-sensitive name order, so names that start with an uppercase letter, such
     * as SmartyT1, come before lowercase ones; the constructor parameters keep the same order.
     */
    @NonNull
    public final TextView SmartyT1;
    @NonNull
    public final TextView SmartyT2;
    @NonNull
    public final RelativeLayout adLayout;
    /**
     * appicon through appicon4 are five separate CardView fields with no shared array, so code
     * that treats them alike must name each one.
     */
    @NonNull
    public final CardView appicon;
    @NonNull
    public final CardView appicon1;
    @NonNull
    public final CardView appicon2;
    @NonNull
    public final CardView appicon3;
    @NonNull
    public final CardView appicon4;
    @NonNull
    public final ImageButton bgFrames;
    @NonNull
    public final ImageView bgImag;
    /**
     * Like the appicon fields, bgImag through bgImag4 are independent ImageView fields, one per
     * numbered suffix.
     */
    @NonNull
    public final ImageView bgImag1;
    @NonNull
    public final ImageView bgImag2;
    @NonNull
    public final ImageView bgImag3;
    @NonNull
    public final ImageView bgImag4;
    @NonNull
    public final TextView bgText;
    @NonNull
    public final TextView bgremoverT1;
    @NonNull
    public final TextView bgremoverT2;
    @NonNull
    public final Button blank;
    @NonNull
    public final ImageButton blendme;
    @NonNull
    public final TextView blendmeT1;
    @NonNull
    public final TextView blendmeT2;
    @NonNull
    public final ImageButton blurfoto;
    @NonNull
    public final ImageButton boom;
    @NonNull
    public final TextView boomT1;
    @NonNull
    public final TextView boomT2;
    @NonNull
    public final Button cancel;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageButton dualFrames;
    @NonNull
    public final TextView dualframeText;
    @NonNull
    public final TextView enableinternet1;
    @NonNull
    public final RelativeLayout exitadlayout1;
    /**
     * Typed only as FrameLayout, so callers can add or swap child views in it without a cast.
     */
    @NonNull
    public final FrameLayout flAdplaceholder;
    @NonNull
    public final TextView frameText;
    @NonNull
    public final ImageButton framesSingle;
    @NonNull
    public final ImageView frontScreen;
    /**
     * The binding sets no adapter here, so the grid's cells come from whatever adapter the caller
     * installs.
     */
    @NonNull
    public final GridView gridView2;
    @NonNull
    public final RelativeLayout gridlayout;
    @NonNull
    public final ImageButton gridstyle;
    @NonNull
    public final TextView gridstyleT1;
    @NonNull
    public final TextView gridstyleT2;
    @NonNull
    public final TextView hdwallpaperText;
    @NonNull
    public final ImageView iconApp;
    @NonNull
    public final LinearLayout lastbuttonlayout;
    /**
     * layoutShape through layoutShape4 are also five independent RelativeLayout fields rather than
     * a collection.
     */
    @NonNull
    public final RelativeLayout layoutShape;
    @NonNull
    public final RelativeLayout layoutShape1;
    @NonNull
    public final RelativeLayout layoutShape2;
    @NonNull
    public final RelativeLayout layoutShape3;
    @NonNull
    public final RelativeLayout layoutShape4;
    @NonNull
    public final Button leaveapp;
    @NonNull
    public final ImageView logo1;
    @NonNull
    public final ImageButton privacyPolicy;
    @NonNull
    public final ImageButton smarty;
    @NonNull
    public final Button smartyGet;
    @NonNull
    public final RelativeLayout splashScreen;
    @NonNull
    public final TextView textMoreapps1;
    @NonNull
    public final TextView toplayout1;
    @NonNull
    public final ImageButton wallpaper;

    /**
     * Parameter order must match the field order exactly. Long runs of parameters share a type,
     * such as the TextViews and ImageButtons, so two swapped arguments would still compile and
     * bind the wrong views.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView SmartyT1, TextView SmartyT2, RelativeLayout adLayout, CardView appicon,
            CardView appicon1, CardView appicon2, CardView appicon3, CardView appicon4,
            ImageButton bgFrames, ImageView bgImag, ImageView bgImag1, ImageView bgImag2,
            ImageView bgImag3, ImageView bgImag4, TextView bgText, TextView bgremoverT1,
            TextView bgremoverT2, Button blank, ImageButton blendme, TextView blendmeT1,
            TextView blendmeT2, ImageButton blurfoto, ImageButton boom, TextView boomT1,
            TextView boomT2, Button cancel, CardView cardView, ImageButton dualFrames,
            TextView dualframeText, TextView enableinternet1, RelativeLayout exitadlayout1,
            FrameLayout flAdplaceholder, TextView frameText, ImageButton framesSingle,
            ImageView frontScreen, GridView gridView2, RelativeLayout gridlayout,
            ImageButton gridstyle, TextView gridstyleT1, TextView gridstyleT2,
            TextView hdwallpaperText, ImageView iconApp, LinearLayout lastbuttonlayout,
            RelativeLayout layoutShape, RelativeLayout layoutShape1, RelativeLayout layoutShape2,
            RelativeLayout layoutShape3, RelativeLayout layoutShape4, Button leaveapp,
            ImageView logo1, ImageButton privacyPolicy, ImageButton smarty, Button smartyGet,
            RelativeLayout splashScreen, TextView textMoreapps1, TextView toplayout1,
            ImageButton wallpaper) {
        // _localFieldCount sizes the base class's table of observed fields; the view references
        // stored below are plain fields and are not observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.SmartyT1 = SmartyT1;
        this.SmartyT2 = SmartyT2;
        this.adLayout = adLayout;
        this.appicon = appicon;
        this.appicon1 = appicon1;
        this.appicon2 = appicon2;
        this.appicon3 = appicon3;
        this.appicon4 = appicon4;
        this.bgFrames = bgFrames;
        this.bgImag = bgImag;
        this.bgImag1 = bgImag1;
        this.bgImag2 = bgImag2;
        this.bgImag3 = bgImag3;
        this.bgImag4 = bgImag4;
        this.bgText = bgText;
        this.bgremoverT1 = bgremoverT1;
        this.bgremoverT2 = bgremoverT2;
        this.blank = blank;
        this.blendme = blendme;
        this.blendmeT1 = blendmeT1;
        this.blendmeT2 = blendmeT2;
        this.blurfoto = blurfoto;
        this.boom = boom;
        this.boomT1 = boomT1;
        this.boomT2 = boomT2;
        this.cancel = cancel;
        this.cardView = cardView;
        this.dualFrames = dualFrames;
        this.dualframeText = dualframeText;
        this.enableinternet1 = enableinternet1;
        this.exitadlayout1 = exitadlayout1;
        this.flAdplaceholder = flAdplaceholder;
        this.frameText = frameText;
        this.framesSingle = framesSingle;
        this.frontScreen = frontScreen;
        this.gridView2 = gridView2;
        this.gridlayout = gridlayout;
        this.gridstyle = gridstyle;
        this.gridstyleT1 = gridstyleT1;
        this.gridstyleT2 = gridstyleT2;
        this.hdwallpaperText = hdwallpaperText;
        this.iconApp = iconApp;
        this.lastbuttonlayout = lastbuttonlayout;
        this.layoutShape = layoutShape;
        this.layoutShape1 = layoutShape1;
        this.layoutShape2 = layoutShape2;
        this.layoutShape3 = layoutShape3;
        this.layoutShape4 = layoutShape4;
        this.leaveapp = leaveapp;
        this.logo1 = logo1;
        this.privacyPolicy = privacyPolicy;
        this.smarty = smarty;
        this.smartyGet = smartyGet;
        this.splashScreen = splashScreen;
        this.textMoreapps1 = textMoreapps1;
        this.toplayout1 = toplayout1;
        this.wallpaper = wallpaper;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the global default DataBindingComponent set through
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters even when attachToRoot is false; when it is true, the
        // inflated views are added to root before they are bound.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view comes back detached and without container layout
        // parameters; the caller must add it, for example through setContentView.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Attaches to views already inflated, such as those placed by setContentView, without
        // inflating them again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding produced for layout activity_main is this type; a view from
        // another layout is not expected here.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
