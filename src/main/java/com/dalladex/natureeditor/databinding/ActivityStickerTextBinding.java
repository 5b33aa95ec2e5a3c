/*
 * Gives typed access to the views of the activity_sticker_text layout: plain and image buttons,
 * circle buttons, seek bars, horizontal scroll views, text and image views, layout containers, a
 * RecyclerView and an AdView. The protected constructor takes each view by position and stores it
 * in a final field, so the set of views is fixed for the life of a binding. Static inflate and
 * bind methods resolve the layout through ViewDataBinding and fill in DataBindingUtil's default
 * component when none is given. A subclass creates the instance and supplies the views.
 */
package com.dalladex.natureeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.dalladex.natureeditor.R;
import com.google.android.gms.ads.AdView;

/**
 * Every field is final, so showing a different view tree means creating a new binding rather than
 * swapping fields.
 */
public abstract class ActivityStickerTextBinding extends ViewDataBinding {
  /**
   * The AdView is held like any other view; nothing in this class loads or shows an ad.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton addtextButton;

  @NonNull
  public final TextView addtextButtonText;

  /**
   * bold and underline are ImageButtons, which keep no checked state, so any on/off state for them
   * has to be tracked by the code that handles their clicks.
   */
  @NonNull
  public final ImageButton bold;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The btn numbers skip 11, 16 and 20, so code that builds names or loops from 1 to 34 must allow
   * for those gaps.
   */
  @NonNull
  public final Button btn1;

  /**
   * Fields are sorted by name as text, so btn10 comes before btn2; the order here says nothing
   * about the order on screen.
   */
  @NonNull
  public final Button btn10;

  @NonNull
  public final Button btn12;

  @NonNull
  public final Button btn13;

  @NonNull
  public final Button btn14;

  @NonNull
  public final Button btn15;

  @NonNull
  public final Button btn17;

  @NonNull
  public final Button btn18;

  @NonNull
  public final Button btn19;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn21;

  @NonNull
  public final Button btn22;

  @NonNull
  public final Button btn23;

  @NonNull
  public final Button btn24;

  @NonNull
  public final Button btn25;

  @NonNull
  public final Button btn26;

  @NonNull
  public final Button btn27;

  @NonNull
  public final Button btn28;

  @NonNull
  public final Button btn29;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn30;

  @NonNull
  public final Button btn31;

  @NonNull
  public final Button btn32;

  @NonNull
  public final Button btn33;

  @NonNull
  public final Button btn34;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * butWatchlater and butWatchnow are plain Buttons, kept apart from the numbered btn run.
   */
  @NonNull
  public final Button butWatchlater;

  @NonNull
  public final Button butWatchnow;

  @NonNull
  public final ImageButton centerAlign;

  @NonNull
  public final ImageButton changeColor;

  /**
   * The colour palette runs color1IndianRed, color2 to color15, then color17 to color20; there is
   * no color16 field.
   */
  @NonNull
  public final CircleButton color10;

  @NonNull
  public final CircleButton color11;

  @NonNull
  public final CircleButton color12;

  @NonNull
  public final CircleButton color13;

  @NonNull
  public final CircleButton color14;

  @NonNull
  public final CircleButton color15;

  @NonNull
  public final CircleButton color17;

  @NonNull
  public final CircleButton color18;

  @NonNull
  public final CircleButton color19;

  /**
   * Unlike its neighbours, the first palette entry carries a colour word in its name; code that
   * builds names from numbers must treat it separately.
   */
  @NonNull
  public final CircleButton color1IndianRed;

  @NonNull
  public final CircleButton color2;

  @NonNull
  public final CircleButton color20;

  @NonNull
  public final CircleButton color3;

  @NonNull
  public final CircleButton color4;

  @NonNull
  public final CircleButton color5;

  @NonNull
  public final CircleButton color6;

  @NonNull
  public final CircleButton color7;

  @NonNull
  public final CircleButton color8;

  @NonNull
  public final CircleButton color9;

  /**
   * colorTest, fontTextScroll, shadowColorTextScroll and stickerColor are all
   * HorizontalScrollViews, each of which scrolls a single child sideways.
   */
  @NonNull
  public final HorizontalScrollView colorTest;

  /**
   * colorpickColortext and colorpickerShadow are CircleButtons like the palette entries but are
   * held in their own fields.
   */
  @NonNull
  public final CircleButton colorpickColortext;

