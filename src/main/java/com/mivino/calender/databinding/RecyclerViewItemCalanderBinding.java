/*
 * Declares the binding for one calendar day cell (layout recycler_view_item_calander). It holds
 * final references to seven views and two bindable variables: the DayEntity shown and the
 * GridAdapterDays.Handler that receives clicks. Setters are abstract so the subclass can record
 * dirty state and schedule a rebind; getters return the stored fields. The static inflate and bind
 * overloads all resolve to DataBindingUtil with this layout id, using DataBindingUtil's default
 * component when none is given, and cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivino.adapter.GridAdapterDays;
import com.mivino.calender.R;
import com.mivino.models.DayEntity;
import com.mivino.ui.MyTextViewGlobalFarsi;

public abstract class RecyclerViewItemCalanderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LinearLayoutEvent;

  @NonNull
  public final LinearLayout LinearLayoutOtherCalenders;

  @NonNull
  public final RelativeLayout RelativeLayoutDayContainer;

  @NonNull
  public final View ViewEvent;

  @NonNull
  public final View event;

  @NonNull
  public final RelativeLayout selectDay;

  @NonNull
  public final MyTextViewGlobalFarsi topDate;

  /**
   * Day being displayed. It stays null until setItem runs, and the subclass then renders default
   * values.
   */
  @Bindable
  protected DayEntity mItem;

  /**
   * Receiver for day clicks. It may be null, and the subclass then ignores taps.
   */
  @Bindable
  protected GridAdapterDays.Handler mHandler;

  /**
   * localFieldCount tells the base class how many observable slots to reserve. Subclasses pass the
   * views taken from the mapped bindings array, each final afterwards.
   */
  protected RecyclerViewItemCalanderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout LinearLayoutEvent, LinearLayout LinearLayoutOtherCalenders,
      RelativeLayout RelativeLayoutDayContainer, View ViewEvent, View event,
      RelativeLayout selectDay, MyTextViewGlobalFarsi topDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayoutEvent = LinearLayoutEvent;
    this.LinearLayoutOtherCalenders = LinearLayoutOtherCalenders;
    this.RelativeLayoutDayContainer = RelativeLayoutDayContainer;
    this.ViewEvent = ViewEvent;
    this.event = event;
    this.selectDay = selectDay;
    this.topDate = topDate;
  }

  public abstract void setItem(@Nullable DayEntity item);

  @Nullable
  public DayEntity getItem() {
    return mItem;
  }

  public abstract void setHandler(@Nullable GridAdapterDays.Handler handler);

  @Nullable
  public GridAdapterDays.Handler getHandler() {
    return mHandler;
  }

  /**
   * attachToRoot true adds the cell to root; false uses root only for layout parameters, the usual
   * choice for a RecyclerView item.
   */
  @NonNull
  public static RecyclerViewItemCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerViewItemCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (RecyclerViewItemCalanderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recycler_view_item_calander, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached with no parent, so the cell root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static RecyclerViewItemCalanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerViewItemCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RecyclerViewItemCalanderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recycler_view_item_calander, null, false, bindingComponent);
  }

  /**
   * Binds to a cell view that already exists instead of inflating one.
   */
  public static RecyclerViewItemCalanderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerViewItemCalanderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RecyclerViewItemCalanderBinding)bind(bindingComponent, view, R.layout.recycler_view_item_calander);
  }
}
