/*
 * Declares the contract for a calendar month-page binding. It holds seven bindable values in
 * protected fields and exposes six layout views as final public references. A subclass passes in
 * the views from its mapped view array and implements each setter. Each setter stores its value,
 * marks it dirty and schedules a rebind, and the rebind copies the fields into the views. Callers
 * change the values only through these setters or through setVariable.
 */
package com.mivino.calender.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivino.adapter.MonthPagerAdapter;
import com.mivino.customView.ImageViewCustom;
import com.mivino.customView.TextViewCustom;
import com.mivino.model.CalendarDay;

public abstract class CalendarBinding extends ViewDataBinding {
  protected CalendarDay date;

  protected Integer position;

  protected String title;

  protected String summary;

  protected String footnote;

  /**
   * Read only when one of the page's clickable views is tapped, so changing it needs no view
   * update.
   */
  protected MonthPagerAdapter.PageCallbacks listener;

  protected String[] dayNames;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageViewCustom previousArrow;

  @NonNull
  public final TextViewCustom summaryView;

  @NonNull
  public final ImageViewCustom nextArrow;

  @NonNull
  public final TextViewCustom nextLabel;

  @NonNull
  public final TextViewCustom titleView;

  /**
   * Every view argument must come from the layout rooted at _root. _localFieldCount is the number
   * of observable slots the base class tracks.
   */
  protected CalendarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageViewCustom previousArrow, TextViewCustom summaryView,
      ImageViewCustom nextArrow, TextViewCustom nextLabel, TextViewCustom titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.previousArrow = previousArrow;
    this.summaryView = summaryView;
    this.nextArrow = nextArrow;
    this.nextLabel = nextLabel;
    this.titleView = titleView;
  }

  public abstract void setListener(@Nullable MonthPagerAdapter.PageCallbacks listener);

  public abstract void setDate(@Nullable CalendarDay date);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setTitle(@Nullable String title);

  public abstract void setDayNames(@Nullable String[] dayNames);

  public abstract void setSummary(@Nullable String summary);

  public abstract void setFootnote(@Nullable String footnote);
}
