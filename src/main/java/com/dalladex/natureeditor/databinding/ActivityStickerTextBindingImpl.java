/*
 * Binds the sticker-text screen's inflated view tree to typed view references and evaluates no
 * data expressions. A static table gives each view id a slot from 1 to 122. The public constructor
 * has the framework walk the root and fill a 123-slot array, where slot 0 is the root. The private
 * constructor then casts each slot and hands it to the superclass. Dirty flags start with every
 * bit set, the constructor narrows them to one bit through invalidateAll, and executeBindings only
 * clears them, because there is nothing to apply.
 */
package com.dalladex.natureeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.R;

/**
 * Concrete binding for this one layout. It declares no view references of its own and only
 * supplies the id-to-slot mapping, the casts and the dirty-flag bookkeeping on top of its
 * superclass.
 */
public class ActivityStickerTextBindingImpl extends ActivityStickerTextBinding  {

    /**
     * Null because there are no included layouts to bind, so mapBindings resolves every view
     * through sViewsWithIds alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. It is filled once when the
     * class loads, shared by every instance and only read afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 122 with no gaps and no repeats, and slot 0 is left for the
        // root view. A new view needs the next free slot, and the 123 passed to mapBindings must
        // grow with it so the array stays one larger than the highest slot.
        sViewsWithIds = new SparseIntArray();
        // For example, headerLayout takes slot 1, and the private constructor later reads
        // bindings[1] and casts it to RelativeLayout.
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.watermark_text, 5);
        sViewsWithIds.put(R.id.sticker_lay_scroll, 6);
        sViewsWithIds.put(R.id.sticker_scroll, 7);
        sViewsWithIds.put(R.id.color_test, 8);
        sViewsWithIds.put(R.id.linear_colorEffect_scrollView, 9);
        sViewsWithIds.put(R.id.colorpick_colortext, 10);
        // The text colour buttons fill slots 11 to 29. The constructor passes them to the
        // superclass in parameter order, not slot order, so bindings[20] is the first CircleButton
        // handed over.
        sViewsWithIds.put(R.id.color1_indian_red, 11);
        sViewsWithIds.put(R.id.color2, 12);
        sViewsWithIds.put(R.id.color3, 13);
        sViewsWithIds.put(R.id.color4, 14);
        sViewsWithIds.put(R.id.color5, 15);
        sViewsWithIds.put(R.id.color6, 16);
        sViewsWithIds.put(R.id.color7, 17);
        sViewsWithIds.put(R.id.color8, 18);
        sViewsWithIds.put(R.id.color9, 19);
        sViewsWithIds.put(R.id.color10, 20);
        sViewsWithIds.put(R.id.color11, 21);
        sViewsWithIds.put(R.id.color12, 22);
        sViewsWithIds.put(R.id.color13, 23);
        sViewsWithIds.put(R.id.color14, 24);
        sViewsWithIds.put(R.id.color15, 25);
        sViewsWithIds.put(R.id.color17, 26);
        sViewsWithIds.put(R.id.color18, 27);
        sViewsWithIds.put(R.id.color19, 28);
        sViewsWithIds.put(R.id.color20, 29);
        sViewsWithIds.put(R.id.sticker_color, 30);
        sViewsWithIds.put(R.id.linear_colorEffect, 31);
        sViewsWithIds.put(R.id.relative_seekbar1, 32);
        sViewsWithIds.put(R.id.seek_shadowColor, 33);
        sViewsWithIds.put(R.id.relative_seekbar, 34);
        sViewsWithIds.put(R.id.textOpacoty_seek, 35);
        sViewsWithIds.put(R.id.format_allignment, 36);
        sViewsWithIds.put(R.id.right_align, 37);
        sViewsWithIds.put(R.id.center_align, 38);
        sViewsWithIds.put(R.id.leftAlign, 39);
        sViewsWithIds.put(R.id.bold, 40);
        sViewsWithIds.put(R.id.underline, 41);
        sViewsWithIds.put(R.id.shadow_color_text_scroll, 42);
        sViewsWithIds.put(R.id.linear_shadow_colorEffect_scrollView, 43);
        sViewsWithIds.put(R.id.colorpicker_shadow, 44);
        // The shadow colour buttons fill slots 45 to 59 in the same way.
        sViewsWithIds.put(R.id.shadow_color1, 45);
        sViewsWithIds.put(R.id.shadow_color2, 46);
        sViewsWithIds.put(R.id.shadow_color3, 47);
        sViewsWithIds.put(R.id.shadow_color4, 48);
        sViewsWithIds.put(R.id.shadow_color5, 49);
        sViewsWithIds.put(R.id.shadow_color6, 50);
        sViewsWithIds.put(R.id.shadow_color7, 51);
        sViewsWithIds.put(R.id.shadow_color8, 52);
        sViewsWithIds.put(R.id.shadow_color9, 53);
        sViewsWithIds.put(R.id.shadow_color10, 54);
        sViewsWithIds.put(R.id.shadow_color11, 55);
        sViewsWithIds.put(R.id.shadow_color12, 56);
        sViewsWithIds.put(R.id.shadow_color13, 57);
        sViewsWithIds.put(R.id.shadow_color14, 58);
        sViewsWithIds.put(R.id.shadow_color15, 59);
        sViewsWithIds.put(R.id.font_text_scroll, 60);
        sViewsWithIds.put(R.id.linear_font_scrollView, 61);
        // The font buttons fill slots 62 to 92, but the numbers in their ids do not follow slot
        // order: btn15 sits at 72 and btn19 at 92.
        sViewsWithIds.put(R.id.btn1, 62);
        sViewsWithIds.put(R.id.btn2, 63);
        sViewsWithIds.put(R.id.btn3, 64);
        sViewsWithIds.put(R.id.btn4, 65);
        sViewsWithIds.put(R.id.btn5, 66);
        sViewsWithIds.put(R.id.btn6, 67);
        sViewsWithIds.put(R.id.btn7, 68);
        sViewsWithIds.put(R.id.btn8, 69);
        sViewsWithIds.put(R.id.btn9, 70);
        sViewsWithIds.put(R.id.btn10, 71);
        sViewsWithIds.put(R.id.btn15, 72);
        sViewsWithIds.put(R.id.btn12, 73);
        sViewsWithIds.put(R.id.btn13, 74);
        sViewsWithIds.put(R.id.btn14, 75);
        sViewsWithIds.put(R.id.btn17, 76);
        sViewsWithIds.put(R.id.btn18, 77);
        sViewsWithIds.put(R.id.btn21, 78);
        sViewsWithIds.put(R.id.btn22, 79);
        sViewsWithIds.put(R.id.btn23, 80);
        sViewsWithIds.put(R.id.btn24, 81);
        sViewsWithIds.put(R.id.btn25, 82);
        sViewsWithIds.put(R.id.btn26, 83);
        sViewsWithIds.put(R.id.btn27, 84);
        sViewsWithIds.put(R.id.btn28, 85);
        sViewsWithIds.put(R.id.btn29, 86);
        sViewsWithIds.put(R.id.btn30, 87);
        sViewsWithIds.put(R.id.btn31, 88);
        sViewsWithIds.put(R.id.btn32, 89);
        sViewsWithIds.put(R.id.btn33, 90);
        sViewsWithIds.put(R.id.btn34, 91);
        sViewsWithIds.put(R.id.btn19, 92);
        sViewsWithIds.put(R.id.linear_modifytextButton, 93);
        sViewsWithIds.put(R.id.font_alligment, 94);
        sViewsWithIds.put(R.id.format_textview, 95);
        sViewsWithIds.put(R.id.changeColor, 96);
        sViewsWithIds.put(R.id.textColor_textview, 97);
        sViewsWithIds.put(R.id.font_changing, 98);
        sViewsWithIds.put(R.id.textFont_textview, 99);
        sViewsWithIds.put(R.id.seek_opacityId, 100);
        sViewsWithIds.put(R.id.textSize_textview, 101);
        sViewsWithIds.put(R.id.shadow_btnID, 102);
        sViewsWithIds.put(R.id.textShadow_textview, 103);
        sViewsWithIds.put(R.id.bottomLayout, 104);
        sViewsWithIds.put(R.id.remove_water_mark_lay, 105);
        sViewsWithIds.put(R.id.remove_water_mark, 106);
        sViewsWithIds.put(R.id.remove_water_mark_text, 107);
        sViewsWithIds.put(R.id.sticker_layout, 108);
        sViewsWithIds.put(R.id.sticker, 109);
        sViewsWithIds.put(R.id.sticker_text, 110);
        sViewsWithIds.put(R.id.addtext_button, 111);
        sViewsWithIds.put(R.id.addtext_button_text, 112);
        sViewsWithIds.put(R.id.save_layout, 113);
        sViewsWithIds.put(R.id.save, 114);
        sViewsWithIds.put(R.id.save_text, 115);
        sViewsWithIds.put(R.id.rel_ad_Dialog, 116);
        // The two dialog buttons take slots 117 and 118. The exit group that follows takes 119 to
        // 122.
        sViewsWithIds.put(R.id.but_watchlater, 117);
        sViewsWithIds.put(R.id.but_watchnow, 118);
        sViewsWithIds.put(R.id.exit_layout, 119);
        sViewsWithIds.put(R.id.info, 120);
        sViewsWithIds.put(R.id.yes, 121);
        sViewsWithIds.put(R.id.no, 122);
    }

    /**
     * mapBindings walks the root once and fills an Object[123], where slot k holds the view whose
     * id maps to k. The 123 must be one more than the highest slot in sViewsWithIds, which is 122
     * here.
     */
    public ActivityStickerTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 123, sIncludes, sViewsWithIds));
    }
    /**
     * Kept separate from the public constructor so the array can be built in the this(...) call
     * before super() runs, since Java allows no statements before that call.
     */
    private ActivityStickerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, and each
        // cast must match its parameter's type. For example, the first view is bindings[2] as an
        // AdView, and bindings[0], the root itself, appears near the end as a RelativeLayout. A
        // slot that mapBindings left null passes through as null, because casting null never
        // throws. The 0 is the number of observable local fields this binding tracks.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.ImageButton) bindings[111]
            , (android.widget.TextView) bindings[112]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[71]
            , (android.widget.Button) bindings[73]
            , (android.widget.Button) bindings[74]
            , (android.widget.Button) bindings[75]
            , (android.widget.Button) bindings[72]
            , (android.widget.Button) bindings[76]
            , (android.widget.Button) bindings[77]
            , (android.widget.Button) bindings[92]
            , (android.widget.Button) bindings[63]
            , (android.widget.Button) bindings[78]
            , (android.widget.Button) bindings[79]
            , (android.widget.Button) bindings[80]
            , (android.widget.Button) bindings[81]
            , (android.widget.Button) bindings[82]
            , (android.widget.Button) bindings[83]
            , (android.widget.Button) bindings[84]
            , (android.widget.Button) bindings[85]
            , (android.widget.Button) bindings[86]
            , (android.widget.Button) bindings[64]
            , (android.widget.Button) bindings[87]
            , (android.widget.Button) bindings[88]
            , (android.widget.Button) bindings[89]
            , (android.widget.Button) bindings[90]
            , (android.widget.Button) bindings[91]
            , (android.widget.Button) bindings[65]
            , (android.widget.Button) bindings[66]
            , (android.widget.Button) bindings[67]
            , (android.widget.Button) bindings[68]
            , (android.widget.Button) bindings[69]
            , (android.widget.Button) bindings[70]
            , (android.widget.Button) bindings[117]
            , (android.widget.Button) bindings[118]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[96]
            , (at.markushi.ui.CircleButton) bindings[20]
            , (at.markushi.ui.CircleButton) bindings[21]
            , (at.markushi.ui.CircleButton) bindings[22]
            , (at.markushi.ui.CircleButton) bindings[23]
            , (at.markushi.ui.CircleButton) bindings[24]
            , (at.markushi.ui.CircleButton) bindings[25]
            , (at.markushi.ui.CircleButton) bindings[26]
            , (at.markushi.ui.CircleButton) bindings[27]
            , (at.markushi.ui.CircleButton) bindings[28]
            , (at.markushi.ui.CircleButton) bindings[11]
            , (at.markushi.ui.CircleButton) bindings[12]
            , (at.markushi.ui.CircleButton) bindings[29]
            , (at.markushi.ui.CircleButton) bindings[13]
            , (at.markushi.ui.CircleButton) bindings[14]
            , (at.markushi.ui.CircleButton) bindings[15]
            , (at.markushi.ui.CircleButton) bindings[16]
            , (at.markushi.ui.CircleButton) bindings[17]
            , (at.markushi.ui.CircleButton) bindings[18]
            , (at.markushi.ui.CircleButton) bindings[19]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (at.markushi.ui.CircleButton) bindings[10]
            , (at.markushi.ui.CircleButton) bindings[44]
            , (android.widget.RelativeLayout) bindings[119]
            , (android.widget.ImageButton) bindings[94]
            , (android.widget.ImageButton) bindings[98]
            , (android.widget.HorizontalScrollView) bindings[60]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[95]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[120]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.Button) bindings[122]
            , (android.widget.RelativeLayout) bindings[116]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ImageButton) bindings[106]
            , (android.widget.RelativeLayout) bindings[105]
            , (android.widget.TextView) bindings[107]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[114]
            , (android.widget.RelativeLayout) bindings[113]
            , (android.widget.TextView) bindings[115]
            , (android.widget.ImageButton) bindings[100]
            , (android.widget.SeekBar) bindings[33]
            , (android.widget.ImageButton) bindings[102]
            , (at.markushi.ui.CircleButton) bindings[45]
            , (at.markushi.ui.CircleButton) bindings[54]
            , (at.markushi.ui.CircleButton) bindings[55]
            , (at.markushi.ui.CircleButton) bindings[56]
            , (at.markushi.ui.CircleButton) bindings[57]
            , (at.markushi.ui.CircleButton) bindings[58]
            , (at.markushi.ui.CircleButton) bindings[59]
            , (at.markushi.ui.CircleButton) bindings[46]
            , (at.markushi.ui.CircleButton) bindings[47]
            , (at.markushi.ui.CircleButton) bindings[48]
            , (at.markushi.ui.CircleButton) bindings[49]
            , (at.markushi.ui.CircleButton) bindings[50]
            , (at.markushi.ui.CircleButton) bindings[51]
            , (at.markushi.ui.CircleButton) bindings[52]
            , (at.markushi.ui.CircleButton) bindings[53]
            , (android.widget.HorizontalScrollView) bindings[42]
            , (android.widget.ImageButton) bindings[109]
            , (android.widget.HorizontalScrollView) bindings[30]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[108]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[110]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[99]
            , (android.widget.SeekBar) bindings[35]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[101]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[121]
            );
        // Clears the tag that the inflated layout left on the root view, now that mapBindings has
        // already read the tree.
        this.stickerTextLay.setTag(null);
        // Records this binding on the root view, so later lookups of that view return this
        // instance instead of building a second one.
        setRootTag(root);
        // Replaces the all-ones starting flags with a single bit and schedules the first binding
        // pass. As a result, hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings() and hasPendingBindings use, so a concurrent
                // clear cannot be half-seen.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the pass does not hold this object's
        // monitor.
        requestRebind();
    }

    /**
     * Reports true only while any dirty bit is set. The flags are read under the lock because executeBindings()
     * clears them from the binding pass.
     */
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
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The superclass was given zero local fields, so no observable is registered that could call
     * back here. Returning false tells the framework that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Runs during the pass that requestRebind scheduled. There are no expressions to apply, so the
     * only work is clearing the flags, after which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zero means nothing is pending. The flags become non-zero again only when
            // invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
