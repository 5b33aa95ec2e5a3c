/*
 * Exposes the views of the share-image layout as final fields and offers static factories that
 * either inflate that layout or wrap a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_share_image. The
 * shorter overloads fill in DataBindingUtil's default component. A concrete subclass finds the
 * views and passes them to the protected constructor, which stores each one once.
 */
package com.dalladex.natureeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;
import com.google.android.gms.ads.AdView;

public abstract class ActivityShareImageBinding extends ViewDataBinding {
  /**
   * Each field is final and is assigned only in the constructor below, from whatever view the
   * subclass passes in that position.
   */
  @NonNull
  public final RelativeLayout adAlyout;

  @NonNull
  public final RelativeLayout adLay;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton facebook;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final TextView imageSaved;

  @NonNull
  public final ImageButton instagram;

  @NonNull
  public final ImageButton multiple;

  @NonNull
  public final RelativeLayout shareActLay;

  @NonNull
  public final ImageButton wallpaper;

  /**
   * Arguments are matched to fields by position, so any change to this parameter list must be
   * mirrored in the subclass that calls it.
   */
  protected ActivityShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adAlyout, RelativeLayout adLay, AdView adView, LinearLayout buttonlayout,
      CardView cardView, ImageButton facebook, FrameLayout flAdplaceholder, TextView imageSaved,
      ImageButton instagram, ImageButton multiple, RelativeLayout shareActLay, ImageButton wallpaper) {
    // _localFieldCount tells the base class how many observable fields to track; the share-image
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAlyout = adAlyout;
    this.adLay = adLay;
    this.adView = adView;
    this.buttonlayout = buttonlayout;
    this.cardView = cardView;
    this.facebook = facebook;
    this.flAdplaceholder = flAdplaceholder;
    this.imageSaved = imageSaved;
    this.instagram = instagram;
    this.multiple = multiple;
    this.shareActLay = shareActLay;
    this.wallpaper = wallpaper;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which uses no parent and attachToRoot false, so the
    // root view gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the root take layout parameters from it; with attachToRoot true the
    // root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout resource resolving to this binding type; a non-null component
    // is handed to the binding.
    return (ActivityShareImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload called with a null root and attachToRoot false.
    return (ActivityShareImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_image, null, false, component);
  }

  public static ActivityShareImageBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_share_image instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call takes the component first and the view second, the reverse of this method's
    // parameters.
    return (ActivityShareImageBinding) ViewDataBinding.bind(component, view, R.layout.activity_share_image);
  }
}
