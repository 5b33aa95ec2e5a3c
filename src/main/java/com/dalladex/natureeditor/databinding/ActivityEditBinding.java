/*
 * Exposes the single FrameLayout of the activity_edit layout as a typed field, and offers static
 * factories that inflate that layout or bind to a view already inflated from it. The protected
 * constructor only stores the view a subclass hands it. Locating the view and choosing the
 * concrete binding for the layout id both happen inside ViewDataBinding.
 */
package com.dalladex.natureeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

public abstract class ActivityEditBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout framelayout;

    protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout framelayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.framelayout = framelayout;
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, so this overload depends on whatever
        // component is installed globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the returned root carries no layout parameters from a
        // container.
        return (ActivityEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit, null, false, component);
    }

    public static ActivityEditBinding bind(@NonNull View view) {
        // Binds to an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for layout activity_edit; the view is expected to be that
        // layout's root.
        return (ActivityEditBinding)bind(component, view, R.layout.activity_edit);
    }
}
