/*
 * Binds the Land variant of the single-frame layout to the fields declared in
 * FragmentSingleFrameBinding and declares no data variables. The static table places each tagged
 * view at an index from 1 to 50. The public constructor asks mapBindings for a 51-slot array, and
 * the private constructor casts each slot into the parent's positional parameters. After that the
 * class only keeps a dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under synchronized(this).
 */
package com.dalladex.natureeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

/**
 * Fills every field of FragmentSingleFrameBinding from one inflated view tree.
 */
public class FragmentSingleFrameBindingLandImpl extends FragmentSingleFrameBinding  {
    

    /**
     * Null, so mapBindings handles no included layouts here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Entries follow the layout's order, not the parent's parameter list. Filter1 to Filter20 sit
     * at indices 5 to 24, so Filter10 is at 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 50 are each used once. Index 0 is not assigned here, and the private
        // constructor reads bindings[0] as singleframeLay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.originalimg, 2);
        sViewsWithIds.put(R.id.frame_img, 3);
        sViewsWithIds.put(R.id.effectscroll, 4);
        sViewsWithIds.put(R.id.Filter1, 5);
        sViewsWithIds.put(R.id.Filter2, 6);
        sViewsWithIds.put(R.id.Filter3, 7);
        sViewsWithIds.put(R.id.Filter4, 8);
        sViewsWithIds.put(R.id.Filter5, 9);
        sViewsWithIds.put(R.id.Filter6, 10);
        sViewsWithIds.put(R.id.Filter7, 11);
        sViewsWithIds.put(R.id.Filter8, 12);
        sViewsWithIds.put(R.id.Filter9, 13);
        sViewsWithIds.put(R.id.Filter10, 14);
        sViewsWithIds.put(R.id.Filter11, 15);
        sViewsWithIds.put(R.id.Filter12, 16);
        sViewsWithIds.put(R.id.Filter13, 17);
        sViewsWithIds.put(R.id.Filter14, 18);
        sViewsWithIds.put(R.id.Filter15, 19);
        sViewsWithIds.put(R.id.Filter16, 20);
        sViewsWithIds.put(R.id.Filter17, 21);
        sViewsWithIds.put(R.id.Filter18, 22);
        sViewsWithIds.put(R.id.Filter19, 23);
        sViewsWithIds.put(R.id.Filter20, 24);
        sViewsWithIds.put(R.id.frames_lay_scroll, 25);
        sViewsWithIds.put(R.id.frames_scroll, 26);
        sViewsWithIds.put(R.id.button_layout, 27);
        sViewsWithIds.put(R.id.save_layout, 28);
        sViewsWithIds.put(R.id.save_button, 29);
        sViewsWithIds.put(R.id.save_text, 30);
        sViewsWithIds.put(R.id.flip_layout, 31);
        sViewsWithIds.put(R.id.flip_button, 32);
        sViewsWithIds.put(R.id.flip_text, 33);
        sViewsWithIds.put(R.id.effects_layout, 34);
        sViewsWithIds.put(R.id.effects_button, 35);
        sViewsWithIds.put(R.id.effects_text, 36);
        sViewsWithIds.put(R.id.addimage_button, 37);
        sViewsWithIds.put(R.id.addimage_button_text, 38);
        sViewsWithIds.put(R.id.addframe_button, 39);
        sViewsWithIds.put(R.id.addframe_button_text, 40);
        sViewsWithIds.put(R.id.downloading_layout, 41);
        sViewsWithIds.put(R.id.download_text, 42);
        sViewsWithIds.put(R.id.close_download_layout, 43);
        sViewsWithIds.put(R.id.sub_layout, 44);
        sViewsWithIds.put(R.id.number_progress_bar, 45);
        sViewsWithIds.put(R.id.fl_adplaceholder22, 46);
        sViewsWithIds.put(R.id.exit_layout, 47);
        sViewsWithIds.put(R.id.info, 48);
        sViewsWithIds.put(R.id.yes, 49);
        sViewsWithIds.put(R.id.no, 50);
    }
    /**
     * Starts at -1L with all bits set, so a binding counts as pending from the moment it is built.
     * Later writes store only 0x1 or 0, always under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentSingleFrameBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 slots: 50 filled through sViewsWithIds, plus slot 0. Any view that is not found
        // leaves a null in its slot, and that null becomes the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private FragmentSingleFrameBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in parameter order, not index order. The second parameter is Filter10, so it
        // receives bindings[14]; the twelfth is Filter2, which receives bindings[6]. Swapping two
        // casts of the same type compiles but binds the wrong view, and a cast to the wrong type
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[48]
            , (android.widget.Button) bindings[50]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[45]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.Button) bindings[49]
            );
        // singleframeLay holds bindings[0], the root. Its tag is cleared before setRootTag(root) is called.
        this.singleframeLay.setTag(null);
        // Associates root with this binding. This runs after singleframeLay's tag has been
        // cleared.
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind() runs outside the lock that guards mDirtyFlags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the starting -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
