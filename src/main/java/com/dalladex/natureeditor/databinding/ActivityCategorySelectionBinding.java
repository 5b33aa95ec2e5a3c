/*
 * Holds typed, final references to the views of the activity_category_selection layout, plus
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Both kinds of factory go through ViewDataBinding, which picks the concrete binding object for
 * this layout id. A subclass locates the views and hands them to the protected constructor, which
 * only stores them. Callers then read views from the public fields instead of looking them up by
 * id. Each field is marked non-null, so the layout is expected to contain every one of these
 * views.
 */
package com.dalladex.natureeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.natureeditor.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCategorySelectionBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout adLay;
    /**
     * Google Mobile Ads banner view; the binding only holds the reference and loads nothing into
     * it.
     */
    @NonNull
    public final AdView adView;
    @NonNull
    public final ImageButton back;
    @NonNull
    public final RelativeLayout catSelLay;
    @NonNull
    public final ImageButton closeDownloadLayout;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final RelativeLayout downloadingLayout;
    @NonNull
    public final FrameLayout flAdplaceholder22;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView headerText;
    /**
     * Progress bar from the numberprogressbar library; the binding never sets a value on it, so
     * callers drive its progress.
     */
    @NonNull
    public final NumberProgressBar numberProgressBar;
    @NonNull
    public final RelativeLayout subLayout;
    @NonNull
    public final TabLayout tabs;
    /**
     * The binding sets no adapter on this ViewPager; the caller must supply one, and the tabs can
     * be linked to it with TabLayout.setupWithViewPager.
     */
    @NonNull
    public final ViewPager viewpagerFrames;

    /**
     * Parameters must arrive in exactly this order. Several share a type: five RelativeLayouts,
     * two ImageButtons and two TextViews. Swapping two of them would still compile but point a
     * field at the wrong view.
     */
    protected ActivityCategorySelectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout adLay, AdView adView, ImageButton back,
            RelativeLayout catSelLay, ImageButton closeDownloadLayout, TextView downloadText,
            RelativeLayout downloadingLayout, FrameLayout flAdplaceholder22,
            RelativeLayout headerLayout, TextView headerText, NumberProgressBar numberProgressBar,
            RelativeLayout subLayout, TabLayout tabs, ViewPager viewpagerFrames) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // the view references stored below are not among them.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLay = adLay;
        this.adView = adView;
        this.back = back;
        this.catSelLay = catSelLay;
        this.closeDownloadLayout = closeDownloadLayout;
        this.downloadText = downloadText;
        this.downloadingLayout = downloadingLayout;
        this.flAdplaceholder22 = flAdplaceholder22;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.numberProgressBar = numberProgressBar;
        this.subLayout = subLayout;
        this.tabs = tabs;
        this.viewpagerFrames = viewpagerFrames;
    }

    @NonNull
    public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was
        // installed through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Even when attachToRoot is false, root still supplies layout parameters to the inflated
        // view; inflateInternal then builds the binding registered for this layout id.
        return (ActivityCategorySelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_selection, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and false, so the returned root view has no container layout
        // parameters until the caller adds it somewhere.
        return (ActivityCategorySelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_selection, null, false, component);
    }

    public static ActivityCategorySelectionBinding bind(@NonNull View view) {
        // Attaches to views that were inflated elsewhere, for example by setContentView, without
        // inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCategorySelectionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view is expected to be the root of an inflated activity_category_selection layout,
        // so that the binding found for this layout id has this type.
        return (ActivityCategorySelectionBinding)bind(component, view, R.layout.activity_category_selection);
    }
}
