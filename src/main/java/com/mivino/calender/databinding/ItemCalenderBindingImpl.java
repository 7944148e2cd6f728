/*
 * Fills the item_calender views from eight bound variables and turns clicks into Handler calls.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears the bits under the lock, then refreshes only the views whose inputs
 * changed; bit 0x100, set by invalidateAll, forces every view. Six OnClickListener objects carry
 * source ids 1 to 6, and _internalCallbackOnClick reads the current handler, position and item
 * when a click fires. The item is also observed for whole-object change notifications.
 */
package com.mivino.calender.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.mivino.calender.BR;

/**
 * Implementing the Listener interface lets the six click objects route back into
 * _internalCallbackOnClick together with their source id.
 */
public class ItemCalenderBindingImpl extends ItemCalenderBinding implements com.mivino.calender.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings resolves no included layouts and no id-only views, and
     * every view below comes from its tag index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView9 through mboundView15 show weekDay[0] through weekDay[6], in that order.
     */
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView10;
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView11;
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView12;
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView13;
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView14;
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView15;
    /**
     * mboundView2 shows leftTitle and, like leftImageView, moves back one month when clicked.
     */
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView2;
    /**
     * mboundView6 calls goToday when clicked, and mboundView7 calls selectedYearPicker.
     */
    @NonNull
    private final com.mivino.ui.MyButton mboundView6;
    @NonNull
    private final com.mivino.ui.MyButton mboundView7;
    /**
     * mboundView8 receives the layout direction derived from the item.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final com.mivino.ui.MyTextViewGlobalFarsi mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Field names are off by one from the source ids: mCallbackN carries id N-1, and that id
     * selects the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCalenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills bindings[0] to bindings[16], one slot per tagged view, by tag index;
        // the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCalenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the item at index 0. Indexes 16, 1, 5, 4 and
        // 3 supply the five views the base class exposes.
        super(bindingComponent, root, 1
            , (android.widget.GridView) bindings[16]
            , (com.mivino.ui.MyCustomAppCompatImageView) bindings[1]
            , (com.mivino.ui.MyCustomAppCompatImageView) bindings[5]
            , (com.mivino.ui.MyTextViewGlobalFarsi) bindings[4]
            , (com.mivino.ui.MyTextViewGlobalFarsi) bindings[3]
            );
        // Clearing each view's binding tag after lookup frees getTag for other use. The root
        // instead records this binding through setRootTag.
        this.gridviewlayout.setTag(null);
        this.leftImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (com.mivino.ui.MyButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.mivino.ui.MyButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.mivino.ui.MyTextViewGlobalFarsi) bindings[9];
        this.mboundView9.setTag(null);
        this.rightImageView.setTag(null);
        this.rightTextView.setTag(null);
        this.yearMonthTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.mivino.calender.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.mivino.calender.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.mivino.calender.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.mivino.calender.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.mivino.calender.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.mivino.calender.generated.callback.OnClickListener(this, 2);
        // Schedules the first executeBindings with everything dirty, so the views are filled even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Pending per-variable bits can be replaced
                // because every block in executeBindings also tests 0x100, so this bit alone makes
                // them all run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // until the next one runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false so the caller can tell this layout has no such
        // variable. A value of the wrong type for a known id fails at the cast with
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.mivino.models.DayEntity) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.mivino.adapter.RecyclerAdapterMonth.Handler) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.leftTitle == variableId) {
            setLeftTitle((String) variable);
        }
        else if (BR.weekDay == variableId) {
            setWeekDay((String[]) variable);
        }
        else if (BR.calenderAdapter == variableId) {
            setCalenderAdapter((com.mivino.adapter.GridAdapterDays) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.rightTitle == variableId) {
            setRightTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.mivino.models.DayEntity Item) {
        // Registers the item as observable local field 0, so its notifications reach
        // onFieldChange. Passing null drops the previous registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is the item's dirty bit; it drives the rotation and layout-direction block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.mivino.adapter.RecyclerAdapterMonth.Handler Handler) {
        // Changing the handler refreshes no view. Clicks read mHandler at the moment they fire, so
        // the new handler takes effect on the next click.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 refreshes yearMonthTextView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setLeftTitle(@Nullable String LeftTitle) {
        this.mLeftTitle = LeftTitle;
        synchronized(this) {
            // Bit 0x8 refreshes mboundView2.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.leftTitle);
        super.requestRebind();
    }
    @Override
    public void setWeekDay(@Nullable String[] WeekDay) {
        this.mWeekDay = WeekDay;
        synchronized(this) {
            // Bit 0x10 refreshes all seven week-day labels.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.weekDay);
        super.requestRebind();
    }
    @Override
    public void setCalenderAdapter(@Nullable com.mivino.adapter.GridAdapterDays CalenderAdapter) {
        this.mCalenderAdapter = CalenderAdapter;
        synchronized(this) {
            // Bit 0x20 re-runs GridviewBindingAdapter with the new adapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.calenderAdapter);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the handler, position refreshes no view; the click callbacks use its latest
            // value.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setRightTitle(@Nullable String RightTitle) {
        this.mRightTitle = RightTitle;
        synchronized(this) {
            // Bit 0x80 refreshes rightTextView.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.rightTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.mivino.models.DayEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.mivino.models.DayEntity Item, int fieldId) {
        // Only a whole-object notification marks the item dirty. A change reported for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter that runs while
            // views are being updated then sets fresh bits, which cause another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.mivino.models.DayEntity item = mItem;
        // (item.isLeftToright()) ? (int) 0 : (int) 1
        int layoutDirectionmboundView8AndroidInt0AndroidInt1 = 0;
        // handler
        com.mivino.adapter.RecyclerAdapterMonth.Handler handler = mHandler;
        // title
        java.lang.String title = mTitle;
        // leftTitle
        java.lang.String leftTitle = mLeftTitle;
        // weekDay
        java.lang.String[] weekDay = mWeekDay;
        // itemisLeftToright
        boolean itemIsLeftToright = false;
        // calenderAdapter
        com.mivino.adapter.GridAdapterDays calenderAdapter = mCalenderAdapter;
        // position
        java.lang.Integer position = mPosition;
        // rightTitle
        String rightTitle = mRightTitle;
        // (item.isLeftToright()) ? (int) 0 : (int) 180
        int rotationYgridviewlayoutAndroidInt11AndroidInt0AndroidInt180 = 0;
        // weekDay[0] .. weekDay[6]
        java.lang.String weekDayAndroidInt0 = null;
        java.lang.String weekDayAndroidInt1 = null;
        java.lang.String weekDayAndroidInt2 = null;
        java.lang.String weekDayAndroidInt3 = null;
        java.lang.String weekDayAndroidInt4 = null;
        java.lang.String weekDayAndroidInt5 = null;
        java.lang.String weekDayAndroidInt6 = null;

        // Example: with a null item, itemIsLeftToright stays false, so rotationY becomes 180 and
        // the layout direction becomes 1 (right-to-left). An item whose isLeftToright returns true
        // gives 0 and 0 (left-to-right).
        if ((dirtyFlags & 0x101L) != 0) {
            if (item != null) {
                // read item.isLeftToright
                itemIsLeftToright = item.isLeftToright();
            }
            if((dirtyFlags & 0x101L) != 0) {
                if(itemIsLeftToright) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read (item.isLeftToright()) ? (int) 0 : (int) 180
                rotationYgridviewlayoutAndroidInt11AndroidInt0AndroidInt180 = ((itemIsLeftToright) ? (0) : (180));
                // read (item.isLeftToright()) ? (int) 0 : (int) 1
                layoutDirectionmboundView8AndroidInt0AndroidInt1 = ((itemIsLeftToright) ? (0) : (1));
        }
        // getFromArray returns null for a null array or an index past its end. A missing weekDay
        // array, or one shorter than seven, therefore blanks the missing labels instead of
        // throwing.
        if ((dirtyFlags & 0x110L) != 0) {
            // read weekDay[6]
            weekDayAndroidInt6 = getFromArray(weekDay, 6);
            // read weekDay[0]
            weekDayAndroidInt0 = getFromArray(weekDay, 0);
            // read weekDay[3]
            weekDayAndroidInt3 = getFromArray(weekDay, 3);
            // read weekDay[5]
            weekDayAndroidInt5 = getFromArray(weekDay, 5);
            // read weekDay[2]
            weekDayAndroidInt2 = getFromArray(weekDay, 2);
            // read weekDay[1]
            weekDayAndroidInt1 = getFromArray(weekDay, 1);
            // read weekDay[4]
            weekDayAndroidInt4 = getFromArray(weekDay, 4);
        }
        // The SDK checks guard setRotationY, added in API 11, and setLayoutDirection, added in API
        // 17. On older builds those properties are left unchanged.
        if ((dirtyFlags & 0x101L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // A 180-degree rotation about the vertical axis mirrors the grid horizontally for
                // items that are not left-to-right.
                this.gridviewlayout.setRotationY(rotationYgridviewlayoutAndroidInt11AndroidInt0AndroidInt180);
            }
            // api target 17
            if(getBuildSdkInt() >= 17) {

                this.mboundView8.setLayoutDirection(layoutDirectionmboundView8AndroidInt0AndroidInt1);
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // read RecyclerAdapterMonth.GridviewBindingAdapter(gridviewlayout, calenderAdapter)
            com.mivino.adapter.RecyclerAdapterMonth.GridviewBindingAdapter(this.gridviewlayout, calenderAdapter);
        }
        // Listeners are attached only on a full invalidate, because the listener objects never
        // change after construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.leftImageView.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.rightImageView.setOnClickListener(mCallback5);
            this.rightTextView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Index order matters here: mboundView9 gets weekDay[0], and mboundView10 to
            // mboundView15 get indexes 1 to 6.
            TextViewBindingAdapter.setText(this.mboundView10, weekDayAndroidInt1);
            TextViewBindingAdapter.setText(this.mboundView11, weekDayAndroidInt2);
            TextViewBindingAdapter.setText(this.mboundView12, weekDayAndroidInt3);
            TextViewBindingAdapter.setText(this.mboundView13, weekDayAndroidInt4);
            TextViewBindingAdapter.setText(this.mboundView14, weekDayAndroidInt5);
            TextViewBindingAdapter.setText(this.mboundView15, weekDayAndroidInt6);
            TextViewBindingAdapter.setText(this.mboundView9, weekDayAndroidInt0);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, leftTitle);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            TextViewBindingAdapter.setText(this.rightTextView, rightTitle);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            TextViewBindingAdapter.setText(this.yearMonthTextView, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the fields at click time, so a click after setHandler or setPosition
        // uses the new values without waiting for a rebind.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.mivino.adapter.RecyclerAdapterMonth.Handler handler = mHandler;
                // position
                java.lang.Integer position = mPosition;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // position - 1
                int positionInt1 = 0;


                // A null handler makes the click do nothing. A non-null handler requires position
                // to be set, because position is unboxed below.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Example: with position 5, a click on leftImageView (source id 1) calls
                    // nextMonth(4).
                    positionInt1 = position.intValue() - 1;
                    handler.nextMonth(positionInt1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // item
                com.mivino.models.DayEntity item = mItem;
                // handler
                com.mivino.adapter.RecyclerAdapterMonth.Handler handler = mHandler;
                // position
                java.lang.Integer position = mPosition;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                // item and position are passed through unchanged and may be null.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.selectedYearPicker(item, position);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler
                com.mivino.adapter.RecyclerAdapterMonth.Handler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // goToday needs neither position nor item, so only the handler is checked.
                    handler.goToday();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler
                com.mivino.adapter.RecyclerAdapterMonth.Handler handler = mHandler;
                // position
                java.lang.Integer position = mPosition;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // position + 1
                int positionInt1 = 0;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Example: with position 5, a click on rightImageView (source id 4) calls
                    // nextMonth(6); rightTextView (source id 3) does the same.
                    positionInt1 = position.intValue() + 1;
                    handler.nextMonth(positionInt1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                com.mivino.adapter.RecyclerAdapterMonth.Handler handler = mHandler;
                // position
                java.lang.Integer position = mPosition;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // position + 1
                int positionInt1 = 0;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    positionInt1 = position.intValue() + 1;
                    handler.nextMonth(positionInt1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.mivino.adapter.RecyclerAdapterMonth.Handler handler = mHandler;
                // position
                java.lang.Integer position = mPosition;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // position -1
                int position0 = 0;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Auto-unboxing here acts like intValue above. A click on mboundView2 moves
                    // back one month, the same as leftImageView.
                    position0 = position - 1;
                    handler.nextMonth(position0);
                }
                break;
            }
        }
    }
}
