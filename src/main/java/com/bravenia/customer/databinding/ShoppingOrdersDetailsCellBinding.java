/*
 * Declares the binding for the shopping_orders_details_cell layout: a single RecyclerView
 * reference plus a bindable OrderData. The static inflate and bind factories resolve through
 * ViewDataBinding using this layout id. The concrete ShoppingOrdersDetailsCellBindingImpl fills
 * the RecyclerView field through the protected constructor and implements setOrder.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderData;

public abstract class ShoppingOrdersDetailsCellBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ordersRecyclerviewAll;

  /**
   * The order held for this cell, possibly null. getOrder returns it; no view in this binding is
   * filled from it.
   */
  @Bindable
  protected OrderData mOrder;

  protected ShoppingOrdersDetailsCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView ordersRecyclerviewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersRecyclerviewAll = ordersRecyclerviewAll;
  }

  /**
   * Implementations decide whether storing the order also schedules a rebind.
   */
  public abstract void setOrder(@Nullable OrderData order);

  @Nullable
  public OrderData getOrder() {
    return mOrder;
  }

  @NonNull
  public static ShoppingOrdersDetailsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingOrdersDetailsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id makes the runtime build the binding registered for
    // shopping_orders_details_cell; with attachToRoot true the view is added to root.
    return ViewDataBinding.<ShoppingOrdersDetailsCellBinding>inflateInternal(inflater, R.layout.shopping_orders_details_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingOrdersDetailsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingOrdersDetailsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and gets no parent layout parameters.
    return ViewDataBinding.<ShoppingOrdersDetailsCellBinding>inflateInternal(inflater, R.layout.shopping_orders_details_cell, null, false, component);
  }

  public static ShoppingOrdersDetailsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingOrdersDetailsCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view from this layout; the runtime's result is cast to this type.
    return (ShoppingOrdersDetailsCellBinding)bind(component, view, R.layout.shopping_orders_details_cell);
  }
}
