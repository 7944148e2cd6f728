/*
 * Binds a calendar month page. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and writes only the views
 * whose mask matches. The date is registered as an observable in slot 0, so a whole-object change
 * notification on it re-dirties the date bit through onFieldChange. Six click listeners, each
 * tagged with a source id, are attached on a full rebind and send taps to handleClick, which reads
 * the current listener, position and date at tap time. Bits: 0x1 date, 0x2 listener, 0x4 title,
 * 0x8 summary, 0x10 dayNames, 0x20 position, 0x40 footnote, 0x80 full rebind.
 */
package com.mivino.calender.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mivino.adapter.MonthPagerAdapter.PageCallbacks;
import com.mivino.calender.BR;
import com.mivino.calender.R;
import com.mivino.calender.listener.PositionClickListener;
import com.mivino.customView.ButtonCustom;
import com.mivino.customView.ImageViewCustom;
import com.mivino.customView.TextViewCustom;
import com.mivino.model.CalendarDay;

public class CalendarBindingImpl extends CalendarBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the grid is located by its resource id, into slot 16; slots 0 to 15 are filled from
        // the binding tags on the views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridviewlayout, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextViewCustom dayLabelOne;
    @NonNull
    private final TextViewCustom dayLabelTwo;
    @NonNull
    private final TextViewCustom dayLabelThree;
    @NonNull
    private final TextViewCustom dayLabelFour;
    @NonNull
    private final TextViewCustom dayLabelFive;
    @NonNull
    private final TextViewCustom dayLabelSix;
    @NonNull
    private final ButtonCustom previousButton;
    @NonNull
    private final ButtonCustom nextButton;
    @NonNull
    private final LinearLayout bodyLayout;
    @NonNull
    private final TextViewCustom dayLabelZero;
    // listeners
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener6;
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    public CalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 17-slot array (indices 0 to 16), which the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, which setDate uses to register the date object.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[16]
            , (ImageViewCustom) bindings[1]
            , (TextViewCustom) bindings[2]
            , (ImageViewCustom) bindings[5]
            , (TextViewCustom) bindings[4]
            , (TextViewCustom) bindings[3]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.previousArrow.setTag(null);
        this.summaryView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayLabelOne = (TextViewCustom) bindings[10];
        this.dayLabelOne.setTag(null);
        this.dayLabelTwo = (TextViewCustom) bindings[11];
        this.dayLabelTwo.setTag(null);
        this.dayLabelThree = (TextViewCustom) bindings[12];
        this.dayLabelThree.setTag(null);
        this.dayLabelFour = (TextViewCustom) bindings[13];
        this.dayLabelFour.setTag(null);
        this.dayLabelFive = (TextViewCustom) bindings[14];
        this.dayLabelFive.setTag(null);
        this.dayLabelSix = (TextViewCustom) bindings[15];
        this.dayLabelSix.setTag(null);
        this.previousButton = (ButtonCustom) bindings[6];
        this.previousButton.setTag(null);
        this.nextButton = (ButtonCustom) bindings[7];
        this.nextButton.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[8];
        this.bodyLayout.setTag(null);
        this.dayLabelZero = (TextViewCustom) bindings[9];
        this.dayLabelZero.setTag(null);
        this.nextArrow.setTag(null);
        this.nextLabel.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new PositionClickListener(this, 1);
        mClickListener2 = new PositionClickListener(this, 6);
        mClickListener3 = new PositionClickListener(this, 5);
        mClickListener4 = new PositionClickListener(this, 4);
        mClickListener5 = new PositionClickListener(this, 3);
        mClickListener6 = new PositionClickListener(this, 2);
        // Forces a first full binding, so the listeners and all texts are applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit remains set, including right after construction.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing: 0x80 alone is enough because every view mask in
            // executeBindings includes it.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not consumed.
        if (BR.listener == variableId) {
            setListener((PageCallbacks) variable);
        } else if (BR.date == variableId) {
            setDate((CalendarDay) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.dayNames == variableId) {
            setDayNames((String[]) variable);
        } else if (BR.summary == variableId) {
            setSummary((String) variable);
        } else if (BR.footnote == variableId) {
            setFootnote((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable PageCallbacks Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // No view mask tests 0x2, so this rebind updates no view. Taps still use the new listener
        // because handleClick reads the field when it runs.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setDate(@Nullable CalendarDay Date) {
        // Moves slot 0's observation from the previous date to this one, or drops it when the date
        // is null.
        updateRegistration(0, Date);
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // Like the listener, 0x20 matches no view mask; position is read only by handleClick.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setDayNames(@Nullable String[] DayNames) {
        this.dayNames = DayNames;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dayNames);
        super.requestRebind();
    }
    public void setSummary(@Nullable String Summary) {
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }
    public void setFootnote(@Nullable String Footnote) {
        this.footnote = Footnote;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.footnote);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDate((CalendarDay) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDate(CalendarDay DateObj, int fieldId) {
        // Only a whole-object notification re-dirties the date. Single-property notifications
        // return false and trigger no rebind.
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
        // Taking and clearing the bits under the lock means a setter called during this pass
        // leaves its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Later steps work from these locals, so every view in this pass is written from the same
        // set of values.
        CalendarDay date = this.date;
        PageCallbacks listener = this.listener;
        String title = this.title;
        String summary = this.summary;
        String[] dayNames = this.dayNames;
        Integer position = this.position;
        String footnote = this.footnote;
        int bodyLayoutDirection = 0;
        String dayNameZero = null;
        String dayNameOne = null;
        String dayNameTwo = null;
        String dayNameThree = null;
        String dayNameFour = null;
        String dayNameFive = null;
        String dayNameSix = null;
        // Runs on a date change or a full rebind. A null date counts as not left-to-right and
        // yields direction 1 (right-to-left).
        if ((dirtyFlags & 0x81L) != 0) {
                boolean dateLeftToRight = false;
                if (date != null) {
                    dateLeftToRight = date.isLeftToRight();
                }
            if((dirtyFlags & 0x81L) != 0) {
                if(dateLeftToRight) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // 1 is right-to-left, 0 left-to-right
                if(!dateLeftToRight) {
                    bodyLayoutDirection = 1;
                }
        }
        // getFromArray returns null for an index past the end. For example, a five-name array
        // leaves dayLabelFive and dayLabelSix empty. A null array skips this block, so all seven
        // labels are set to null.
        if ((dirtyFlags & 0x90L) != 0 && dayNames != null) {
                dayNameSix = getFromArray(dayNames, 6);
                dayNameZero = getFromArray(dayNames, 0);
                dayNameThree = getFromArray(dayNames, 3);
                dayNameFive = getFromArray(dayNames, 5);
                dayNameTwo = getFromArray(dayNames, 2);
                dayNameOne = getFromArray(dayNames, 1);
                dayNameFour = getFromArray(dayNames, 4);
        }
        // Listeners are attached only on a full rebind and need no later update, because they read
        // the variables at tap time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.previousArrow.setOnClickListener(mClickListener1);
            this.summaryView.setOnClickListener(mClickListener6);
            this.previousButton.setOnClickListener(mClickListener3);
            this.nextButton.setOnClickListener(mClickListener2);
            this.nextArrow.setOnClickListener(mClickListener4);
            this.nextLabel.setOnClickListener(mClickListener5);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Mask 0x88: runs on a summary change or a full rebind, so a title or date change
            // leaves the summary text as it is.
            TextViewBindingAdapter.setText(this.summaryView, summary);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.dayLabelOne, dayNameOne);
            TextViewBindingAdapter.setText(this.dayLabelTwo, dayNameTwo);
            TextViewBindingAdapter.setText(this.dayLabelThree, dayNameThree);
            TextViewBindingAdapter.setText(this.dayLabelFour, dayNameFour);
            TextViewBindingAdapter.setText(this.dayLabelFive, dayNameFive);
            TextViewBindingAdapter.setText(this.dayLabelSix, dayNameSix);
            TextViewBindingAdapter.setText(this.dayLabelZero, dayNameZero);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 17
            if (getBuildSdkInt() >= 17) {
                this.bodyLayout.setLayoutDirection(bodyLayoutDirection);
            }
        }
        // Mask 0xc0: runs on a footnote change or a full rebind. The footnote text is shown in
        // nextLabel.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.nextLabel, footnote);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        switch(sourceId) {
        case 1: {
            // listener.onPageSelected(position - 1)
            PageCallbacks listener1 = listener;
            Integer position1 = position;
            if (listener1 != null) {
                listener1.onPageSelected(position1 - 1);
            }
            break;
        }
        case 2: {
            // listener.onPageSelected(position - 1)
            PageCallbacks listener1 = listener;
            Integer position1 = position;
            if (listener1 != null) {
                listener1.onPageSelected(position1 - 1);
            }
            break;
        }
        case 3: {
            // listener.onPageSelected(position + 1)
            PageCallbacks listener1 = listener;
            Integer position1 = position;
            if (listener1 != null) {
                listener1.onPageSelected(position1 + 1);
            }
            break;
        }
        case 4: {
            // listener.onPageSelected(position + 1)
            PageCallbacks listener1 = listener;
            Integer position1 = position;
            if (listener1 != null) {
                listener1.onPageSelected(position1 + 1);
            }
            break;
        }
        case 5: {
            // listener.onRefreshRequested()
            PageCallbacks listener1 = listener;
            if (listener1 != null) {
                listener1.onRefreshRequested();
            }
            break;
        }
        case 6: {
            // listener.onDayClicked(date, position)
            PageCallbacks listener1 = listener;
            CalendarDay date1 = date;
            Integer position1 = position;
            if (listener1 != null) {
                listener1.onDayClicked(date1, position1);
            }
            break;
        }
        }
    }
}
