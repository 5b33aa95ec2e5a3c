/*
 * Concrete binding for activity_portrait. A static table maps each view id to a slot in a
 * 90-element array. The public constructor calls mapBindings to walk the inflated tree and fill
 * that array, then the private constructor casts each slot and hands it to
 * ActivityPortraitBinding. The layout has no variables or observed fields, so setVariable and
 * onFieldChange do nothing. Binding work consists only of the mDirtyFlags bookkeeping:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. Each of these
 * three uses synchronized(this).
 */
package com.dalladex.natureeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

public class ActivityPortraitBindingImpl extends ActivityPortraitBinding  {

    /**
     * null because the layout has no included sub-layouts with bindings of their own, so
     * mapBindings has none to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is never listed because mapBindings
     * puts the root view there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked example: R.id.header_layout maps to 1, so mapBindings stores that view in
        // bindings[1], and the private constructor casts it to RelativeLayout and passes it as
        // headerLayout.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.rootlayout, 3);
        sViewsWithIds.put(R.id.originalimg, 4);
        sViewsWithIds.put(R.id.frame_img, 5);
        sViewsWithIds.put(R.id.chooseEffect_layout, 6);
        sViewsWithIds.put(R.id.Image_effect, 7);
        sViewsWithIds.put(R.id.Image_effect_textview, 8);
        sViewsWithIds.put(R.id.frameEffect, 9);
        sViewsWithIds.put(R.id.frameEffect_textview, 10);
        sViewsWithIds.put(R.id.personeffectsscroll, 11);
        sViewsWithIds.put(R.id.personbackeffect, 12);
        sViewsWithIds.put(R.id.maneffect1, 13);
        sViewsWithIds.put(R.id.maneffect2, 14);
        sViewsWithIds.put(R.id.maneffect3, 15);
        sViewsWithIds.put(R.id.maneffect4, 16);
        sViewsWithIds.put(R.id.maneffect5, 17);
        sViewsWithIds.put(R.id.maneffect6, 18);
        sViewsWithIds.put(R.id.maneffect7, 19);
        sViewsWithIds.put(R.id.maneffect8, 20);
        sViewsWithIds.put(R.id.maneffect9, 21);
        sViewsWithIds.put(R.id.maneffect10, 22);
        sViewsWithIds.put(R.id.maneffect11, 23);
        sViewsWithIds.put(R.id.maneffect12, 24);
        sViewsWithIds.put(R.id.maneffect13, 25);
        sViewsWithIds.put(R.id.maneffect14, 26);
        sViewsWithIds.put(R.id.maneffect15, 27);
        sViewsWithIds.put(R.id.maneffect16, 28);
        sViewsWithIds.put(R.id.maneffect17, 29);
        sViewsWithIds.put(R.id.maneffect18, 30);
        sViewsWithIds.put(R.id.maneffect19, 31);
        sViewsWithIds.put(R.id.maneffect20, 32);
        sViewsWithIds.put(R.id.effects_frame_scroll, 33);
        sViewsWithIds.put(R.id.framesback, 34);
        sViewsWithIds.put(R.id.effect1, 35);
        sViewsWithIds.put(R.id.effect2, 36);
        sViewsWithIds.put(R.id.effect3, 37);
        sViewsWithIds.put(R.id.effect4, 38);
        sViewsWithIds.put(R.id.effect5, 39);
        sViewsWithIds.put(R.id.effect6, 40);
        sViewsWithIds.put(R.id.effect7, 41);
        sViewsWithIds.put(R.id.effect8, 42);
        sViewsWithIds.put(R.id.effect9, 43);
        sViewsWithIds.put(R.id.effect10, 44);
        sViewsWithIds.put(R.id.effect11, 45);
        sViewsWithIds.put(R.id.effect12, 46);
        sViewsWithIds.put(R.id.effect13, 47);
        sViewsWithIds.put(R.id.effect14, 48);
        sViewsWithIds.put(R.id.effect15, 49);
        sViewsWithIds.put(R.id.effect16, 50);
        sViewsWithIds.put(R.id.effect17, 51);
        sViewsWithIds.put(R.id.effect18, 52);
        sViewsWithIds.put(R.id.effect19, 53);
        sViewsWithIds.put(R.id.effect20, 54);
        sViewsWithIds.put(R.id.frames_scroll, 55);
        sViewsWithIds.put(R.id.bottom_layout, 56);
        sViewsWithIds.put(R.id.addframe_button, 57);
        sViewsWithIds.put(R.id.addframe_button_text, 58);
        sViewsWithIds.put(R.id.addimage_button, 59);
        sViewsWithIds.put(R.id.addimage_button_text, 60);
        sViewsWithIds.put(R.id.flip_button, 61);
        sViewsWithIds.put(R.id.flip_button_text, 62);
        sViewsWithIds.put(R.id.erase_layout, 63);
        sViewsWithIds.put(R.id.erase_button, 64);
        sViewsWithIds.put(R.id.erase_button_text, 65);
        sViewsWithIds.put(R.id.bg_effects_layout, 66);
        sViewsWithIds.put(R.id.bg_effects, 67);
        sViewsWithIds.put(R.id.bg_effects_text, 68);
        sViewsWithIds.put(R.id.save_button, 69);
        sViewsWithIds.put(R.id.save_button_text, 70);
        sViewsWithIds.put(R.id.sticker_color, 71);
        sViewsWithIds.put(R.id.linear_colorEffect, 72);
        sViewsWithIds.put(R.id.chooseandcrop_layout, 73);
        sViewsWithIds.put(R.id.choose_layout, 74);
        sViewsWithIds.put(R.id.camera, 75);
        sViewsWithIds.put(R.id.gallery, 76);
        sViewsWithIds.put(R.id.crop_activity, 77);
        // R.id.Header_Layout is a different id from R.id.header_layout (slot 1). It goes to slot
        // 78 and becomes the LinearLayout field HeaderLayout.
        sViewsWithIds.put(R.id.Header_Layout, 78);
        sViewsWithIds.put(R.id.free_size, 79);
        sViewsWithIds.put(R.id.square, 80);
        sViewsWithIds.put(R.id.rotate, 81);
        sViewsWithIds.put(R.id.done, 82);
        sViewsWithIds.put(R.id.CropImageView, 83);
        sViewsWithIds.put(R.id.downloading_layout, 84);
        sViewsWithIds.put(R.id.download_text, 85);
        sViewsWithIds.put(R.id.close_download_layout, 86);
        sViewsWithIds.put(R.id.sub_layout, 87);
        sViewsWithIds.put(R.id.number_progress_bar, 88);
        // The highest slot is 89. Together with the root in slot 0 this gives the array length of
        // 90 used in the public constructor.
        sViewsWithIds.put(R.id.fl_adplaceholder22, 89);
    }

    public ActivityPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 90 must equal the highest slot in sViewsWithIds plus one. A smaller value would
        // leave no room in the array for the last mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and only casts and forwards it. The cast order must match the
     * parameter order of ActivityPortraitBinding's constructor.
     */
    private ActivityPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered. For example, bindings[83] becomes
        // CropImageView and bindings[0], the root, becomes portraitActLay.
        super(bindingComponent, root, 0
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[83]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.ImageButton) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ImageButton) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageButton) bindings[67]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.TextView) bindings[68]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.ImageButton) bindings[75]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.ImageButton) bindings[86]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.Button) bindings[82]
            , (android.widget.TextView) bindings[85]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.ImageButton) bindings[44]
            , (android.widget.ImageButton) bindings[45]
            , (android.widget.ImageButton) bindings[46]
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.ImageButton) bindings[48]
            , (android.widget.ImageButton) bindings[49]
            , (android.widget.ImageButton) bindings[50]
            , (android.widget.ImageButton) bindings[51]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[54]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageButton) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.FrameLayout) bindings[89]
            , (android.widget.ImageButton) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.Button) bindings[79]
            , (android.widget.ImageButton) bindings[76]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[88]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[81]
            , (android.widget.ImageButton) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.Button) bindings[80]
            , (android.widget.HorizontalScrollView) bindings[71]
            , (android.widget.RelativeLayout) bindings[87]
            );
        // Clears the root's plain tag once mapBindings has finished with the tree, so the root no
        // longer keeps the tag value it had after inflation.
        this.portraitActLay.setTag(null);
        // Stores this binding on the root view, which lets the library find the existing binding
        // for that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled executeBindings finds a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with the clearing in executeBindings and the read in
        // hasPendingBindings.
        synchronized(this) {
                // 0x1L is the only bit this class ever sets. Any nonzero value means a rebind is
                // still pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It asks the library to schedule executeBindings, which later
        // clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no child bindings to ask, so the binding's own flags alone decide the result.
        return false;
    }

    /**
     * The layout declares no variables. Both arguments are ignored and true is returned for every
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With zero observed local fields no field is ever registered, so this always returns false
     * and a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to write into views, so a rebind only resets the flags.
     */
    @Override
    protected void executeBindings() {
        // Taking the same lock as invalidateAll means a reset cannot overwrite a concurrent
        // invalidation half-way through. Afterwards hasPendingBindings reports false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
