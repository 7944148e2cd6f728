/*
 * Creates the data-binding objects for this module's three layouts. A layout resource id is first
 * turned into a small internal code. The root view's tag must then equal the exact
 * "layout/<name>_0" string, and the matching ItemCalender, LayoutCalender or
 * RecyclerViewItemCalander binding class is built. Two static tables answer the reverse lookups:
 * tag string to layout id, and numeric variable id to variable name. The library's base-adapters
 * mapper is returned as a dependency.
 */
package com.mivino.calender;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  private static final int LAYOUT_ITEMCALENDER = 1;
  
  private static final int LAYOUT_LAYOUTCALENDER = 2;
  
  private static final int LAYOUT_RECYCLERVIEWITEMCALANDER = 3;

  /**
   * Keys are R.layout ids and values are the codes 1 to 3. SparseIntArray.get returns 0 for a
   * missing key, which is why getDataBinder tests for a positive code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivino.calender.R.layout.item_calender, LAYOUT_ITEMCALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivino.calender.R.layout.layout_calender, LAYOUT_LAYOUTCALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivino.calender.R.layout.recycler_view_item_calander, LAYOUT_RECYCLERVIEWITEMCALANDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not in the table yields 0, so the whole block is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root tag is required: a missing tag throws RuntimeException, and any tag other than
      // the exact string listed for that layout throws IllegalArgumentException instead of
      // returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ITEMCALENDER: {
          if ("layout/item_calender_0".equals(tag)) {
            return new com.mivino.calender.databinding.ItemCalenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calender is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALENDER: {
          if ("layout/layout_calender_0".equals(tag)) {
            return new com.mivino.calender.databinding.LayoutCalenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calender is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMCALANDER: {
          if ("layout/recycler_view_item_calander_0".equals(tag)) {
            return new com.mivino.calender.databinding.RecyclerViewItemCalanderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_item_calander is invalid. Received: " + tag);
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
    // For multi-view roots only the first view's tag is checked, and no binding is built here, so
    // even a known layout returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, which is also the value the layout lookup above uses
    // for "not found".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listing the base-adapters mapper lets its layouts and variable ids be resolved alongside
    // this module's own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps variable ids 0 to 10 to their names. Id 0, "_all", is the whole-object change id that
     * ItemCalenderBindingImpl.onChangeItem reacts to.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "adapter");
      sKeys.put(4, "calenderAdapter");
      sKeys.put(5, "leftTitle");
      sKeys.put(6, "rightTitle");
      sKeys.put(7, "weekDay");
      sKeys.put(8, "position");
      sKeys.put(9, "title");
      sKeys.put(10, "selected");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each accepted tag string maps back to its layout
     * resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/item_calender_0", com.mivino.calender.R.layout.item_calender);
      sKeys.put("layout/layout_calender_0", com.mivino.calender.R.layout.layout_calender);
      sKeys.put("layout/recycler_view_item_calander_0", com.mivino.calender.R.layout.recycler_view_item_calander);
    }
  }
}
