/*
 * Declares the typed view fields of the fragment_single_frame layout, together with the static
 * methods that inflate or bind that layout. Each inflate overload leads to one of the two
 * deprecated forms, which call ViewDataBinding.inflateInternal with R.layout.fragment_single_frame
 * and cast the result to this type. The bind overloads do the same for a view that has already
 * been inflated. Subclasses supply the views: they build the view array and pass each entry to the
 * protected constructor, which stores it in a final field.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.natureeditor.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * Abstract, so each layout variant can supply its own subclass with its own id-to-index table.
 * Callers of inflate and bind get back this type whichever subclass was built.
 */
public abstract class FragmentSingleFrameBinding extends ViewDataBinding {
  @Nullable
  public final ImageButton Filter1;

  @Nullable
  public final ImageButton Filter10;

  @Nullable
  public final ImageButton Filter11;

  @Nullable
  public final ImageButton Filter12;

  @Nullable
  public final ImageButton Filter13;

  @Nullable
  public final ImageButton Filter14;

  @Nullable
  public final ImageButton Filter15;

  @Nullable
  public final ImageButton Filter16;

  @Nullable
  public final ImageButton Filter17;

  @Nullable
  public final ImageButton Filter18;

  @Nullable
  public final ImageButton Filter19;

  @Nullable
  public final ImageButton Filter2;

  @Nullable
  public final ImageButton Filter20;

  @Nullable
  public final ImageButton Filter3;

  @Nullable
  public final ImageButton Filter4;

  @Nullable
  public final ImageButton Filter5;

  @Nullable
  public final ImageButton Filter6;

  @Nullable
  public final ImageButton Filter7;

  @Nullable
  public final ImageButton Filter8;

  @Nullable
  public final ImageButton Filter9;

  @Nullable
  public final ImageButton addframeButton;

  @Nullable
  public final TextView addframeButtonText;

  @Nullable
  public final ImageButton addimageButton;

  @Nullable
  public final TextView addimageButtonText;

  @Nullable
  public final LinearLayout buttonLayout;

  @Nullable
  public final ImageButton closeDownloadLayout;

  @Nullable
  public final TextView downloadText;

  @Nullable
  public final RelativeLayout downloadingLayout;

  @Nullable
  public final ImageButton effectsButton;

  @Nullable
  public final RelativeLayout effectsLayout;

  @Nullable
  public final TextView effectsText;

  @Nullable
  public final RelativeLayout effectscroll;

  @Nullable
  public final RelativeLayout exitLayout;

  @Nullable
  public final FrameLayout flAdplaceholder22;

  @Nullable
  public final ImageButton flipButton;

  @Nullable
  public final RelativeLayout flipLayout;

  @Nullable
  public final TextView flipText;

  @Nullable
  public final ImageView frameImg;

  @Nullable
  public final RelativeLayout framesLayScroll;

  @Nullable
  public final RecyclerView framesScroll;

  @Nullable
  public final TextView info;

  @Nullable
  public final Button no;

  @Nullable
  public final NumberProgressBar numberProgressBar;

  @Nullable
  public final ImageView originalimg;

  /**
   * FragmentSingleFrameBindingLandImpl fills this field from bindings[1], not from the root slot
   * 0.
   */
  @Nullable
  public final RelativeLayout rootLayout;

  @Nullable
  public final ImageButton saveButton;

  @Nullable
  public final RelativeLayout saveLayout;

  @Nullable
  public final TextView saveText;

  /**
   * FragmentSingleFrameBindingLandImpl fills this field from bindings[0], and that class clears
   * this view's tag before calling setRootTag.
   */
  @Nullable
  public final RelativeLayout singleframeLay;

  @Nullable
  public final RelativeLayout subLayout;

  @Nullable
  public final Button yes;

  /**
   * Parameters follow the field names in sorted order, with uppercase Filter names first and
   * Filter10 before Filter2, not the order of views in the layout. A subclass must pass its views
   * in exactly this order. The arguments are positional and many share a type, so swapping two
   * ImageButtons would compile and bind the wrong view.
   */
  protected FragmentSingleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton Filter1, ImageButton Filter10, ImageButton Filter11, ImageButton Filter12,
      ImageButton Filter13, ImageButton Filter14, ImageButton Filter15, ImageButton Filter16,
      ImageButton Filter17, ImageButton Filter18, ImageButton Filter19, ImageButton Filter2,
      ImageButton Filter20, ImageButton Filter3, ImageButton Filter4, ImageButton Filter5,
      ImageButton Filter6, ImageButton Filter7, ImageButton Filter8, ImageButton Filter9,
      ImageButton addframeButton, TextView addframeButtonText, ImageButton addimageButton,
      TextView addimageButtonText, LinearLayout buttonLayout, ImageButton closeDownloadLayout,
      TextView downloadText, RelativeLayout downloadingLayout, ImageButton effectsButton,
      RelativeLayout effectsLayout, TextView effectsText, RelativeLayout effectscroll,
      RelativeLayout exitLayout, FrameLayout flAdplaceholder22, ImageButton flipButton,
      RelativeLayout flipLayout, TextView flipText, ImageView frameImg,
      RelativeLayout framesLayScroll, RecyclerView framesScroll, TextView info, Button no,
      NumberProgressBar numberProgressBar, ImageView originalimg, RelativeLayout rootLayout,
      ImageButton saveButton, RelativeLayout saveLayout, TextView saveText,
      RelativeLayout singleframeLay, RelativeLayout subLayout, Button yes) {
    // _localFieldCount sets how many observable fields the base class tracks.
    // FragmentSingleFrameBindingLandImpl passes 0.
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
    this.addframeButton = addframeButton;
    this.addframeButtonText = addframeButtonText;
    this.addimageButton = addimageButton;
    this.addimageButtonText = addimageButtonText;
    this.buttonLayout = buttonLayout;
    this.closeDownloadLayout = closeDownloadLayout;
    this.downloadText = downloadText;
    this.downloadingLayout = downloadingLayout;
    this.effectsButton = effectsButton;
    this.effectsLayout = effectsLayout;
    this.effectsText = effectsText;
    this.effectscroll = effectscroll;
    this.exitLayout = exitLayout;
    this.flAdplaceholder22 = flAdplaceholder22;
    this.flipButton = flipButton;
    this.flipLayout = flipLayout;
    this.flipText = flipText;
    this.frameImg = frameImg;
    this.framesLayScroll = framesLayScroll;
    this.framesScroll = framesScroll;
    this.info = info;
    this.no = no;
    this.numberProgressBar = numberProgressBar;
    this.originalimg = originalimg;
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.saveLayout = saveLayout;
    this.saveText = saveText;
    this.singleframeLay = singleframeLay;
    this.subLayout = subLayout;
    this.yes = yes;
  }

  /**
   * Uses the default component and, through the two-argument form, no parent and no attach, so the
   * returned root view has no parent yet.
   */
  @NonNull
  public static FragmentSingleFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentSingleFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads reach this method with DataBindingUtil.getDefaultComponent(). The
   * cast assumes the binding built for fragment_single_frame is a subclass of this type.
   */
  @Deprecated
  @NonNull
  public static FragmentSingleFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSingleFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_single_frame, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSingleFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (FragmentSingleFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_single_frame, null, false, component);
  }

  /**
   * For a view already inflated from fragment_single_frame. The view is passed straight on with
   * the default component.
   */
  public static FragmentSingleFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along so the library can choose the binding that matches that layout.
    // The result is then cast to this type.
    return (FragmentSingleFrameBinding)ViewDataBinding.bind(component, view, R.layout.fragment_single_frame);
  }
}