  @NonNull
  public final CircleButton colorpickerShadow;

  @NonNull
  public final RelativeLayout exitLayout;

  @NonNull
  public final ImageButton fontAlligment;

  @NonNull
  public final ImageButton fontChanging;

  @NonNull
  public final HorizontalScrollView fontTextScroll;

  @NonNull
  public final LinearLayout formatAllignment;

  @NonNull
  public final TextView formatTextview;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageButton leftAlign;

  @NonNull
  public final LinearLayout linearColorEffect;

  @NonNull
  public final LinearLayout linearColorEffectScrollView;

  @NonNull
  public final LinearLayout linearFontScrollView;

  @NonNull
  public final LinearLayout linearModifytextButton;

  @NonNull
  public final LinearLayout linearShadowColorEffectScrollView;

  @NonNull
  public final Button no;

  @NonNull
  public final RelativeLayout relAdDialog;

  /**
   * relativeSeekbar and relativeSeekbar1 are separate RelativeLayout containers; the trailing 1 is
   * part of the name, not an index.
   */
  @NonNull
  public final RelativeLayout relativeSeekbar;

  @NonNull
  public final RelativeLayout relativeSeekbar1;

  @NonNull
  public final ImageButton removeWaterMark;

  @NonNull
  public final RelativeLayout removeWaterMarkLay;

  @NonNull
  public final TextView removeWaterMarkText;

  @NonNull
  public final ImageButton rightAlign;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton save;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ImageButton seekOpacityId;

  /**
   * seekShadowColor and textOpacotySeek are SeekBars whose range and start value come from the
   * layout, not from this class.
   */
  @NonNull
  public final SeekBar seekShadowColor;

  @NonNull
  public final ImageButton shadowBtnID;

  /**
   * shadowColor1 to shadowColor15 form an unbroken run, unlike the text palette, which lacks
   * color16.
   */
  @NonNull
  public final CircleButton shadowColor1;

  @NonNull
  public final CircleButton shadowColor10;

  @NonNull
  public final CircleButton shadowColor11;

  @NonNull
  public final CircleButton shadowColor12;

  @NonNull
  public final CircleButton shadowColor13;

  @NonNull
  public final CircleButton shadowColor14;

  @NonNull
  public final CircleButton shadowColor15;

  @NonNull
  public final CircleButton shadowColor2;

  @NonNull
  public final CircleButton shadowColor3;

  @NonNull
  public final CircleButton shadowColor4;

  @NonNull
  public final CircleButton shadowColor5;

  @NonNull
  public final CircleButton shadowColor6;

  @NonNull
  public final CircleButton shadowColor7;

  @NonNull
  public final CircleButton shadowColor8;

  @NonNull
  public final CircleButton shadowColor9;

  @NonNull
  public final HorizontalScrollView shadowColorTextScroll;

  @NonNull
  public final ImageButton sticker;

  @NonNull
  public final HorizontalScrollView stickerColor;

  @NonNull
  public final RelativeLayout stickerLayScroll;

  @NonNull
  public final RelativeLayout stickerLayout;

  /**
   * stickerScroll is a RecyclerView, so it shows nothing until a caller sets an adapter and a
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView stickerScroll;

  @NonNull
  public final TextView stickerText;

  @NonNull
  public final RelativeLayout stickerTextLay;

  @NonNull
  public final TextView textColorTextview;

  @NonNull
  public final TextView textFontTextview;

  @NonNull
  public final SeekBar textOpacotySeek;

  @NonNull
  public final TextView textShadowTextview;

  @NonNull
  public final TextView textSizeTextview;

  @NonNull
  public final ImageButton underline;

  @NonNull
  public final TextView watermarkText;

  /**
   * yes and no are both plain Buttons but sit at opposite ends of the name-sorted list.
   */
  @NonNull
  public final Button yes;

