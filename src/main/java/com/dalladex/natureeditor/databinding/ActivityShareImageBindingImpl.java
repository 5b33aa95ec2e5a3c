/*
 * Concrete binding for the share-image layout: it looks up each view by id, hands the views to the
 * abstract parent, and keeps a dirty-flag word that controls rebinding. The layout declares no
 * variables and no observed fields, so a rebind only clears the flags and writes nothing to the
 * views.
 */
package com.dalladex.natureeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;
import com.google.android.gms.ads.AdView;

public class ActivityShareImageBindingImpl extends ActivityShareImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the values run from 1 to 11 and
        // slot 0 is left for the root view, so the array needs 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_lay, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.image_saved, 3);
        sViewsWithIds.put(R.id.buttonlayout, 4);
        sViewsWithIds.put(R.id.facebook, 5);
        sViewsWithIds.put(R.id.instagram, 6);
        sViewsWithIds.put(R.id.wallpaper, 7);
        sViewsWithIds.put(R.id.multiple, 8);
        sViewsWithIds.put(R.id.ad_alyout, 9);
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.fl_adplaceholder, 11);
    }

    public ActivityShareImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 covers slot 0 plus slots 1 to 11; adding an id with a higher slot means raising
        // this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityShareImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // has nothing to report.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[1]
            , (AdView) bindings[2]
            , (LinearLayout) bindings[4]
            , (CardView) bindings[10]
            , (ImageButton) bindings[5]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[3]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[8]
            , (RelativeLayout) bindings[0]
            , (ImageButton) bindings[7]
            );
        // Clears the tag on the root view, shareActLay, after the lookup has placed it in slot 0.
        this.shareActLay.setTag(null);
        // Links the root view back to this binding so the binding can later be found from the
        // view.
        setRootTag(root);
        // Field initializers run after super() returns, so mDirtyFlags holds all ones here;
        // invalidateAll lowers it to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0, the one flag this binding uses; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction mDirtyFlags is 0x1, so this returns true until
            // executeBindings resets it to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can mark the binding dirty and false is
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; with no binding expressions there are no view values to
            // write.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
