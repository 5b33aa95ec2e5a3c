/*
 * Maps layout resources and the tags on their root views to the matching view-binding classes for
 * the data binding library. A layout resource id is first translated into a local constant from 1
 * to 8. The tag string then picks between resource variants, such as the default and large forms
 * of activity_main. getLayoutId runs the reverse lookup from tag to layout id. collectDependencies
 * chains the base adapters mapper so its bindings are also resolved.
 */
package com.dalladex.natureeditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalladex.natureeditor.databinding.ActivityCategorySelectionBindingImpl;
import com.dalladex.natureeditor.databinding.ActivityEditBindingImpl;
import com.dalladex.natureeditor.databinding.ActivityMainBindingImpl;
import com.dalladex.natureeditor.databinding.ActivityMainBindingLargeImpl;
import com.dalladex.natureeditor.databinding.ActivityPortraitBindingImpl;
import com.dalladex.natureeditor.databinding.ActivityShareImageBindingImpl;
import com.dalladex.natureeditor.databinding.ActivityStickerTextBindingImpl;
import com.dalladex.natureeditor.databinding.FragmentNatureEditorFrameBindingImpl;
import com.dalladex.natureeditor.databinding.FragmentSingleFrameBindingImpl;
import com.dalladex.natureeditor.databinding.FragmentSingleFrameBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for absent keys, and 0 therefore
   * means "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCATEGORYSELECTION = 1;

  private static final int LAYOUT_ACTIVITYEDIT = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPORTRAIT = 4;

  private static final int LAYOUT_ACTIVITYSHAREIMAGE = 5;

  private static final int LAYOUT_ACTIVITYSTICKERTEXT = 6;

  private static final int LAYOUT_FRAGMENTNATUREEDITORFRAME = 7;

  private static final int LAYOUT_FRAGMENTSINGLEFRAME = 8;

  /**
   * Holds the eight layouts handled here. Sized to 8 so the static block fills it without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.activity_category_selection, LAYOUT_ACTIVITYCATEGORYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.activity_portrait, LAYOUT_ACTIVITYPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.activity_share_image, LAYOUT_ACTIVITYSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.activity_sticker_text, LAYOUT_ACTIVITYSTICKERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.fragment_nature_editor_frame, LAYOUT_FRAGMENTNATUREEDITORFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalladex.natureeditor.R.layout.fragment_single_frame, LAYOUT_FRAGMENTSINGLEFRAME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block, and returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, since the tag alone decides which
      // variant class to build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCATEGORYSELECTION: {
          if ("layout/activity_category_selection_0".equals(tag)) {
            return new ActivityCategorySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDIT: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        // activity_main has two variants. The tag "layout/activity_main_0" builds
        // ActivityMainBindingImpl, and "layout-large/activity_main_0" builds
        // ActivityMainBindingLargeImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-large/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPORTRAIT: {
          if ("layout/activity_portrait_0".equals(tag)) {
            return new ActivityPortraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREIMAGE: {
          if ("layout/activity_share_image_0".equals(tag)) {
            return new ActivityShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERTEXT: {
          if ("layout/activity_sticker_text_0".equals(tag)) {
            return new ActivityStickerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sticker_text is invalid. Received: " + tag);
        }
        // Only a landscape tag is accepted for fragment_nature_editor_frame. A view tagged
        // "layout/fragment_nature_editor_frame_0" reaches the throw below.
        case  LAYOUT_FRAGMENTNATUREEDITORFRAME: {
          if ("layout-land/fragment_nature_editor_frame_0".equals(tag)) {
            return new FragmentNatureEditorFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nature_editor_frame is invalid. Received: " + tag);
        }
        // The landscape tag is checked first and the default tag second; any other tag throws.
        case  LAYOUT_FRAGMENTSINGLEFRAME: {
          if ("layout-land/fragment_single_frame_0".equals(tag)) {
            return new FragmentSingleFrameBindingLandImpl(component, view);
          }
          if ("layout/fragment_single_frame_0".equals(tag)) {
            return new FragmentSingleFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_frame is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, which is the only entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when the holder is first used, under Java's
   * class initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Ten tags map onto eight layouts, because activity_main and fragment_single_frame each have
     * two tagged variants. The initial capacity is 10.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_category_selection_0", com.dalladex.natureeditor.R.layout.activity_category_selection);
      sKeys.put("layout/activity_edit_0", com.dalladex.natureeditor.R.layout.activity_edit);
      sKeys.put("layout/activity_main_0", com.dalladex.natureeditor.R.layout.activity_main);
      sKeys.put("layout-large/activity_main_0", com.dalladex.natureeditor.R.layout.activity_main);
      sKeys.put("layout/activity_portrait_0", com.dalladex.natureeditor.R.layout.activity_portrait);
      sKeys.put("layout/activity_share_image_0", com.dalladex.natureeditor.R.layout.activity_share_image);
      sKeys.put("layout/activity_sticker_text_0", com.dalladex.natureeditor.R.layout.activity_sticker_text);
      sKeys.put("layout-land/fragment_nature_editor_frame_0", com.dalladex.natureeditor.R.layout.fragment_nature_editor_frame);
      sKeys.put("layout-land/fragment_single_frame_0", com.dalladex.natureeditor.R.layout.fragment_single_frame);
      sKeys.put("layout/fragment_single_frame_0", com.dalladex.natureeditor.R.layout.fragment_single_frame);
    }
  }
}
