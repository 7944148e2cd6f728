/*
 * Declares the contract for one day cell in a calendar grid. It holds a date and a selection
 * handler as protected fields and exposes nine views as final public references. A subclass passes
 * in the views from its mapped array and implements the two setters. Each setter stores its value
 * and schedules a rebind, which copies the date's texts, colours and visibility into these views.
 */
package com.mivino.calender.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivino.adapter.DayAdapter;
import com.mivino.customView.TextViewCustom;
import com.mivino.model.CalendarDay;

public abstract class EventItemBinding extends ViewDataBinding {
  protected CalendarDay date;

  /**
   * Used only when the cell is tapped; it receives the date bound at that moment.
   */
  protected DayAdapter.DaySelectHandler listener;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout otherCalendarsLayout;

  @NonNull
  public final RelativeLayout dayCellLayout;

  @NonNull
  public final View eventSeparator;

  @NonNull
  public final View eventView;

  @NonNull
  public final TextViewCustom shamsiDateView;

  @NonNull
  public final TextViewCustom hijriDateView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextViewCustom eventTitleView;

  /**
   * Every view argument must come from the layout rooted at _root. The base class keeps
   * _localFieldCount observable slots, one of which the subclass uses for the date.
   */
  protected EventItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LinearLayout otherCalendarsLayout,
      RelativeLayout dayCellLayout, View eventSeparator, View eventView,
      TextViewCustom shamsiDateView, TextViewCustom hijriDateView, RelativeLayout dateLayout,
      TextViewCustom eventTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.otherCalendarsLayout = otherCalendarsLayout;
    this.dayCellLayout = dayCellLayout;
    this.eventSeparator = eventSeparator;
    this.eventView = eventView;
    this.shamsiDateView = shamsiDateView;
    this.hijriDateView = hijriDateView;
    this.dateLayout = dateLayout;
    this.eventTitleView = eventTitleView;
  }

  public abstract void setListener(@Nullable DayAdapter.DaySelectHandler listener);

  public abstract void setDate(@Nullable CalendarDay date);
}
