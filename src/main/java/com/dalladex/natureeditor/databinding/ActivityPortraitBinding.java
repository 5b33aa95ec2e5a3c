/*
 * Gives typed, final references to the views of the R.layout.activity_portrait layout, so callers
 * can reach them without looking each one up by id. A concrete subclass finds the views and passes
 * them, in a fixed order, to the protected constructor, which stores each one in its matching
 * field. Every static inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id. Both bind overloads end in ViewDataBinding.bind, which attaches a binding to a view tree
 * that has already been inflated. The fields are assigned once in the constructor and never change
 * after that.
 */
package com.dalladex.natureeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Abstract so that the view lookup and the binding logic live in ActivityPortraitBindingImpl,
 * while callers depend only on these fields and the static factories.
 */
public abstract class ActivityPortraitBinding extends ViewDataBinding {
  /**
   * The field has the same simple name as its type. In expressions inside this class and its
   * subclasses, the bare name CropImageView therefore resolves to the field, and code that needs
   * the type should use its fully qualified name.
   */
  @NonNull
  public final CropImageView CropImageView;

  /**
   * This LinearLayout is a different field from the RelativeLayout headerLayout below, and the two
   * names differ only in the case of the first letter. The constructor takes it as
   * HeaderLayoutLinear, and ActivityPortraitBindingImpl fills it from slot 78
   * (R.id.Header_Layout).
   */
  @NonNull
  public final LinearLayout HeaderLayout;

  @NonNull
  public final ImageButton ImageEffect;

  @NonNull
  public final TextView ImageEffectTextview;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton addframeButton;

  @NonNull
  public final TextView addframeButtonText;

  @NonNull
  public final ImageButton addimageButton;

  @NonNull
  public final TextView addimageButtonText;

  @NonNull
  public final ImageButton bgEffects;

  @NonNull
  public final RelativeLayout bgEffectsLayout;

  @NonNull
  public final TextView bgEffectsText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton camera;

  @NonNull
  public final LinearLayout chooseEffectLayout;

  @NonNull
  public final LinearLayout chooseLayout;

  @NonNull
  public final RelativeLayout chooseandcropLayout;

  @NonNull
  public final ImageButton closeDownloadLayout;

  @NonNull
  public final RelativeLayout cropActivity;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final RelativeLayout downloadingLayout;

  /**
   * The effectN fields are declared in string order (effect1, effect10 … effect19, effect2,
   * effect20, effect3 …), not numeric order. The constructor parameters follow the same order, so
   * a new entry must go in the same position in both lists.
   */
  @NonNull
  public final ImageButton effect1;

  @NonNull
  public final ImageButton effect10;

  @NonNull
  public final ImageButton effect11;

  @NonNull
  public final ImageButton effect12;

  @NonNull
  public final ImageButton effect13;

  @NonNull
  public final ImageButton effect14;

  @NonNull
  public final ImageButton effect15;

  @NonNull
  public final ImageButton effect16;

  @NonNull
  public final ImageButton effect17;

  @NonNull
  public final ImageButton effect18;

  @NonNull
  public final ImageButton effect19;

  @NonNull
  public final ImageButton effect2;

  @NonNull
  public final ImageButton effect20;

  @NonNull
  public final ImageButton effect3;

  @NonNull
  public final ImageButton effect4;

  @NonNull
  public final ImageButton effect5;

  @NonNull
  public final ImageButton effect6;

  @NonNull
  public final ImageButton effect7;

  @NonNull
  public final ImageButton effect8;

  @NonNull
  public final ImageButton effect9;

  @NonNull
  public final RelativeLayout effectsFrameScroll;

  @NonNull
  public final ImageButton eraseButton;

  @NonNull
  public final TextView eraseButtonText;

  @NonNull
  public final RelativeLayout eraseLayout;

  /**
   * Filled from the R.id.fl_adplaceholder22 view, slot 89 in ActivityPortraitBindingImpl.
   */
  @NonNull
  public final FrameLayout flAdplaceholder22;

  @NonNull
  public final ImageButton flipButton;

  @NonNull
  public final TextView flipButtonText;

  @NonNull
  public final ImageButton frameEffect;

  @NonNull
  public final TextView frameEffectTextview;

  @NonNull
  public final ImageView frameImg;

  @NonNull
  public final RecyclerView framesScroll;

  @NonNull
  public final ImageButton framesback;

  @NonNull
  public final Button freeSize;

  @NonNull
  public final ImageButton gallery;

  /**
   * This RelativeLayout comes from R.id.header_layout (slot 1). Do not confuse it with the
   * LinearLayout field HeaderLayout.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout linearColorEffect;

  /**
   * The maneffectN fields use the same string ordering as the effectN fields, and the constructor
   * parameters match that order one for one.
   */
  @NonNull
  public final ImageButton maneffect1;