  /**
   * Arguments are matched to fields by position, and the parameter list follows the field order;
   * any change here must be mirrored in the subclass that calls this constructor.
   */
  protected ActivityStickerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton addtextButton, TextView addtextButtonText, ImageButton bold,
      LinearLayout bottomLayout, Button btn1, Button btn10, Button btn12, Button btn13, Button btn14,
      Button btn15, Button btn17, Button btn18, Button btn19, Button btn2, Button btn21,
      Button btn22, Button btn23, Button btn24, Button btn25, Button btn26, Button btn27,
      Button btn28, Button btn29, Button btn3, Button btn30, Button btn31, Button btn32,
      Button btn33, Button btn34, Button btn4, Button btn5, Button btn6, Button btn7, Button btn8,
      Button btn9, Button butWatchlater, Button butWatchnow, ImageButton centerAlign,
      ImageButton changeColor, CircleButton color10, CircleButton color11, CircleButton color12,
      CircleButton color13, CircleButton color14, CircleButton color15, CircleButton color17,
      CircleButton color18, CircleButton color19, CircleButton color1IndianRed,
      CircleButton color2, CircleButton color20, CircleButton color3, CircleButton color4,
      CircleButton color5, CircleButton color6, CircleButton color7, CircleButton color8,
      CircleButton color9, HorizontalScrollView colorTest, CircleButton colorpickColortext,
      CircleButton colorpickerShadow, RelativeLayout exitLayout, ImageButton fontAlligment,
      ImageButton fontChanging, HorizontalScrollView fontTextScroll, LinearLayout formatAllignment,
      TextView formatTextview, RelativeLayout headerLayout, ImageView imageView, TextView info,
      ImageButton leftAlign, LinearLayout linearColorEffect,
      LinearLayout linearColorEffectScrollView, LinearLayout linearFontScrollView,
      LinearLayout linearModifytextButton, LinearLayout linearShadowColorEffectScrollView,
      Button no, RelativeLayout relAdDialog, RelativeLayout relativeSeekbar,
      RelativeLayout relativeSeekbar1, ImageButton removeWaterMark,
      RelativeLayout removeWaterMarkLay, TextView removeWaterMarkText, ImageButton rightAlign,
      RelativeLayout rootLayout, ImageButton save, RelativeLayout saveLayout, TextView saveText,
      ImageButton seekOpacityId, SeekBar seekShadowColor, ImageButton shadowBtnID,
      CircleButton shadowColor1, CircleButton shadowColor10, CircleButton shadowColor11,
      CircleButton shadowColor12, CircleButton shadowColor13, CircleButton shadowColor14,
      CircleButton shadowColor15, CircleButton shadowColor2, CircleButton shadowColor3,
      CircleButton shadowColor4, CircleButton shadowColor5, CircleButton shadowColor6,
      CircleButton shadowColor7, CircleButton shadowColor8, CircleButton shadowColor9,
      HorizontalScrollView shadowColorTextScroll, ImageButton sticker,
      HorizontalScrollView stickerColor, RelativeLayout stickerLayScroll,
      RelativeLayout stickerLayout, RecyclerView stickerScroll, TextView stickerText,
      RelativeLayout stickerTextLay, TextView textColorTextview, TextView textFontTextview,
      SeekBar textOpacotySeek, TextView textShadowTextview, TextView textSizeTextview,
      ImageButton underline, TextView watermarkText, Button yes) {
    // _localFieldCount is passed through unchanged for the base class to size its observable-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // Java requires each final field to be assigned exactly once, so adding a field means adding
    // both a parameter and an assignment here.
    this.adView = adView;
    this.addtextButton = addtextButton;
    this.addtextButtonText = addtextButtonText;
    this.bold = bold;
    this.bottomLayout = bottomLayout;
    // The btn assignments repeat the name-sorted order of the fields, with the gaps at 11, 16 and
    // 20.
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn12 = btn12;
    this.btn13 = btn13;
    this.btn14 = btn14;
    this.btn15 = btn15;
    this.btn17 = btn17;
    this.btn18 = btn18;
    this.btn19 = btn19;
    this.btn2 = btn2;
    this.btn21 = btn21;
    this.btn22 = btn22;
    this.btn23 = btn23;
    this.btn24 = btn24;
    this.btn25 = btn25;
    this.btn26 = btn26;
    this.btn27 = btn27;
    this.btn28 = btn28;
    this.btn29 = btn29;
    this.btn3 = btn3;
    this.btn30 = btn30;
    this.btn31 = btn31;
    this.btn32 = btn32;
    this.btn33 = btn33;
    this.btn34 = btn34;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.butWatchlater = butWatchlater;
    this.butWatchnow = butWatchnow;
    this.centerAlign = centerAlign;
    this.changeColor = changeColor;
    // Palette assignments follow the same text order, so color1IndianRed lands between color19 and
    // color2.
    this.color10 = color10;
    this.color11 = color11;
    this.color12 = color12;
    this.color13 = color13;
    this.color14 = color14;
    this.color15 = color15;
    this.color17 = color17;
    this.color18 = color18;
    this.color19 = color19;
    this.color1IndianRed = color1IndianRed;
    this.color2 = color2;
    this.color20 = color20;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.color7 = color7;
    this.color8 = color8;
    this.color9 = color9;
    this.colorTest = colorTest;
    this.colorpickColortext = colorpickColortext;
    this.colorpickerShadow = colorpickerShadow;
    this.exitLayout = exitLayout;
    this.fontAlligment = fontAlligment;
    this.fontChanging = fontChanging;
    this.fontTextScroll = fontTextScroll;
    this.formatAllignment = formatAllignment;
    this.formatTextview = formatTextview;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.info = info;
    this.leftAlign = leftAlign;
    this.linearColorEffect = linearColorEffect;
    this.linearColorEffectScrollView = linearColorEffectScrollView;
    this.linearFontScrollView = linearFontScrollView;
    this.linearModifytextButton = linearModifytextButton;
    this.linearShadowColorEffectScrollView = linearShadowColorEffectScrollView;
    this.no = no;
    this.relAdDialog = relAdDialog;
    this.relativeSeekbar = relativeSeekbar;
    this.relativeSeekbar1 = relativeSeekbar1;
    this.removeWaterMark = removeWaterMark;
    this.removeWaterMarkLay = removeWaterMarkLay;
    this.removeWaterMarkText = removeWaterMarkText;
    this.rightAlign = rightAlign;
    this.rootLayout = rootLayout;
    this.save = save;
    this.saveLayout = saveLayout;
    this.saveText = saveText;
    this.seekOpacityId = seekOpacityId;
    this.seekShadowColor = seekShadowColor;
    this.shadowBtnID = shadowBtnID;
    // The shadow palette is assigned in text order too: 1, then 10 to 15, then 2 to 9.
    this.shadowColor1 = shadowColor1;
    this.shadowColor10 = shadowColor10;
    this.shadowColor11 = shadowColor11;
    this.shadowColor12 = shadowColor12;
    this.shadowColor13 = shadowColor13;
    this.shadowColor14 = shadowColor14;
    this.shadowColor15 = shadowColor15;
    this.shadowColor2 = shadowColor2;
    this.shadowColor3 = shadowColor3;
    this.shadowColor4 = shadowColor4;
    this.shadowColor5 = shadowColor5;
    this.shadowColor6 = shadowColor6;
    this.shadowColor7 = shadowColor7;
    this.shadowColor8 = shadowColor8;
    this.shadowColor9 = shadowColor9;
    this.shadowColorTextScroll = shadowColorTextScroll;
    this.sticker = sticker;
    this.stickerColor = stickerColor;
    this.stickerLayScroll = stickerLayScroll;
    this.stickerLayout = stickerLayout;
    this.stickerScroll = stickerScroll;
    this.stickerText = stickerText;
    this.stickerTextLay = stickerTextLay;
    this.textColorTextview = textColorTextview;
    this.textFontTextview = textFontTextview;
    this.textOpacotySeek = textOpacotySeek;
    this.textShadowTextview = textShadowTextview;
    this.textSizeTextview = textSizeTextview;
    this.underline = underline;
    this.watermarkText = watermarkText;
    // After this the binding keeps a reference to every view passed in, so holding the binding
    // longer than its screen keeps those views and their context in memory.
    this.yes = yes;
  }

  /**
   * Shortest form: it uses no parent, does not attach, and takes the default component through the
   * two-argument component overload.
   */
  @NonNull
  public static ActivityStickerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent lets the root take layout parameters from it; attachToRoot true also adds the
   * root to that parent.
   */
  @NonNull
  public static ActivityStickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is handed to the binding; these overloads are marked deprecated in
   * favour of the ones that use the default.
   */
  @NonNull
  @Deprecated
  public static ActivityStickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when activity_sticker_text resolves to this binding type.
    return (ActivityStickerTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sticker_text, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityStickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return (ActivityStickerTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sticker_text, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_sticker_text instead of inflating a new one.
   */
  public static ActivityStickerTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_sticker_text, since the layout id passed on below is fixed.
   */
  @Deprecated
  public static ActivityStickerTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call takes the component first and the view second, the reverse of this method's
    // parameters.
    return (ActivityStickerTextBinding) ViewDataBinding.bind(component, view, R.layout.activity_sticker_text);
  }
}
