/*
 * Declares the data-binding contract for waypoints_cell, a row built from TableRows, text views,
 * images and a DottedLine that are exposed as public final fields. It also stores two bindable
 * variables, a DataWaypoints in mWaypoint and an OrderData in mOrder, whose setters are left
 * abstract for a subclass to implement. Instances come from the inflate overloads, which route to
 * inflateInternal with this layout, or from bind on an existing view. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.DataWaypoints;
import com.bravenia.customer.data.model.OrderData;
import com.bravenia.customer.ui.customviews.DottedLine;

/**
 * Abstract: this class holds view references and variable storage, while turning the variables
 * into view content is left to the subclass setters.
 */
public abstract class WaypointsCellBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once in the constructor, so callers may keep these
   * references for the life of the binding.
   */
  @NonNull
  public final TableRow deliveryLayout;

  /**
   * Fields ending in Gap are TableRows in their own right, separate from the row whose name they
   * share, so their visibility is set independently.
   */
  @NonNull
  public final TableRow deliveryLayoutGap;

  @NonNull
  public final TableRow detailsLayoutCancelledStatus;

  @NonNull
  public final TableRow detailsLayoutDeliveredStatus;

  @NonNull
  public final TableRow detailsLayoutDeliveredStatusSingle;

  @NonNull
  public final TableRow detailsLayoutDeliveredStatusSingleGap;

  /**
   * Status rows and their text views are separate fields, so changing a row's visibility and
   * setting its text are separate steps.
   */
  @NonNull
  public final TableRow detailsLayoutReturnStatus;

  @NonNull
  public final TextView detailsTextviewAccepted;

  @NonNull
  public final TextView detailsTextviewCancelStatus;

  @NonNull
  public final TextView detailsTextviewCustomerLocationReached;

  @NonNull
  public final TextView detailsTextviewDeliverStatus;

  @NonNull
  public final TextView detailsTextviewDeliverStatusSingle;

  @NonNull
  public final TextView detailsTextviewDeliveryLocationReached;

  @NonNull
  public final TextView detailsTextviewPickedup;

  @NonNull
  public final TextView detailsTextviewReturnStatus;

  /**
   * The status icons are plain ImageViews, and nothing in this class sets their images.
   */
  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivStatusIconCancel;

  @NonNull
  public final ImageView ivStatusIconDelivered;

  @NonNull
  public final ImageView ivStatusIconReturn;

  @NonNull
  public final ImageView ivStatusIconSingle;

  @NonNull
  public final TableRow orderItemTablerowAccepted;

  @NonNull
  public final TableRow orderItemTablerowAcceptedGap;

  @NonNull
  public final TableRow orderItemTablerowCustomerLocationReached;

  @NonNull
  public final TableRow orderItemTablerowCustomerLocationReachedGap;

  @NonNull
  public final TableRow orderItemTablerowDeliveredGap;

  @NonNull
  public final TableRow orderItemTablerowDeliveryLocationReached;

  @NonNull
  public final TableRow orderItemTablerowDeliveryLocationReachedGap;

  /**
   * orderItemTablerowOne and orderItemTablerowTwo are TableRows like the others, and this class
   * gives them no behaviour of their own.
   */
  @NonNull
  public final TableRow orderItemTablerowOne;

  @NonNull
  public final TableRow orderItemTablerowPickedup;

  @NonNull
  public final TableRow orderItemTablerowPickedupGap;

  @NonNull
  public final TableRow orderItemTablerowPlaced;

  @NonNull
  public final TableRow orderItemTablerowPlacedGap;

  @NonNull
  public final TableRow orderItemTablerowTwo;

  @NonNull
  public final TableRow orderItemTablerowWaiting;

  @NonNull
  public final TableRow orderItemTablerowWaitingGap;

  /**
   * The sender details are split across five text views, and each one is set separately.
   */
  @NonNull
  public final TextView orderTextviewSenderAddress;

  @NonNull
  public final TextView orderTextviewSenderHouseNo;

  @NonNull
  public final TextView orderTextviewSenderLandmark;

  @NonNull
  public final TextView orderTextviewSenderName;

  @NonNull
  public final TextView orderTextviewSenderPhone;

  /**
   * These two are LinearLayouts, which are containers and not text views, so hiding one also hides
   * whatever children it holds.
   */
  @NonNull
  public final LinearLayout senderLandmarkLayout;

  @NonNull
  public final LinearLayout senderPhoneLayout;

  @NonNull
  public final TextView tvDelivery;

  /**
   * This field is typed as the app's DottedLine view, unlike the ImageView line fields below, so
   * treating it as an ImageView would fail.
   */
  @NonNull
  public final DottedLine verticalLine;

  @NonNull
  public final ImageView verticalLineThree;

  @NonNull
  public final ImageView verticalLineThreeDelivery;

  @NonNull
  public final ImageView verticalLineTwo;

  /**
   * Protected so the subclass setter can store it; it is null until a value is stored.
   */
  @Bindable
  protected DataWaypoints mWaypoint;

  /**
   * Stored in its own field, using the same pattern as mWaypoint.
   */
  @Bindable
  protected OrderData mOrder;

  /**
   * The parameters follow the field declaration order, and many share a type, so swapping two
   * TableRow or TextView arguments still compiles but attaches the wrong view to a field.
   */
  protected WaypointsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableRow deliveryLayout, TableRow deliveryLayoutGap, TableRow detailsLayoutCancelledStatus,
      TableRow detailsLayoutDeliveredStatus, TableRow detailsLayoutDeliveredStatusSingle,
      TableRow detailsLayoutDeliveredStatusSingleGap, TableRow detailsLayoutReturnStatus,
      TextView detailsTextviewAccepted, TextView detailsTextviewCancelStatus,
      TextView detailsTextviewCustomerLocationReached, TextView detailsTextviewDeliverStatus,
      TextView detailsTextviewDeliverStatusSingle, TextView detailsTextviewDeliveryLocationReached,
      TextView detailsTextviewPickedup, TextView detailsTextviewReturnStatus,
      ImageView ivStatusIcon, ImageView ivStatusIconCancel, ImageView ivStatusIconDelivered,
      ImageView ivStatusIconReturn, ImageView ivStatusIconSingle, TableRow orderItemTablerowAccepted,
      TableRow orderItemTablerowAcceptedGap, TableRow orderItemTablerowCustomerLocationReached,
      TableRow orderItemTablerowCustomerLocationReachedGap,
      TableRow orderItemTablerowDeliveredGap, TableRow orderItemTablerowDeliveryLocationReached,
      TableRow orderItemTablerowDeliveryLocationReachedGap, TableRow orderItemTablerowOne,
      TableRow orderItemTablerowPickedup, TableRow orderItemTablerowPickedupGap,
      TableRow orderItemTablerowPlaced, TableRow orderItemTablerowPlacedGap,
      TableRow orderItemTablerowTwo, TableRow orderItemTablerowWaiting,
      TableRow orderItemTablerowWaitingGap, TextView orderTextviewSenderAddress,
      TextView orderTextviewSenderHouseNo, TextView orderTextviewSenderLandmark,
      TextView orderTextviewSenderName, TextView orderTextviewSenderPhone,
      LinearLayout senderLandmarkLayout, LinearLayout senderPhoneLayout, TextView tvDelivery,
      DottedLine verticalLine, ImageView verticalLineThree, ImageView verticalLineThreeDelivery,
      ImageView verticalLineTwo) {
    // Java requires the super call first, so ViewDataBinding is set up before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryLayout = deliveryLayout;
    this.deliveryLayoutGap = deliveryLayoutGap;
    this.detailsLayoutCancelledStatus = detailsLayoutCancelledStatus;
    this.detailsLayoutDeliveredStatus = detailsLayoutDeliveredStatus;
    this.detailsLayoutDeliveredStatusSingle = detailsLayoutDeliveredStatusSingle;
    this.detailsLayoutDeliveredStatusSingleGap = detailsLayoutDeliveredStatusSingleGap;
    this.detailsLayoutReturnStatus = detailsLayoutReturnStatus;
    this.detailsTextviewAccepted = detailsTextviewAccepted;
    this.detailsTextviewCancelStatus = detailsTextviewCancelStatus;
    this.detailsTextviewCustomerLocationReached = detailsTextviewCustomerLocationReached;
    this.detailsTextviewDeliverStatus = detailsTextviewDeliverStatus;
    this.detailsTextviewDeliverStatusSingle = detailsTextviewDeliverStatusSingle;
    this.detailsTextviewDeliveryLocationReached = detailsTextviewDeliveryLocationReached;
    this.detailsTextviewPickedup = detailsTextviewPickedup;
    this.detailsTextviewReturnStatus = detailsTextviewReturnStatus;
    this.ivStatusIcon = ivStatusIcon;
    this.ivStatusIconCancel = ivStatusIconCancel;
    this.ivStatusIconDelivered = ivStatusIconDelivered;
    this.ivStatusIconReturn = ivStatusIconReturn;
    this.ivStatusIconSingle = ivStatusIconSingle;
    this.orderItemTablerowAccepted = orderItemTablerowAccepted;
    this.orderItemTablerowAcceptedGap = orderItemTablerowAcceptedGap;
    this.orderItemTablerowCustomerLocationReached = orderItemTablerowCustomerLocationReached;
    this.orderItemTablerowCustomerLocationReachedGap = orderItemTablerowCustomerLocationReachedGap;
    this.orderItemTablerowDeliveredGap = orderItemTablerowDeliveredGap;
    this.orderItemTablerowDeliveryLocationReached = orderItemTablerowDeliveryLocationReached;
    this.orderItemTablerowDeliveryLocationReachedGap = orderItemTablerowDeliveryLocationReachedGap;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.orderItemTablerowPickedup = orderItemTablerowPickedup;
    this.orderItemTablerowPickedupGap = orderItemTablerowPickedupGap;
    this.orderItemTablerowPlaced = orderItemTablerowPlaced;
    this.orderItemTablerowPlacedGap = orderItemTablerowPlacedGap;
    this.orderItemTablerowTwo = orderItemTablerowTwo;
    this.orderItemTablerowWaiting = orderItemTablerowWaiting;
    this.orderItemTablerowWaitingGap = orderItemTablerowWaitingGap;
    this.orderTextviewSenderAddress = orderTextviewSenderAddress;
    this.orderTextviewSenderHouseNo = orderTextviewSenderHouseNo;
    this.orderTextviewSenderLandmark = orderTextviewSenderLandmark;
    this.orderTextviewSenderName = orderTextviewSenderName;
    this.orderTextviewSenderPhone = orderTextviewSenderPhone;
    this.senderLandmarkLayout = senderLandmarkLayout;
    this.senderPhoneLayout = senderPhoneLayout;
    this.tvDelivery = tvDelivery;
    this.verticalLine = verticalLine;
    this.verticalLineThree = verticalLineThree;
    this.verticalLineThreeDelivery = verticalLineThreeDelivery;
    this.verticalLineTwo = verticalLineTwo;
  }

  @Nullable
  public DataWaypoints getWaypoint() {
    // Returns the stored value and does not trigger any binding.
    return mWaypoint;
  }

  /**
   * Implementations receive a possibly null waypoint and decide how it is stored and shown.
   */
  public abstract void setWaypoint(@Nullable DataWaypoints waypoint);

  @Nullable
  public OrderData getOrder() {
    return mOrder;
  }

  /**
   * Has the same contract as setWaypoint, for the order.
   */
  public abstract void setOrder(@Nullable OrderData order);

  @NonNull
  public static WaypointsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaypointsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated cell is added to root; with false it only takes root's
    // layout params.
    return ViewDataBinding.<WaypointsCellBinding>inflateInternal(inflater, R.layout.waypoints_cell, root, attachToRoot, component);
  }

  @NonNull
  public static WaypointsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaypointsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout params on the cell's XML root are not applied until the
    // cell is added somewhere.
    return ViewDataBinding.<WaypointsCellBinding>inflateInternal(inflater, R.layout.waypoints_cell, null, false, component);
  }

  public static WaypointsCellBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaypointsCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from waypoints_cell.
    return (WaypointsCellBinding)bind(component, view, R.layout.waypoints_cell);
  }
}
