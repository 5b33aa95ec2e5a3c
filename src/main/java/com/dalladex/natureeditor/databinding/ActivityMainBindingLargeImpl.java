/*
 * Binds the views of the main activity layout to typed fields, with no data expressions to
 * evaluate. The public constructor collects the views in one pass through mapBindings, which fills
 * a 58-entry array with the root RelativeLayout at index 0 and the ID-listed views at indexes 1 to
 * 57. The private constructor casts every entry to the type the superclass constructor expects and
 * passes them in that constructor's order, then flags the binding as needing a rebind. Since
 * nothing is observed or bound, executeBindings only clears that flag.
 */
package com.dalladex.natureeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

/**
 * Shares one dirty-flag field across all of its overrides, and each access holds the object's
 * lock.
 */
public class ActivityMainBindingLargeImpl extends ActivityMainBinding {

    /**
     * A null value means there are no included layouts, so every view is found through the ID
     * table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Translates view IDs into array indexes for mapBindings. Each index has to be under 58
        // and has to line up with the cast the private constructor applies to it.
        sViewsWithIds = new SparseIntArray();
        // Example: adLayout goes to index 1, and bindings[1] becomes the third view argument, cast
        // to RelativeLayout.
        sViewsWithIds.put(R.id.adLayout, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.front_screen, 3);
        sViewsWithIds.put(R.id.fl_adplaceholder, 4);
        sViewsWithIds.put(R.id.frames_single, 5);
        sViewsWithIds.put(R.id.frame_text, 6);
        sViewsWithIds.put(R.id.bg_frames, 7);
        sViewsWithIds.put(R.id.bg_text, 8);
        sViewsWithIds.put(R.id.dual_frames, 9);
        sViewsWithIds.put(R.id.dualframe_text, 10);
        sViewsWithIds.put(R.id.wallpaper, 11);
        sViewsWithIds.put(R.id.hdwallpaper_text, 12);
        sViewsWithIds.put(R.id.privacy_policy, 13);
        sViewsWithIds.put(R.id.layout_shape, 14);
        sViewsWithIds.put(R.id.bg_imag, 15);
        sViewsWithIds.put(R.id.appicon, 16);
        sViewsWithIds.put(R.id.Smarty_t1, 17);
        sViewsWithIds.put(R.id.Smarty_t2, 18);
        // Here smarty_get takes index 19 and smarty takes index 20, and the constructor casts
        // bindings[20] to ImageButton and bindings[19] to Button. The table and the casts must
        // change together.
        sViewsWithIds.put(R.id.smarty_get, 19);
        sViewsWithIds.put(R.id.smarty, 20);
        sViewsWithIds.put(R.id.layout_shape1, 21);
        sViewsWithIds.put(R.id.bg_imag1, 22);
        sViewsWithIds.put(R.id.appicon1, 23);
        sViewsWithIds.put(R.id.blendme_t1, 24);
        sViewsWithIds.put(R.id.blendme_t2, 25);
        sViewsWithIds.put(R.id.blendme, 26);
        sViewsWithIds.put(R.id.layout_shape2, 27);
        sViewsWithIds.put(R.id.bg_imag2, 28);
        sViewsWithIds.put(R.id.appicon2, 29);
        sViewsWithIds.put(R.id.gridstyle_t1, 30);
        sViewsWithIds.put(R.id.gridstyle_t2, 31);
        sViewsWithIds.put(R.id.gridstyle, 32);
        sViewsWithIds.put(R.id.layout_shape3, 33);
        sViewsWithIds.put(R.id.bg_imag3, 34);
        sViewsWithIds.put(R.id.appicon3, 35);
        sViewsWithIds.put(R.id.bgremover_t1, 36);
        sViewsWithIds.put(R.id.bgremover_t2, 37);
        sViewsWithIds.put(R.id.blurfoto, 38);
        sViewsWithIds.put(R.id.layout_shape4, 39);
        sViewsWithIds.put(R.id.bg_imag4, 40);
        sViewsWithIds.put(R.id.appicon4, 41);
        sViewsWithIds.put(R.id.boom_t1, 42);
        sViewsWithIds.put(R.id.boom_t2, 43);
        sViewsWithIds.put(R.id.boom, 44);
        sViewsWithIds.put(R.id.blank, 45);
        sViewsWithIds.put(R.id.splash_screen, 46);
        sViewsWithIds.put(R.id.icon_app, 47);
        sViewsWithIds.put(R.id.exitadlayout1, 48);
        sViewsWithIds.put(R.id.toplayout1, 49);
        sViewsWithIds.put(R.id.gridlayout, 50);
        sViewsWithIds.put(R.id.logo1, 51);
        sViewsWithIds.put(R.id.text_moreapps1, 52);
        sViewsWithIds.put(R.id.gridView2, 53);
        sViewsWithIds.put(R.id.enableinternet1, 54);
        sViewsWithIds.put(R.id.lastbuttonlayout, 55);
        sViewsWithIds.put(R.id.leaveapp, 56);
        // Index 57 is the largest in use, which is why the array size is 58.
        sViewsWithIds.put(R.id.cancel, 57);
    }

    /**
     * This is the root view at index 0; it is kept here because the superclass does not receive
     * it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMainBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 58 covers index 0 for the root and the 57 mapped IDs; the array produced here
        // is passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange has nothing to
        // handle. The arguments are ordered by superclass parameter, not by index; for example,
        // bindings[1] comes third.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.Button) bindings[45]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.Button) bindings[57]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[54]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.GridView) bindings[53]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.Button) bindings[56]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageButton) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root view's tag after the views have been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // Because this call comes last, every field is already set when the first rebind is
        // requested, and mDirtyFlags changes from all ones to 0x1.
        invalidateAll();
    }

    /**
     * Sets the only dirty bit and requests a rebind through the base class; the bit remains set
     * until executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, and that includes the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports success for every variableId and keeps no reference to the value passed in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observed fields, this returns false whatever arguments it receives.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so executing the bindings only sets the flag to 0, and hasPendingBindings
     * then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
