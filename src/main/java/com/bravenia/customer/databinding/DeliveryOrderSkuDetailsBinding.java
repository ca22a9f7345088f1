/*
 * Base binding for the delivery_order_sku_details layout, carrying one bindable DeliverySKUItem
 * whose values a subclass pushes into the views. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with that layout. When no component is given, they use
 * DataBindingUtil's default component.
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
import com.bravenia.customer.data.model.DeliverySKUItem;

public abstract class DeliveryOrderSkuDetailsBinding extends ViewDataBinding {
  @Bindable
  protected DeliverySKUItem mOrderdetails;

  protected DeliveryOrderSkuDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The shown implementation stores the item, marks it dirty and requests a rebind; a null item is
   * accepted and clears the row's text on the next pass.
   */
  public abstract void setOrderdetails(@Nullable
      DeliverySKUItem orderdetails);

  @Nullable
  public DeliverySKUItem getOrderdetails() {
    return mOrderdetails;
  }

  @NonNull
  public static DeliveryOrderSkuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryOrderSkuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeliveryOrderSkuDetailsBinding>inflateInternal(inflater, R.layout.delivery_order_sku_details, root, attachToRoot, component);
  }

  @NonNull
  public static DeliveryOrderSkuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryOrderSkuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false yields a root that is not added to any view group.
    return ViewDataBinding.<DeliveryOrderSkuDetailsBinding>inflateInternal(inflater, R.layout.delivery_order_sku_details, null, false, component);
  }

  @NonNull
  public static DeliveryOrderSkuDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryOrderSkuDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from delivery_order_sku_details, so the binding found
    // for it is of this type.
    return (DeliveryOrderSkuDetailsBinding)bind(component, view, R.layout.delivery_order_sku_details);
  }
}
