/*
 * Concrete binding for activity_category_selection. It locates the layout's views once, stores
 * them through the parent constructor, and tags the root so the binding can later be found from
 * the view. The layout carries no variables or observed fields, so the rebind cycle only toggles a
 * dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.dalladex.natureeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

public class ActivityCategorySelectionBindingImpl extends ActivityCategorySelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adLay, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.header_text, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.viewpagerFrames, 7);
        sViewsWithIds.put(R.id.downloading_layout, 8);
        sViewsWithIds.put(R.id.download_text, 9);
        sViewsWithIds.put(R.id.close_download_layout, 10);
        sViewsWithIds.put(R.id.sub_layout, 11);
        sViewsWithIds.put(R.id.number_progress_bar, 12);
        sViewsWithIds.put(R.id.fl_adplaceholder22, 13);
    }

    public ActivityCategorySelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold the root at index 0 plus the thirteen ids mapped above at indices 1
        // through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCategorySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because nothing is observed, which matches onFieldChange() always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Clears the marker tag that mapBindings used to find the root in slot 0. setRootTag then
        // records this binding on the root under a keyed tag, so it can be fetched from the view.
        this.catSelLay.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this because the scheduled rebind can read and clear the flag while
        // another caller sets it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every id and value yields true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only work done here, so after the first pass hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x1, and executeBindings()
     * clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