  @NonNull
  public final ImageButton maneffect10;

  @NonNull
  public final ImageButton maneffect11;

  @NonNull
  public final ImageButton maneffect12;

  @NonNull
  public final ImageButton maneffect13;

  @NonNull
  public final ImageButton maneffect14;

  @NonNull
  public final ImageButton maneffect15;

  @NonNull
  public final ImageButton maneffect16;

  @NonNull
  public final ImageButton maneffect17;

  @NonNull
  public final ImageButton maneffect18;

  @NonNull
  public final ImageButton maneffect19;

  @NonNull
  public final ImageButton maneffect2;

  @NonNull
  public final ImageButton maneffect20;

  @NonNull
  public final ImageButton maneffect3;

  @NonNull
  public final ImageButton maneffect4;

  @NonNull
  public final ImageButton maneffect5;

  @NonNull
  public final ImageButton maneffect6;

  @NonNull
  public final ImageButton maneffect7;

  @NonNull
  public final ImageButton maneffect8;

  @NonNull
  public final ImageButton maneffect9;

  @NonNull
  public final NumberProgressBar numberProgressBar;

  @NonNull
  public final ImageView originalimg;

  @NonNull
  public final ImageButton personbackeffect;

  @NonNull
  public final RelativeLayout personeffectsscroll;

  /**
   * ActivityPortraitBindingImpl passes bindings[0] here, the root view of the inflated layout, so
   * this field and getRoot() refer to the same view.
   */
  @NonNull
  public final RelativeLayout portraitActLay;

  @NonNull
  public final RelativeLayout rootlayout;

  @NonNull
  public final Button rotate;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final TextView saveButtonText;

  @NonNull
  public final Button square;

  @NonNull
  public final HorizontalScrollView stickerColor;

  @NonNull
  public final RelativeLayout subLayout;

