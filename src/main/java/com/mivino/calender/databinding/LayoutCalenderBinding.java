/*
 * Declares the binding for the layout_calender layout: a fixed reference to its RecyclerView plus
 * a bindable month-adapter variable whose setter a subclass supplies. Every static factory ends in
 * DataBindingUtil with R.layout.layout_calender and casts the resulting ViewDataBinding to this
 * type. Overloads that omit a DataBindingComponent pass DataBindingUtil's default one instead.
 */
package com.mivino.calender.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivino.adapter.RecyclerAdapterMonth;
import com.mivino.calender.R;

public abstract class LayoutCalenderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Backing value of the adapter variable. getAdapter returns whatever the subclass setter last
   * stored, and null until one is set.
   */
  @Bindable
  protected RecyclerAdapterMonth mAdapter;

  /**
   * Subclasses pass the view already located in the inflated tree. The field is final, so this
   * reference never changes for the life of the binding.
   */
  protected LayoutCalenderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable RecyclerAdapterMonth adapter);

  @Nullable
  public RecyclerAdapterMonth getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with it false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutCalenderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_calender, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutCalenderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_calender, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from layout_calender rather than inflating a new one.
   */
  public static LayoutCalenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCalenderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutCalenderBinding)bind(bindingComponent, view, R.layout.layout_calender);
  }
}
