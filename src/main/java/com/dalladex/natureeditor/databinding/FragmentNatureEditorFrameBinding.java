/*
 * Declares typed, non-null references to the views of the fragment_nature_editor_frame layout,
 * plus static factories that produce the binding. Every inflate and bind overload without a
 * component argument fills in DataBindingUtil's default component and falls through to a
 * deprecated overload. That overload hands the layout id to ViewDataBinding's inflateInternal or
 * bind and returns the result as this type. The protected constructor only forwards the component,
 * root and local-field count to ViewDataBinding and stores each view. The views themselves are
 * found and passed in by the concrete subclass, since this class is abstract.
 */
package com.dalladex.natureeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.natureeditor.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * Abstract because it implements none of ViewDataBinding's binding-pass methods, so dirty flags
 * and executeBindings must come from a subclass.
 */
public abstract class FragmentNatureEditorFrameBinding extends ViewDataBinding {

  /**
   * The filter buttons are declared in string order of their names, so Filter10 to Filter19 come
   * between Filter1 and Filter2. The constructor's parameters follow the same order, and because
   * all twenty are ImageButton, two views passed in swapped order would still compile.
   */
  @NonNull
  public final ImageButton Filter1;

  @NonNull
  public final ImageButton Filter10;

  @NonNull
  public final ImageButton Filter11;

  @NonNull
  public final ImageButton Filter12;

  @NonNull
  public final ImageButton Filter13;

  @NonNull
  public final ImageButton Filter14;

  @NonNull
  public final ImageButton Filter15;

  @NonNull
  public final ImageButton Filter16;

  @NonNull
  public final ImageButton Filter17;

  @NonNull
  public final ImageButton Filter18;

  @NonNull
  public final ImageButton Filter19;

  @NonNull
  public final ImageButton Filter2;

  @NonNull
  public final ImageButton Filter20;

  @NonNull
  public final ImageButton Filter3;

  @NonNull
  public final ImageButton Filter4;

  @NonNull
  public final ImageButton Filter5;

  @NonNull
  public final ImageButton Filter6;

  @NonNull
  public final ImageButton Filter7;

  @NonNull
  public final ImageButton Filter8;

  @NonNull
  public final ImageButton Filter9;

  /**
   * Most tools appear as an ImageButton with a TextView label, often inside a RelativeLayout. Each
   * is a separate field, so the button, its label and its container can each be reached directly.
   */
  @NonNull
  public final ImageButton addframe;

  @NonNull
  public final TextView addframeText;

  @NonNull
  public final ImageButton addimageButton;

  @NonNull
  public final TextView addimageButtonText;

  @NonNull
  public final RelativeLayout addimageLayout;

  @NonNull
  public final ImageButton backgrondButton;

  @NonNull
  public final TextView backgrondButtonText;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final RelativeLayout backgroundLayScroll;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final RecyclerView backgroundScroll;

  @NonNull
  public final ImageButton blurBg;

  @NonNull
  public final TextView blurBgText;

  @NonNull
  public final RelativeLayout blurLayout;

  @NonNull
  public final SeekBar blurSeekbar;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageButton closeDownloadLayout;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final RelativeLayout downloadingLayout;

  @NonNull
  public final ImageButton effects;

  @NonNull
  public final RelativeLayout effectsLayout;

  @NonNull
  public final TextView effectsText;

  @NonNull
  public final RelativeLayout effectscroll;

  @NonNull
  public final RelativeLayout eraseLayout;

  @NonNull
  public final ImageButton eraser;

  @NonNull
  public final TextView eraserText;

  @NonNull
  public final RelativeLayout exitLayout;

  @NonNull
  public final FrameLayout flAdplaceholder22;

  @NonNull
  public final ImageButton flip;

  @NonNull
  public final RelativeLayout flipLayout;

  @NonNull
  public final TextView flipText;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView intensitytext;

  @NonNull
  public final RelativeLayout natureeditorFrameLay;

  /**
   * Fields are sorted by name, so related views such as exitLayout, info, no and yes are scattered
   * through the list instead of grouped together.
   */
  @NonNull
  public final Button no;

  /**
   * Typed as the third-party NumberProgressBar, so this class compiles only with that library on
   * the classpath.
   */
  @NonNull
  public final NumberProgressBar numberProgressBar;

  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final ImageButton save;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final RelativeLayout seekbarBlurLayout;

  @NonNull
  public final RelativeLayout subLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final Button yes;

