/*
 * Declares the typed binding for one product row of an order's detail list: final fields for the
 * row layout and its name and weight text views, plus the bindable order item. Static factories
 * either inflate the row layout or bind to a view already inflated from it, always through the
 * data binding library with this layout resource, so callers get the concrete subclass the library
 * maps to it. That subclass implements setOrderItem and writes the item's text into the two views.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.ShopOrderItem;

public abstract class ShopOrderDetailProductsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemOneLayout;

  @NonNull
  public final TextView tvProductItemName;

  @NonNull
  public final TextView tvProductItemWeight;

  /**
   * Holds the last value given to setOrderItem, possibly null; getOrderItem returns it and the
   * subclass reads it when binding.
   */
  @Bindable
  protected ShopOrderItem mOrderItem;

  /**
   * Views arrive already resolved from the inflated row; they are stored once and never
   * reassigned.
   */
  protected ShopOrderDetailProductsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemOneLayout, TextView tvProductItemName,
      TextView tvProductItemWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOneLayout = itemOneLayout;
    this.tvProductItemName = tvProductItemName;
    this.tvProductItemWeight = tvProductItemWeight;
  }

  public abstract void setOrderItem(@Nullable ShopOrderItem orderItem);

  @Nullable
  public ShopOrderItem getOrderItem() {
    return mOrderItem;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only provides layout
   * parameters.
   */
  @NonNull
  public static ShopOrderDetailProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderDetailProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopOrderDetailProductsItemBinding>inflateInternal(inflater, R.layout.shop_order_detail_products_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static ShopOrderDetailProductsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderDetailProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopOrderDetailProductsItemBinding>inflateInternal(inflater, R.layout.shop_order_detail_products_item, null, false, component);
  }

  /**
   * Only valid for a view inflated from this row layout, since the result is cast to this binding
   * type.
   */
  public static ShopOrderDetailProductsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopOrderDetailProductsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShopOrderDetailProductsItemBinding)bind(component, view, R.layout.shop_order_detail_products_item);
  }
}
