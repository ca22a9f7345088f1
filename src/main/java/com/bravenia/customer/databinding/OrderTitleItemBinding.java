/*
 * Abstract binding for the order_title_item layout that holds one bindable DateItem. Each static
 * inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind with that layout
 * id and returns a concrete subclass, which implements setDate and pushes the date into the view.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.DateItem;

public abstract class OrderTitleItemBinding extends ViewDataBinding {
  @NonNull
  public static OrderTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which DataBindingUtil holds app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.order_title_item and casts the result; attachToRoot decides whether the
    // row is added to root.
    return ViewDataBinding.<OrderTitleItemBinding>inflateInternal(inflater, R.layout.order_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<OrderTitleItemBinding>inflateInternal(inflater, R.layout.order_title_item, null, false, component);
  }

  public static OrderTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from order_title_item.
    return (OrderTitleItemBinding)bind(component, view, R.layout.order_title_item);
  }

  @Nullable
  public DateItem getDate() {
    // Returns the last value passed to setDate, which may be null.
    return mDate;
  }

  public abstract void setDate(@Nullable DateItem Date);

  protected OrderTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Written by setDate in the subclass and read in its executeBindings.
   */
  protected @Bindable DateItem mDate;

}
