/*
 * Declares the typed binding for the item_calender layout. Five views that have ids are exposed as
 * final fields, and eight variables sit in protected fields that a subclass fills through the
 * abstract setters. Static inflate and bind helpers create instances. Both inflate paths pass
 * R.layout.item_calender to DataBindingUtil, and bind passes it to ViewDataBinding.bind, so the
 * module's mapper picks the concrete class from that layout id and the root view's tag.
 */
package com.mivino.calender.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mivino.adapter.GridAdapterDays;
import com.mivino.adapter.RecyclerAdapterMonth;
import com.mivino.calender.R;
import com.mivino.models.DayEntity;
import com.mivino.ui.MyCustomAppCompatImageView;
import com.mivino.ui.MyTextViewGlobalFarsi;

public abstract class ItemCalenderBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridviewlayout;
  @NonNull
  public final MyCustomAppCompatImageView leftImageView;
  @NonNull
  public final MyCustomAppCompatImageView rightImageView;
  @NonNull
  public final MyTextViewGlobalFarsi rightTextView;
  @NonNull
  public final MyTextViewGlobalFarsi yearMonthTextView;
  /**
   * Each getter below just returns its field, so it reads the last value a subclass setter stored,
   * or null before any setter has run.
   */
  @Bindable
  protected GridAdapterDays mCalenderAdapter;
  @Bindable
  protected DayEntity mItem;
  @Bindable
  protected Integer mPosition;
  @Bindable
  protected String mTitle;
  @Bindable
  protected String mLeftTitle;
  @Bindable
  protected String mRightTitle;
  /**
   * Receives the click actions for the view. The concrete binding pairs it with mPosition to work
   * out the month number passed to nextMonth.
   */
  @Bindable
  protected RecyclerAdapterMonth.Handler mHandler;
  /**
   * The concrete binding shows only indexes 0 to 6 of this array, one per day-label view.
   */
  @Bindable
  protected String[] mWeekDay;

  /**
   * _localFieldCount tells the base class how many observable variables it tracks; the concrete
   * subclass passes 1, for the item.
   */
  protected ItemCalenderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      GridView gridviewlayout, MyCustomAppCompatImageView leftImageView,
      MyCustomAppCompatImageView rightImageView, MyTextViewGlobalFarsi rightTextView,
      MyTextViewGlobalFarsi yearMonthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridviewlayout = gridviewlayout;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.rightTextView = rightTextView;
    this.yearMonthTextView = yearMonthTextView;
  }

  /**
   * Abstract so the concrete binding can mark its dirty bit and request a rebind in addition to
   * storing the value.
   */
  public abstract void setCalenderAdapter(@Nullable GridAdapterDays calenderAdapter);

  @Nullable
  public GridAdapterDays getCalenderAdapter() {
    return mCalenderAdapter;
  }

  public abstract void setItem(@Nullable DayEntity item);

  @Nullable
  public DayEntity getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setLeftTitle(@Nullable String leftTitle);

  @Nullable
  public String getLeftTitle() {
    return mLeftTitle;
  }

  public abstract void setRightTitle(@Nullable String rightTitle);

  @Nullable
  public String getRightTitle() {
    return mRightTitle;
  }

  public abstract void setHandler(@Nullable RecyclerAdapterMonth.Handler handler);

  @Nullable
  public RecyclerAdapterMonth.Handler getHandler() {
    return mHandler;
  }

  public abstract void setWeekDay(@Nullable String[] weekDay);

  @Nullable
  public String[] getWeekDay() {
    return mWeekDay;
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemCalenderBinding)DataBindingUtil.<ItemCalenderBinding>inflate(inflater, R.layout.item_calender, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the layout is inflated detached, so LayoutInflater does not apply the root
    // element's layout parameters.
    return (ItemCalenderBinding)DataBindingUtil.<ItemCalenderBinding>inflate(inflater, R.layout.item_calender, null, false, bindingComponent);
  }

  public static ItemCalenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalenderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through the module mapper, which throws if the view's tag is not
    // "layout/item_calender_0". The cast relies on that mapper returning an ItemCalenderBinding
    // subclass for this layout id.
    return (ItemCalenderBinding)bind(bindingComponent, view, R.layout.item_calender);
  }
}
