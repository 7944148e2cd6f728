/*
 * Binds one day cell. setDate and setListener store their value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings then turns the date's flags into colours, visibility and
 * texts. The date is observed in slot 0: a whole-object notification re-dirties 0x1, and a
 * hijriDate notification sets 0x4. One click listener on dayCellLayout, attached on a full rebind,
 * passes the current date to the handler. Setter bits are 0x1 date, 0x2 listener, 0x4 hijriDate
 * and 0x8 full rebind; bits from 0x10 upward exist only within a single executeBindings pass.
 */
package com.mivino.calender.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivino.adapter.DayAdapter.DaySelectHandler;
import com.mivino.calender.BR;
import com.mivino.calender.R;
import com.mivino.calender.listener.PositionClickListener;
import com.mivino.customView.TextViewCustom;
import com.mivino.model.CalendarDay;

public class EventItemBindingImpl extends EventItemBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views are located by resource id into slots 6 to 8; slots 0 to 5 are filled from
        // binding tags.
        sViewsWithIds.put(R.id.View_event, 6);
        sViewsWithIds.put(R.id.LinearLayout_other_calenders, 7);
        sViewsWithIds.put(R.id.event, 8);
    }
    // listeners
    private final View.OnClickListener mClickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;
    public EventItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, which the private constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EventItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setDate uses for the date object.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (View) bindings[6]
            , (View) bindings[8]
            , (TextViewCustom) bindings[4]
            , (TextViewCustom) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextViewCustom) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.dayCellLayout.setTag(null);
        this.shamsiDateView.setTag(null);
        this.hijriDateView.setTag(null);
        this.dateLayout.setTag(null);
        this.eventTitleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x8 alone is enough, because every update step accepts it through mask 0x9, 0xd or
            // 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.date == variableId) {
            setDate((CalendarDay) variable);
        } else if (BR.listener == variableId) {
            setListener((DaySelectHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDate(@Nullable CalendarDay Date) {
        updateRegistration(0, Date);
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    /**
     * 0x2 is in no view mask, so this rebind updates no view; handleClick reads the field when the
     * cell is tapped.
     */
    public void setListener(@Nullable DaySelectHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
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
        // A whole-object change recomputes everything that depends on the date. A hijriDate change
        // sets 0x4, which reaches only the 0xd steps, so among the views it refreshes only the
        // date layout background. Other single-property changes are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hijriDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter called during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarDay date = this.date;
        DaySelectHandler listener = this.listener;
        String dateHijriDate = null;
        boolean dateHoliday;
        int hijriTextColor;
        int dayCellBackgroundColor;
        int shamsiTextColor;
        int contentVisibility;
        boolean dateActive;
        int dateLayoutBackgroundColor;
        String dateTitle;
        String dateShamsiDate;
        // 0xd covers a date change, a hijriDate change or a full rebind; 0x9 narrows this to a
        // date change or a full rebind, which is where every per-date value is read.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                boolean dateContentVisible;
                if (date != null) {
                    dateHijriDate = date.getHijriDate();
                    dateHoliday = date.isHoliday();
                    dateTitle = date.getTitle();
                    dateContentVisible = date.isContentVisible();
                    dateShamsiDate = date.getShamsiDate();
                    dateActive = date.isActive();
                }
                else {
                    // A null date gives empty texts and false flags. The result is a grey cell,
                    // invisible content, the default date colours and a black title.
                    dateTitle = null;
                    dateShamsiDate = null;
                    dateHoliday = false;
                    dateContentVisible = false;
                    dateActive = false;
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(dateHoliday) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(dateContentVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(dateActive) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // 0x1000 was set just above only for a non-holiday date, so the active check
                // chooses the title colour only in that case.
                if((dirtyFlags & 0x1000L) != 0) {
                    if(dateActive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if(dateHoliday) {
                    shamsiTextColor = getColorFromResource(this.shamsiDateView, R.color.redHoliday);
                }
                else {
                    shamsiTextColor = getColorFromResource(this.shamsiDateView, R.color.colorDateShamsi);
                }
                if(dateHoliday) {
                    hijriTextColor = getColorFromResource(this.hijriDateView, R.color.redHoliday);
                }
                else {
                    hijriTextColor = getColorFromResource(this.hijriDateView, R.color.colorDateHijiri);
                }
                // INVISIBLE, not GONE, so the hidden content still takes up its space in the cell.
                contentVisibility = dateContentVisible ? View.VISIBLE : View.INVISIBLE;
                if(dateActive) {
                    dayCellBackgroundColor = getColorFromResource(this.dayCellLayout, R.color.blackCalender);
                }
                else {
                    dayCellBackgroundColor = getColorFromResource(this.dayCellLayout, R.color.old_gray);
                }
            }
            else {
                dateTitle = null;
                dateShamsiDate = null;
                contentVisibility = 0;
                hijriTextColor = 0;
                dayCellBackgroundColor = 0;
                shamsiTextColor = 0;
                dateActive = false;
                dateHoliday = false;
            }
            boolean dateHighlighted;
            // The highlight is read for any 0xd change, including a hijriDate-only one. A
            // highlighted date gets the holiday red background on dateLayout; any other date gets
            // grey.
            if (date != null) {
                dateHighlighted = date.isHighlighted();
            }
            else {
                dateHighlighted = false;
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(dateHighlighted) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if(dateHighlighted) {
                dateLayoutBackgroundColor = getColorFromResource(this.dateLayout, R.color.redHoliday);
            }
            else {
                dateLayoutBackgroundColor = getColorFromResource(this.dateLayout, R.color.old_gray);
            }
        }
        else {
            dateTitle = null;
            dateShamsiDate = null;
            dateLayoutBackgroundColor = 0;
            contentVisibility = 0;
            hijriTextColor = 0;
            dayCellBackgroundColor = 0;
            shamsiTextColor = 0;
            dateActive = false;
            dateHoliday = false;
        }
        int titleTextColor;
        // Title colour, traced: a non-holiday active date gives white and a non-holiday inactive
        // date gives black. Any holiday date is overwritten with holiday red just below.
        if ((dirtyFlags & 0x1000L) != 0) {
            if(dateActive) {
                titleTextColor = getColorFromResource(this.eventTitleView, R.color.white);
            }
            else {
                titleTextColor = getColorFromResource(this.eventTitleView, R.color.black);
            }
        }
        else {
            titleTextColor = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (dateHoliday) {
                titleTextColor = getColorFromResource(this.eventTitleView, R.color.redHoliday);
            }
        }
        else {
            titleTextColor = 0;
        }
        // All texts and colours are written together whenever the date changes, so every view
        // reflects the same date object.
        if ((dirtyFlags & 0x9L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            // The colour int is turned into a ColorDrawable and set as the background.
            ViewBindingAdapter.setBackground(this.dayCellLayout, Converters.convertColorToDrawable(dayCellBackgroundColor));
            TextViewBindingAdapter.setText(this.shamsiDateView, dateShamsiDate);
            this.shamsiDateView.setTextColor(shamsiTextColor);
            TextViewBindingAdapter.setText(this.hijriDateView, dateHijriDate);
            this.hijriDateView.setTextColor(hijriTextColor);
            TextViewBindingAdapter.setText(this.eventTitleView, dateTitle);
            this.eventTitleView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind; the constructor's invalidateAll makes sure this
            // happens on the first pass.
            this.dayCellLayout.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.dateLayout, Converters.convertColorToDrawable(dateLayoutBackgroundColor));
        }
    }

    @Override
    public final void handleClick(int position, View view) {
        // listener.onDaySelected(date)
        DaySelectHandler listener1 = listener;
        CalendarDay date1 = date;
        if (listener1 != null) {
            listener1.onDaySelected(date1);
        }
    }
}
