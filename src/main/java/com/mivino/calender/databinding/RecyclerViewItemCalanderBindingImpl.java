/*
 * Renders one calendar day cell from a DayEntity and forwards taps on the day container to a
 * GridAdapterDays.Handler. Setters and observable callbacks only OR bits into mDirtyFlags under
 * the object's lock and request a rebind. executeBindings later snapshots and clears those bits,
 * reads the item, and writes only the views whose bits are set. The item is registered as an
 * observable in slot 0, so its property changes arrive through onFieldChange. Clicks go through
 * mCallback1, which reads the current item and handler at tap time.
 */
package com.mivino.calender.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivino.adapter.GridAdapterDays;
import com.mivino.calender.BR;
import com.mivino.calender.R;
import com.mivino.calender.generated.callback.OnClickListener;
import com.mivino.models.DayEntity;
import com.mivino.ui.MyTextViewGlobalFarsi;

public class RecyclerViewItemCalanderBindingImpl extends RecyclerViewItemCalanderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions (indices 6 to 8) are located by id. Indices 0 to 5 are
        // found through the binding tags the layout carries.
        sViewsWithIds.put(R.id.View_event, 6);
        sViewsWithIds.put(R.id.LinearLayout_other_calenders, 7);
        sViewsWithIds.put(R.id.event, 8);
    }
    // views
    @NonNull
    private final MyTextViewGlobalFarsi mboundView4;
    @NonNull
    private final MyTextViewGlobalFarsi mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public RecyclerViewItemCalanderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root selectDay, 1 the day container, 2 the event row, 3 the top
        // date, 4 and 5 the two side date texts, and 6 to 8 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecyclerViewItemCalanderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot that setItem registers the item
        // in.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (View) bindings[6]
            , (View) bindings[8]
            , (RelativeLayout) bindings[0]
            , (MyTextViewGlobalFarsi) bindings[3]
            );
        // Clearing each tag removes the marker that was used to find the view during mapping.
        this.LinearLayoutEvent.setTag(null);
        this.RelativeLayoutDayContainer.setTag(null);
        this.mboundView4 = (MyTextViewGlobalFarsi) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MyTextViewGlobalFarsi) bindings[5];
        this.mboundView5.setTag(null);
        this.selectDay.setTag(null);
        this.topDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the flags to 0x8, so the first pass writes every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is covered by both masks 0x9 and 0xd. One invalidation therefore reapplies
                // all item views, the selection background and the click listener.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Accepts BR.item and BR.handler only; other ids return false and change nothing.
        if (BR.item == variableId) {
            setItem((DayEntity) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((GridAdapterDays.Handler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DayEntity Item) {
        // Moves observation from the previous item to this one, so later property changes on it
        // reach onFieldChange with local id 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls under both 0x9 and 0xd, so replacing the item rewrites every
            // item-driven view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable GridAdapterDays.Handler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in none of the masks executeBindings tests, so a handler change rewrites
            // no views. The click path reads mHandler when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((DayEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(DayEntity Item, int fieldId) {
        // A whole-object change is treated like setItem and marks 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            // A change to selected marks only 0x4, which passes the 0xd test but not 0x9. For
            // example, flags 0x4 recompute just the selectDay background and skip every text,
            // color and visibility write.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property changes are reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass set fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemEventVisibilityInt = 0;
        String itemRightDate = null;
        String itemTopDate = null;
        boolean itemIsHoliday = false;
        int itemSelectDayColorInt = 0;
        boolean itemIsLeftToright = false;
        String itemLeftDate = null;
        boolean itemIsToday = false;
        int itemTodayCalendarRemoveColorInt = 0;
        int itemRotation = 0;
        boolean itemIsSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemCalendarOnCalenderColor = 0;
        boolean itemHasEvent = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemHijriTextColorTopDateTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemGregorianTextColor = 0;
        // Fields are read once into locals, so the whole pass uses one consistent item and
        // handler.
        DayEntity item = mItem;
        GridAdapterDays.Handler handler = mHandler;

        // 0xd is item (0x1), selected (0x4) and invalidate (0x8) combined; 0x9 is item and
        // invalidate.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // With a null item every value keeps its default: null texts and false flags.
                // These select the non-holiday colors, an invisible event row, the old_gray
                // container and a rotation of 180.
                if (item != null) {
                    // read item.rightDate
                    itemRightDate = item.getRightDate();
                    // read item.isHoliday
                    itemIsHoliday = item.isHoliday();
                    // read item.topDate
                    itemTopDate = item.getTopDate();
                    // read item.hasEvent
                    itemHasEvent = item.isHasEvent();
                    // read item.leftDate
                    itemLeftDate = item.getLeftDate();
                    // read item.isToday
                    itemIsToday = item.isToday();
                    // read item.isLeftToright
                    itemIsLeftToright = item.isLeftToright();
                }


                // The bits from 0x10 upward record which branch each condition took and live only
                // on the local copy. 0x1000 (not a holiday) later gates the today-based top date
                // color.
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemIsHoliday) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemHasEvent) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemIsToday) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x1000L) != 0) {
                    if(itemIsToday) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemIsLeftToright) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read item.isHoliday ? @color/redHoliday : @color/colorDateHijiri
                androidxDatabindingViewDataBindingSafeUnboxItemHijriTextColorTopDateTextColor = getColorFromResource(mboundView5, itemIsHoliday ? R.color.redHoliday : R.color.colorDateHijiri);
                // read item.isHoliday ? @color/redHoliday : @color/colorDateShamsi
                androidxDatabindingViewDataBindingSafeUnboxItemGregorianTextColor = getColorFromResource(mboundView4, itemIsHoliday ? R.color.redHoliday : R.color.colorDateShamsi);
                // read item.hasEvent ? View.VISIBLE : View.INVISIBLE
                itemEventVisibilityInt = ((itemHasEvent) ? (View.VISIBLE) : (View.INVISIBLE));
                // read item.isToday ? @color/blackCalender : @color/old_gray
                itemTodayCalendarRemoveColorInt = getColorFromResource(RelativeLayoutDayContainer, itemIsToday ? R.color.blackCalender : R.color.old_gray);
                // read item.isLeftToright ? 0 : 180
                itemRotation = ((itemIsLeftToright) ? (0) : (180));
            }

            // isSelected is also read on the 0x4 path, so a selection change refreshes without
            // rereading the other fields.
            if (item != null) {
                // read item.isSelected
                itemIsSelected = item.isSelected();
            }


            if((dirtyFlags & 0xdL) != 0) {
                if(itemIsSelected) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


            // read item.isSelected ? @color/redHoliday : @color/old_gray
            itemSelectDayColorInt = getColorFromResource(selectDay, itemIsSelected ? R.color.redHoliday : R.color.old_gray);
        }
        // Only non-holidays reach here: today gets white and other days black. For example,
        // isHoliday false and isToday true give white.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read item.isToday ? @color/white : @color/black
                androidxDatabindingViewDataBindingSafeUnboxItemCalendarOnCalenderColor = getColorFromResource(topDate, itemIsToday ? R.color.white : R.color.black);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // holidays always show the top date in red
            if (itemIsHoliday) {
                androidxDatabindingViewDataBindingSafeUnboxItemCalendarOnCalenderColor = getColorFromResource(topDate, R.color.redHoliday);
            }
        }
        else {
            androidxDatabindingViewDataBindingSafeUnboxItemCalendarOnCalenderColor = 0;
        }
        // Item-driven writes run only when 0x1 or 0x8 is set.
        if ((dirtyFlags & 0x9L) != 0) {

            // INVISIBLE keeps the event row's layout space, unlike GONE.
            this.LinearLayoutEvent.setVisibility(itemEventVisibilityInt);
            // The plain color is wrapped as a drawable: blackCalender for today, old_gray
            // otherwise.
            ViewBindingAdapter.setBackground(this.RelativeLayoutDayContainer, Converters.convertColorToDrawable(itemTodayCalendarRemoveColorInt));
            // Left date uses colorDateShamsi and right date colorDateHijiri; both switch to
            // redHoliday on holidays.
            TextViewBindingAdapter.setText(this.mboundView4, itemLeftDate);
            this.mboundView4.setTextColor(androidxDatabindingViewDataBindingSafeUnboxItemGregorianTextColor);
            TextViewBindingAdapter.setText(this.mboundView5, itemRightDate);
            this.mboundView5.setTextColor(androidxDatabindingViewDataBindingSafeUnboxItemHijriTextColorTopDateTextColor);
            TextViewBindingAdapter.setText(this.topDate, itemTopDate);
            this.topDate.setTextColor(androidxDatabindingViewDataBindingSafeUnboxItemCalendarOnCalenderColor);
            // setRotationY exists only from API 11, so older builds keep the default orientation.
            if(getBuildSdkInt() >= 11) {

                // 0 for left-to-right days and 180 otherwise, mirroring the whole cell around its
                // vertical axis, since selectDay is the root.
                this.selectDay.setRotationY(itemRotation);
            }
        }
        // Only 0x8 attaches the listener. It is never swapped afterwards, because mCallback1 is
        // final and reads the handler at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.RelativeLayoutDayContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // redHoliday marks a selected day and old_gray an unselected one.
            ViewBindingAdapter.setBackground(this.selectDay, Converters.convertColorToDrawable(itemSelectDayColorInt));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the current fields at tap time, so a handler set after binding still receives
        // clicks without a rebind.
        DayEntity item = mItem;
        GridAdapterDays.Handler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler the tap is dropped. Otherwise the item is passed as is, even if null.
        if (handlerJavaLangObjectNull) {

            handler.selectedDay(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
