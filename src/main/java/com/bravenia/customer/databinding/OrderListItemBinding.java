/*
 * Gives non-null, typed access to the views of the order_list_item layout and holds one bindable
 * Order. The fields cover a basic details area, an expandable TableLayout with expand and contract
 * ImageViews, sender and receiver text views, waypoint count texts and a repeat-order button. The
 * constructor assigns each field exactly as the subclass passes it. Instances come from the static
 * inflate and bind overloads, which all go through ViewDataBinding with R.layout.order_list_item.
 * setOrder is left to the subclass, which decides which of these views an Order updates.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.Order;
import com.bravenia.customer.ui.customviews.DottedLine;

public abstract class OrderListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout basicDetails;

  @NonNull
  public final Button buttonRepeatOrder;

  @NonNull
  public final LinearLayout containerOrderTime;

  @NonNull
  public final LinearLayout containerScheduleOrder;

  @NonNull
  public final TextView detailsTextviewPaymentMode;

  /**
   * Only a reference is held here; nothing in this class changes the visibility of expandedDetails
   * or basicDetails, so toggling them is up to the code that owns the binding.
   */
  @NonNull
  public final TableLayout expandedDetails;

  /**
   * The contract and expand controls are plain ImageViews, and this class sets no listeners on
   * them, so any click handling must be attached by the user of the binding.
   */
  @NonNull
  public final ImageView orderDetailsContractButton;

  @NonNull
  public final ImageView orderDetailsExpandButton;

  @NonNull
  public final ImageView orderImageviewStatusIcon;

  @NonNull
  public final TableRow orderItemTablerowFive;

  @NonNull
  public final TableRow orderItemTablerowFour;

  @NonNull
  public final TableRow orderItemTablerowOne;

  @NonNull
  public final TableRow orderItemTablerowTwo;

  /**
   * The sender and the receiver each have name, name1, address, houseNo and houseNum TextViews;
   * this class only holds them and fills none of them.
   */
  @NonNull
  public final TextView orderTextviewReceiverAddress;

  @NonNull
  public final TextView orderTextviewReceiverHouseNo;

  @NonNull
  public final TextView orderTextviewReceiverHouseNum;

  @NonNull
  public final TextView orderTextviewReceiverName;

  @NonNull
  public final TextView orderTextviewReceiverName1;

  @NonNull
  public final TextView orderTextviewSenderAddress;

  @NonNull
  public final TextView orderTextviewSenderHouseNo;

  @NonNull
  public final TextView orderTextviewSenderHouseNum;

  @NonNull
  public final TextView orderTextviewSenderName;

  @NonNull
  public final TextView orderTextviewSenderName1;

  @NonNull
  public final LinearLayout toArrow;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * There are three separate waypoint count TextViews (tvWaypointCount, tvWaypointCount1 and
   * tvWaypointCountCollapse), and each must be updated on its own.
   */
  @NonNull
  public final TextView tvWaypointCount;

  @NonNull
  public final TextView tvWaypointCount1;

  @NonNull
  public final TextView tvWaypointCountCollapse;

  @NonNull
  public final DottedLine verticalLineOne;

  /**
   * Null until setOrder stores an Order; getOrder returns that reference unchanged.
   */
  @Bindable
  protected Order mOrder;

  /**
   * The parameter order must match the subclass's super call exactly, because many arguments share
   * a type and a swapped pair would still compile.
   */
  protected OrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout basicDetails, Button buttonRepeatOrder, LinearLayout containerOrderTime,
      LinearLayout containerScheduleOrder, TextView detailsTextviewPaymentMode,
      TableLayout expandedDetails, ImageView orderDetailsContractButton,
      ImageView orderDetailsExpandButton, ImageView orderImageviewStatusIcon,
      TableRow orderItemTablerowFive, TableRow orderItemTablerowFour, TableRow orderItemTablerowOne,
      TableRow orderItemTablerowTwo, TextView orderTextviewReceiverAddress,
      TextView orderTextviewReceiverHouseNo, TextView orderTextviewReceiverHouseNum,
      TextView orderTextviewReceiverName, TextView orderTextviewReceiverName1,
      TextView orderTextviewSenderAddress, TextView orderTextviewSenderHouseNo,
      TextView orderTextviewSenderHouseNum, TextView orderTextviewSenderName,
      TextView orderTextviewSenderName1, LinearLayout toArrow, TextView tvOrderId,
      TextView tvOrderTime, TextView tvWaypointCount, TextView tvWaypointCount1,
      TextView tvWaypointCountCollapse, DottedLine verticalLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicDetails = basicDetails;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.containerOrderTime = containerOrderTime;
    this.containerScheduleOrder = containerScheduleOrder;
    this.detailsTextviewPaymentMode = detailsTextviewPaymentMode;
    this.expandedDetails = expandedDetails;
    this.orderDetailsContractButton = orderDetailsContractButton;
    this.orderDetailsExpandButton = orderDetailsExpandButton;
    this.orderImageviewStatusIcon = orderImageviewStatusIcon;
    this.orderItemTablerowFive = orderItemTablerowFive;
    this.orderItemTablerowFour = orderItemTablerowFour;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.orderItemTablerowTwo = orderItemTablerowTwo;
    this.orderTextviewReceiverAddress = orderTextviewReceiverAddress;
    this.orderTextviewReceiverHouseNo = orderTextviewReceiverHouseNo;
    this.orderTextviewReceiverHouseNum = orderTextviewReceiverHouseNum;
    this.orderTextviewReceiverName = orderTextviewReceiverName;
    this.orderTextviewReceiverName1 = orderTextviewReceiverName1;
    this.orderTextviewSenderAddress = orderTextviewSenderAddress;
    this.orderTextviewSenderHouseNo = orderTextviewSenderHouseNo;
    this.orderTextviewSenderHouseNum = orderTextviewSenderHouseNum;
    this.orderTextviewSenderName = orderTextviewSenderName;
    this.orderTextviewSenderName1 = orderTextviewSenderName1;
    this.toArrow = toArrow;
    this.tvOrderId = tvOrderId;
    this.tvOrderTime = tvOrderTime;
    this.tvWaypointCount = tvWaypointCount;
    this.tvWaypointCount1 = tvWaypointCount1;
    this.tvWaypointCountCollapse = tvWaypointCountCollapse;
    this.verticalLineOne = verticalLineOne;
  }

  /**
   * The subclass implementation decides whether storing an order also marks views dirty and
   * schedules a rebind.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the view is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library created for this layout id, typed here as
    // OrderListItemBinding.
    return ViewDataBinding.<OrderListItemBinding>inflateInternal(inflater, R.layout.order_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is not attached and receives no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderListItemBinding>inflateInternal(inflater, R.layout.order_list_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated order_list_item, because the lookup is keyed by that
   * layout id.
   */
  public static OrderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the plain ViewDataBinding that the base bind returns.
    return (OrderListItemBinding)bind(component, view, R.layout.order_list_item);
  }
}
