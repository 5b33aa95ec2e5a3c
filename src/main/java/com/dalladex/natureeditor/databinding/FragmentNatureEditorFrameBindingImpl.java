/*
 * Binds the nature-editor frame fragment's views to typed fields and declares no data variables. A
 * static table gives each tagged view id a slot in the array that mapBindings builds. The private
 * constructor reads those slots back, casts each one and passes them to the parent binding's
 * constructor. After that the class only tracks whether a rebind is pending. invalidateAll sets a
 * dirty flag and requests a rebind, executeBindings clears the flag, and hasPendingBindings reads
 * it, each under a lock on this object.
 */
package com.dalladex.natureeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

public class FragmentNatureEditorFrameBindingImpl extends FragmentNatureEditorFrameBinding  {
    

    /**
     * Null, so mapBindings handles no included layouts for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block below. mapBindings places each view found under one of these
     * ids at the paired index in the array it returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 64, and each is used once. Index 0 is not assigned here and is
        // read separately by the private constructor, which is why the array has 65 entries. A new
        // id needs the next free index and a matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootRelative, 1);
        sViewsWithIds.put(R.id.bottom_image, 2);
        sViewsWithIds.put(R.id.background_img, 3);
        sViewsWithIds.put(R.id.top_image, 4);
        sViewsWithIds.put(R.id.background_lay_scroll, 5);
        sViewsWithIds.put(R.id.background_scroll, 6);
        sViewsWithIds.put(R.id.seekbar_blur_layout, 7);
        sViewsWithIds.put(R.id.intensitytext, 8);
        sViewsWithIds.put(R.id.blur_seekbar, 9);
        sViewsWithIds.put(R.id.effectscroll, 10);
        sViewsWithIds.put(R.id.Filter1, 11);
        sViewsWithIds.put(R.id.Filter2, 12);
        sViewsWithIds.put(R.id.Filter3, 13);
        sViewsWithIds.put(R.id.Filter4, 14);
        sViewsWithIds.put(R.id.Filter5, 15);
        sViewsWithIds.put(R.id.Filter6, 16);
        sViewsWithIds.put(R.id.Filter7, 17);
        sViewsWithIds.put(R.id.Filter8, 18);
        sViewsWithIds.put(R.id.Filter9, 19);
        sViewsWithIds.put(R.id.Filter10, 20);
        sViewsWithIds.put(R.id.Filter11, 21);
        sViewsWithIds.put(R.id.Filter12, 22);
        sViewsWithIds.put(R.id.Filter13, 23);
        sViewsWithIds.put(R.id.Filter14, 24);
        sViewsWithIds.put(R.id.Filter15, 25);
        sViewsWithIds.put(R.id.Filter16, 26);
        sViewsWithIds.put(R.id.Filter17, 27);
        sViewsWithIds.put(R.id.Filter18, 28);
        sViewsWithIds.put(R.id.Filter19, 29);
        sViewsWithIds.put(R.id.Filter20, 30);
        sViewsWithIds.put(R.id.button_layout, 31);
        sViewsWithIds.put(R.id.save_layout, 32);
        sViewsWithIds.put(R.id.save, 33);
        sViewsWithIds.put(R.id.save_text, 34);
        sViewsWithIds.put(R.id.flip_layout, 35);
        sViewsWithIds.put(R.id.flip, 36);
        sViewsWithIds.put(R.id.flip_text, 37);
        sViewsWithIds.put(R.id.erase_layout, 38);
        sViewsWithIds.put(R.id.eraser, 39);
        sViewsWithIds.put(R.id.eraser_text, 40);
        sViewsWithIds.put(R.id.background_layout, 41);
        sViewsWithIds.put(R.id.backgrond_button, 42);
        sViewsWithIds.put(R.id.backgrond_button_text, 43);
        sViewsWithIds.put(R.id.effects_layout, 44);
        sViewsWithIds.put(R.id.effects, 45);
        sViewsWithIds.put(R.id.effects_text, 46);
        sViewsWithIds.put(R.id.blur_layout, 47);
        sViewsWithIds.put(R.id.blur_bg, 48);
        sViewsWithIds.put(R.id.blur_bg_text, 49);
        sViewsWithIds.put(R.id.addimage_layout, 50);
        sViewsWithIds.put(R.id.addimage_button, 51);
        sViewsWithIds.put(R.id.addimage_button_text, 52);
        sViewsWithIds.put(R.id.addframe, 53);
        sViewsWithIds.put(R.id.addframe_text, 54);
        sViewsWithIds.put(R.id.exit_layout, 55);
        sViewsWithIds.put(R.id.info, 56);
        sViewsWithIds.put(R.id.yes, 57);
        sViewsWithIds.put(R.id.no, 58);
        sViewsWithIds.put(R.id.downloading_layout, 59);
        sViewsWithIds.put(R.id.download_text, 60);
        sViewsWithIds.put(R.id.close_download_layout, 61);
        sViewsWithIds.put(R.id.sub_layout, 62);
        sViewsWithIds.put(R.id.number_progress_bar, 63);
        sViewsWithIds.put(R.id.fl_adplaceholder22, 64);
    }
    /**
     * Starts at -1L with all bits set, so hasPendingBindings reports true even before
     * invalidateAll runs. After that only 0x1 or 0 is ever written, and 0 means nothing is
     * pending. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns 65 slots: 64 filled through
     * sViewsWithIds, plus slot 0. A slot whose view is not found stays null and reaches the parent
     * as a null field.
     */
    public FragmentNatureEditorFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's type in the layout and the parameter order of the parent
     * constructor, and that order is not the index order. For example, the second argument is
     * bindings[20], the slot that sViewsWithIds gives Filter10. Swapping two casts of the same
     * type still compiles but binds the wrong view; a cast to the wrong type throws
     * ClassCastException while the binding is being built.
     */
    private FragmentNatureEditorFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which matches onFieldChange below, where no field is ever
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageButton) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageButton) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageButton) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.ImageButton) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[64]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[58]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[63]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[57]
            );
        // Clears the tag on this root field before setRootTag(root) runs.
        this.natureeditorFrameLay.setTag(null);
        // Associates root with this binding. This runs after the field's own tag has been cleared.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock that hasPendingBindings and executeBindings take. Any non-zero value
        // counts as pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind() is called after the lock is released, not inside it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag alone decides the answer: true while any bit is set, false once executeBindings
        // has written 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variableId and value without storing anything and always reports true. This
     * binding has no variable fields to assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag. No expression is evaluated and no view is changed during a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Always returns false, so no field change ever marks this binding dirty. The local field
     * count of 0 passed to the parent means none is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
