/*
 * Builds data binding objects for three layouts. A layout resource id is first mapped through
 * layoutIds to a small local constant. The view's tag must then equal the expected tag string
 * before the matching binding class is created. getLayoutId does the reverse lookup from tag to
 * resource id. collectDependencies adds the base adapters mapper so that it can resolve the
 * layouts this mapper does not know.
 */
package com.mivino.calender;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivino.calender.binding.EventItemBindingImpl;
import com.mivino.calender.binding.RecyclerBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class CalenderDataBinderMapper extends DataBinderMapper {
    private final static int LAYOUT_ITEMCALENDER = 1;
    private final static int LAYOUT_LAYOUTCALENDER = 2;
    private final static int LAYOUT_RECYCLERVIEWITEMCALANDER = 3;

    /**
     * Keys are R.layout ids and values are the constants above, which must stay positive because a
     * missing key reads back as 0.
     */
    private final static SparseIntArray layoutIds = new SparseIntArray(3);
    static {
        layoutIds.put(R.layout.item_calender, LAYOUT_ITEMCALENDER);

        layoutIds.put(R.layout.layout_calender, LAYOUT_LAYOUTCALENDER);

        layoutIds.put(R.layout.recycler_view_item_calander, LAYOUT_RECYCLERVIEWITEMCALANDER);
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so a layout from elsewhere skips every
        // check and falls through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A null tag is treated as an error rather than a non-match, so this throws instead of
            // returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ITEMCALENDER: {
                    // Only the tag with suffix _0 is accepted; any other tag for a known layout
                    // throws.
                    if ("layout/item_calender_0".equals(tag)) {
                        return new com.mivino.calender.binding.CalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_calender is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCALENDER: {
                    if ("layout/layout_calender_0".equals(tag)) {
                        return new RecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_calender is invalid. Received: " + tag);
                }
                case  LAYOUT_RECYCLERVIEWITEMCALANDER: {
                    if ("layout/recycler_view_item_calander_0".equals(tag)) {
                        return new EventItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_view_item_calander is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout only the first view's tag is checked, and this overload returns
            // null even when the tag is present.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Calling equals on the literal keeps a null tag from throwing, and any unmatched tag
        // gives 0.
        if ("layout/item_calender_0".equals(tag)) {
            return R.layout.item_calender;
        }
        if ("layout/layout_calender_0".equals(tag)) {
            return R.layout.layout_calender;
        }
        if ("layout/recycler_view_item_calander_0".equals(tag)) {
            return R.layout.recycler_view_item_calander;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Position in this array is the variable id, so id 0 is _all and id 8 is title; ids
        // outside 0..8 give null.
        String[] names = {"_all", "date", "dayNames", "footnote", "hijriDate", "listener", "position", "summary", "title"};
        return localId >= 0 && localId < names.length ? names[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
