/*
 * Declares the data-binding contract for the shopping_orders_cell row layout: typed references to
 * the row's buttons, images, table rows, text views and dotted line, plus the bindable ShopOrder
 * that feeds them. The static inflate and bind factories all end in ViewDataBinding's
 * inflateInternal or bind with R.layout.shopping_orders_cell. That machinery returns the concrete
 * ShoppingOrdersCellBindingImpl, which fills these final fields through the protected constructor.
 * Callers then pass an order to setOrder, and the subclass copies its fields into the text views
 * on the next binding pass.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.ShopOrder;
import com.bravenia.customer.ui.customviews.DottedLine;

public abstract class ShoppingOrdersCellBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonRepeatOrder;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView orderImageviewStatusIcon;

  @NonNull
  public final TableRow orderItemTablerowFour;

  @NonNull
  public final TableRow orderItemTablerowOne;

  @NonNull
  public final TableRow orderItemTablerowThree;

  @NonNull
  public final TableRow orderItemTablerowTwo;

  @NonNull
  public final TextView orderTextviewReceiverName;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimeLabel;

  @NonNull
  public final TextView tvPastOrders;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTrackMsg;

  @NonNull
  public final TextView tvViewOnMap;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final DottedLine verticalLine;

  /**
   * The order currently shown by the row, possibly null. Only the subclass's setOrder writes it,
   * and getOrder and the binding pass read it.
   */
  @Bindable
  protected ShopOrder mOrder;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The concrete binding passes 0 because it
   * observes no fields, then passes each view in the order of this parameter list.
   */
  protected ShoppingOrdersCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonRepeatOrder, ImageView ivMap, ImageView orderImageviewStatusIcon,
      TableRow orderItemTablerowFour, TableRow orderItemTablerowOne,
      TableRow orderItemTablerowThree, TableRow orderItemTablerowTwo,
      TextView orderTextviewReceiverName, TextView tvAmount, TextView tvOrderTime,
      TextView tvOrderTimeLabel, TextView tvPastOrders, TextView tvShopName, TextView tvTrackMsg,
      TextView tvViewOnMap, TextView txtOrderId, DottedLine verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.ivMap = ivMap;
    this.orderImageviewStatusIcon = orderImageviewStatusIcon;
    this.orderItemTablerowFour = orderItemTablerowFour;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.orderItemTablerowThree = orderItemTablerowThree;
    this.orderItemTablerowTwo = orderItemTablerowTwo;
    this.orderTextviewReceiverName = orderTextviewReceiverName;
    this.tvAmount = tvAmount;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimeLabel = tvOrderTimeLabel;
    this.tvPastOrders = tvPastOrders;
    this.tvShopName = tvShopName;
    this.tvTrackMsg = tvTrackMsg;
    this.tvViewOnMap = tvViewOnMap;
    this.txtOrderId = txtOrderId;
    this.verticalLine = verticalLine;
  }

  /**
   * Implementations store the order and schedule a rebind, so a change here reaches the views only
   * after the next binding pass, not immediately.
   */
  public abstract void setOrder(@Nullable ShopOrder order);

  @Nullable
  public ShopOrder getOrder() {
    return mOrder;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated row is added to
   * root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static ShoppingOrdersCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingOrdersCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the data-binding runtime choose the binding class registered for
    // shopping_orders_cell and cast it to this type.
    return ViewDataBinding.<ShoppingOrdersCellBinding>inflateInternal(inflater, R.layout.shopping_orders_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingOrdersCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingOrdersCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ShoppingOrdersCellBinding>inflateInternal(inflater, R.layout.shopping_orders_cell, null, false, component);
  }

  /**
   * Wraps a view already inflated from shopping_orders_cell instead of inflating a new one.
   */
  public static ShoppingOrdersCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingOrdersCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's result is cast here; the layout id tells it which binding class to build for
    // the view.
    return (ShoppingOrdersCellBinding)bind(component, view, R.layout.shopping_orders_cell);
  }
}