  /**
   * Parameters are matched by position only. Swapping two parameters of the same type, such as two
   * ImageButtons, still compiles and runs but wires the wrong view into a field. A parameter of
   * the wrong type fails only at the cast in the subclass.
   */
  protected ActivityPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView CropImageView, LinearLayout HeaderLayoutLinear, ImageButton ImageEffect,
      TextView ImageEffectTextview, AdView adView, ImageButton addframeButton,
      TextView addframeButtonText, ImageButton addimageButton, TextView addimageButtonText,
      ImageButton bgEffects, RelativeLayout bgEffectsLayout, TextView bgEffectsText,
      LinearLayout bottomLayout, ImageButton camera, LinearLayout chooseEffectLayout,
      LinearLayout chooseLayout, RelativeLayout chooseandcropLayout, ImageButton closeDownloadLayout,
      RelativeLayout cropActivity, Button done, TextView downloadText,
      RelativeLayout downloadingLayout, ImageButton effect1, ImageButton effect10,
      ImageButton effect11, ImageButton effect12, ImageButton effect13, ImageButton effect14,
      ImageButton effect15, ImageButton effect16, ImageButton effect17, ImageButton effect18,
      ImageButton effect19, ImageButton effect2, ImageButton effect20, ImageButton effect3,
      ImageButton effect4, ImageButton effect5, ImageButton effect6, ImageButton effect7,
      ImageButton effect8, ImageButton effect9, RelativeLayout effectsFrameScroll,
      ImageButton eraseButton, TextView eraseButtonText, RelativeLayout eraseLayout,
      FrameLayout flAdplaceholder22, ImageButton flipButton, TextView flipButtonText,
      ImageButton frameEffect, TextView frameEffectTextview, ImageView frameImg,
      RecyclerView framesScroll, ImageButton framesback, Button freeSize, ImageButton gallery,
      RelativeLayout headerLayout, LinearLayout linearColorEffect, ImageButton maneffect1,
      ImageButton maneffect10, ImageButton maneffect11, ImageButton maneffect12,
      ImageButton maneffect13, ImageButton maneffect14, ImageButton maneffect15,
      ImageButton maneffect16, ImageButton maneffect17, ImageButton maneffect18,
      ImageButton maneffect19, ImageButton maneffect2, ImageButton maneffect20,
      ImageButton maneffect3, ImageButton maneffect4, ImageButton maneffect5, ImageButton maneffect6,
      ImageButton maneffect7, ImageButton maneffect8, ImageButton maneffect9,
      NumberProgressBar numberProgressBar, ImageView originalimg, ImageButton personbackeffect,
      RelativeLayout personeffectsscroll, RelativeLayout portraitActLay, RelativeLayout rootlayout,
      Button rotate, ImageButton saveButton, TextView saveButtonText, Button square,
      HorizontalScrollView stickerColor, RelativeLayout subLayout) {
    // Must run first. It records the binding component, the root view and the number of observed
    // local fields, which ActivityPortraitBindingImpl passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.CropImageView = CropImageView;
    // The parameter name differs from the field name so that the field keeps the name HeaderLayout
    // while staying distinct from headerLayout.
    this.HeaderLayout = HeaderLayoutLinear;
    this.ImageEffect = ImageEffect;
    this.ImageEffectTextview = ImageEffectTextview;
    this.adView = adView;
    this.addframeButton = addframeButton;
    this.addframeButtonText = addframeButtonText;
    this.addimageButton = addimageButton;
    this.addimageButtonText = addimageButtonText;
    this.bgEffects = bgEffects;
    this.bgEffectsLayout = bgEffectsLayout;
    this.bgEffectsText = bgEffectsText;
    this.bottomLayout = bottomLayout;
    this.camera = camera;
    this.chooseEffectLayout = chooseEffectLayout;
    this.chooseLayout = chooseLayout;
    this.chooseandcropLayout = chooseandcropLayout;
    this.closeDownloadLayout = closeDownloadLayout;
    this.cropActivity = cropActivity;
    this.done = done;
    this.downloadText = downloadText;
    this.downloadingLayout = downloadingLayout;
    this.effect1 = effect1;
    this.effect10 = effect10;
    this.effect11 = effect11;
    this.effect12 = effect12;
    this.effect13 = effect13;
    this.effect14 = effect14;
    this.effect15 = effect15;
    this.effect16 = effect16;
    this.effect17 = effect17;
    this.effect18 = effect18;
    this.effect19 = effect19;
    this.effect2 = effect2;
    this.effect20 = effect20;
    this.effect3 = effect3;
    this.effect4 = effect4;
    this.effect5 = effect5;
    this.effect6 = effect6;
    this.effect7 = effect7;
    this.effect8 = effect8;
    this.effect9 = effect9;
    this.effectsFrameScroll = effectsFrameScroll;
    this.eraseButton = eraseButton;
    this.eraseButtonText = eraseButtonText;
    this.eraseLayout = eraseLayout;
    this.flAdplaceholder22 = flAdplaceholder22;
    this.flipButton = flipButton;
    this.flipButtonText = flipButtonText;
    this.frameEffect = frameEffect;
    this.frameEffectTextview = frameEffectTextview;
    this.frameImg = frameImg;
    this.framesScroll = framesScroll;
    this.framesback = framesback;
    this.freeSize = freeSize;
    this.gallery = gallery;
    this.headerLayout = headerLayout;
    this.linearColorEffect = linearColorEffect;
    this.maneffect1 = maneffect1;
    this.maneffect10 = maneffect10;
    this.maneffect11 = maneffect11;
    this.maneffect12 = maneffect12;
    this.maneffect13 = maneffect13;
    this.maneffect14 = maneffect14;
    this.maneffect15 = maneffect15;
    this.maneffect16 = maneffect16;
    this.maneffect17 = maneffect17;
    this.maneffect18 = maneffect18;
    this.maneffect19 = maneffect19;
    this.maneffect2 = maneffect2;
    this.maneffect20 = maneffect20;
    this.maneffect3 = maneffect3;
    this.maneffect4 = maneffect4;
    this.maneffect5 = maneffect5;
    this.maneffect6 = maneffect6;
    this.maneffect7 = maneffect7;
    this.maneffect8 = maneffect8;
    this.maneffect9 = maneffect9;
    this.numberProgressBar = numberProgressBar;
    this.originalimg = originalimg;
    this.personbackeffect = personbackeffect;
    this.personeffectsscroll = personeffectsscroll;
    this.portraitActLay = portraitActLay;
    this.rootlayout = rootlayout;
    this.rotate = rotate;
    this.saveButton = saveButton;
    this.saveButtonText = saveButtonText;
    this.square = square;
    this.stickerColor = stickerColor;
    this.subLayout = subLayout;
  }

  /**
   * Inflates without a parent and with the default binding component. The caller must attach the
   * returned getRoot() view itself, for example through setContentView.
   */
  @NonNull
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses root to build layout parameters. The new tree is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both arguments are handed to inflateInternal together with R.layout.activity_portrait. The
   * cast relies on the binding created for that layout id being an ActivityPortraitBinding; any
   * other type would throw ClassCastException.
   */
  @NonNull
  @Deprecated
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPortraitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_portrait, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the overload above with root set to null and attachToRoot set to false, so the result
   * is detached and has no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPortraitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_portrait, null, false, bindingComponent);
  }

  /**
   * For a view tree that already came from activity_portrait, for example one inflated without
   * data binding. Uses the default binding component.
   */
  public static ActivityPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind checks the view against R.layout.activity_portrait before building the
   * binding, and the result is cast to this type.
   */
  @Deprecated
  public static ActivityPortraitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityPortraitBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_portrait);
  }
}