  protected FragmentNatureEditorFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton Filter1, ImageButton Filter10, ImageButton Filter11, ImageButton Filter12,
      ImageButton Filter13, ImageButton Filter14, ImageButton Filter15, ImageButton Filter16,
      ImageButton Filter17, ImageButton Filter18, ImageButton Filter19, ImageButton Filter2,
      ImageButton Filter20, ImageButton Filter3, ImageButton Filter4, ImageButton Filter5,
      ImageButton Filter6, ImageButton Filter7, ImageButton Filter8, ImageButton Filter9,
      ImageButton addframe, TextView addframeText, ImageButton addimageButton,
      TextView addimageButtonText, RelativeLayout addimageLayout, ImageButton backgrondButton,
      TextView backgrondButtonText, ImageView backgroundImg, RelativeLayout backgroundLayScroll,
      RelativeLayout backgroundLayout, RecyclerView backgroundScroll, ImageButton blurBg,
      TextView blurBgText, RelativeLayout blurLayout, SeekBar blurSeekbar, ImageView bottomImage,
      LinearLayout buttonLayout, ImageButton closeDownloadLayout, TextView downloadText,
      RelativeLayout downloadingLayout, ImageButton effects, RelativeLayout effectsLayout,
      TextView effectsText, RelativeLayout effectscroll, RelativeLayout eraseLayout,
      ImageButton eraser, TextView eraserText, RelativeLayout exitLayout,
      FrameLayout flAdplaceholder22, ImageButton flip, RelativeLayout flipLayout, TextView flipText,
      TextView info, TextView intensitytext, RelativeLayout natureeditorFrameLay, Button no,
      NumberProgressBar numberProgressBar, RelativeLayout rootRelative, ImageButton save,
      RelativeLayout saveLayout, TextView saveText, RelativeLayout seekbarBlurLayout,
      RelativeLayout subLayout, ImageView topImage, Button yes) {
    // ViewDataBinding uses the local-field count to size its tracking of observable fields. It
    // must come first because Java requires super() before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.Filter1 = Filter1;
    this.Filter10 = Filter10;
    this.Filter11 = Filter11;
    this.Filter12 = Filter12;
    this.Filter13 = Filter13;
    this.Filter14 = Filter14;
    this.Filter15 = Filter15;
    this.Filter16 = Filter16;
    this.Filter17 = Filter17;
    this.Filter18 = Filter18;
    this.Filter19 = Filter19;
    this.Filter2 = Filter2;
    this.Filter20 = Filter20;
    this.Filter3 = Filter3;
    this.Filter4 = Filter4;
    this.Filter5 = Filter5;
    this.Filter6 = Filter6;
    this.Filter7 = Filter7;
    this.Filter8 = Filter8;
    this.Filter9 = Filter9;
    this.addframe = addframe;
    this.addframeText = addframeText;
    this.addimageButton = addimageButton;
    this.addimageButtonText = addimageButtonText;
    this.addimageLayout = addimageLayout;
    this.backgrondButton = backgrondButton;
    this.backgrondButtonText = backgrondButtonText;
    this.backgroundImg = backgroundImg;
    this.backgroundLayScroll = backgroundLayScroll;
    this.backgroundLayout = backgroundLayout;
    this.backgroundScroll = backgroundScroll;
    this.blurBg = blurBg;
    this.blurBgText = blurBgText;
    this.blurLayout = blurLayout;
    this.blurSeekbar = blurSeekbar;
    this.bottomImage = bottomImage;
    this.buttonLayout = buttonLayout;
    this.closeDownloadLayout = closeDownloadLayout;
    this.downloadText = downloadText;
    this.downloadingLayout = downloadingLayout;
    this.effects = effects;
    this.effectsLayout = effectsLayout;
    this.effectsText = effectsText;
    this.effectscroll = effectscroll;
    this.eraseLayout = eraseLayout;
    this.eraser = eraser;
    this.eraserText = eraserText;
    this.exitLayout = exitLayout;
    this.flAdplaceholder22 = flAdplaceholder22;
    this.flip = flip;
    this.flipLayout = flipLayout;
    this.flipText = flipText;
    this.info = info;
    this.intensitytext = intensitytext;
    this.natureeditorFrameLay = natureeditorFrameLay;
    this.no = no;
    this.numberProgressBar = numberProgressBar;
    this.rootRelative = rootRelative;
    this.save = save;
    this.saveLayout = saveLayout;
    this.saveText = saveText;
    this.seekbarBlurLayout = seekbarBlurLayout;
    this.subLayout = subLayout;
    this.topImage = topImage;
    this.yes = yes;
  }

  /**
   * Trace: inflate(inflater) calls inflate(inflater, defaultComponent), which inflates with a null
   * parent and attachToRoot false. The returned root is therefore detached and has no parent
   * layout params until the caller adds it.
   */
  @NonNull
  public static FragmentNatureEditorFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params for the new view. With attachToRoot true, the view is
   * also added to root, following LayoutInflater's rules.
   */
  @NonNull
  public static FragmentNatureEditorFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and may be null. Null passes straight through to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentNatureEditorFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nature_editor_frame, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNatureEditorFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_nature_editor_frame, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component instead of
   * creating new views.
   */
  public static FragmentNatureEditorFrameBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNatureEditorFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view belongs to fragment_nature_editor_frame. A root
    // inflated from another layout does not yield this type.
    return (FragmentNatureEditorFrameBinding)ViewDataBinding.bind(component, view, R.layout.fragment_nature_editor_frame);
  }
}
