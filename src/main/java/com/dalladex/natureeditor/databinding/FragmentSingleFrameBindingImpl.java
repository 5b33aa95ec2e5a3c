package com.dalladex.natureeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete binding for FragmentSingleFrameBinding in the default layout folder, the variant tagged
 * "layout/fragment_single_frame_0". It has the same views as the landscape variant, so it binds them
 * the same way.
 */
public class FragmentSingleFrameBindingImpl extends FragmentSingleFrameBindingLandImpl {

    public FragmentSingleFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
