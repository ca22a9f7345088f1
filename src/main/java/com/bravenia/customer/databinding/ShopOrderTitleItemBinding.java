/*
 * Declares the typed binding for the order title item layout, which exposes no view fields and
 * holds only a bindable date variable. Static factories inflate the layout or bind to an existing
 * view through the data binding library with this layout resource, returning the concrete subclass
 * mapped to it, which implements setDate.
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

public abstract class ShopOrderTitleItemBinding extends ViewDataBinding {
  /**
   * Last value given to setDate, possibly null; getDate returns it.
   */
  @Bindable
  protected DateItem mDate;

  /**
   * Passes no views: callers reach the layout only through the root held by the base class.
   */
  protected ShopOrderTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDate(@Nullable DateItem date);

  @Nullable
  public DateItem getDate() {
    return mDate;
  }

  /**
   * Uses the default binding component; when attachToRoot is false the parent only lends layout
   * parameters.
   */
  @NonNull
  public static ShopOrderTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopOrderTitleItemBinding>inflateInternal(inflater, R.layout.shop_order_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShopOrderTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopOrderTitleItemBinding>inflateInternal(inflater, R.layout.shop_order_title_item, null, false, component);
  }

  /**
   * Valid only for a view inflated from the title layout, since the result is cast to this type.
   */
  public static ShopOrderTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopOrderTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopOrderTitleItemBinding)bind(component, view, R.layout.shop_order_title_item);
  }
}
