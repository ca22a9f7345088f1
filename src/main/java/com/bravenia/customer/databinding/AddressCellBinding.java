/*
 * Declares the typed view handles and the Address variable for the address_cell layout, and
 * provides the static ways to build a binding for it. The inflate overloads resolve
 * R.layout.address_cell through ViewDataBinding.inflateInternal, using either the caller's
 * component or DataBindingUtil's default one. bind wraps a view that has already been inflated.
 * setWaypoint is abstract, so a subclass decides how a new Address is stored and how the views
 * refresh; getWaypoint only returns the stored field.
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
import com.bravenia.customer.data.model.Address;
import com.bravenia.customer.ui.customviews.DottedLine;

public abstract class AddressCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressMarker1;

  @NonNull
  public final ImageView addressMarker2;

  @NonNull
  public final TableRow orderItemTablerowMiddle;

  @NonNull
  public final TableRow orderItemTablerowOne;

  @NonNull
  public final TableRow orderItemTablerowTwo;

  @NonNull
  public final TextView orderTextviewSenderAddress;

  @NonNull
  public final TextView orderTextviewSenderAddressChange;

  @NonNull
  public final TextView orderTextviewSenderHouseNo;

  @NonNull
  public final TextView orderTextviewSenderLandmark;

  @NonNull
  public final TextView orderTextviewSenderName;

  @NonNull
  public final TextView orderTextviewSenderPhone;

  @NonNull
  public final LinearLayout senderLandmarkLayout;

  @NonNull
  public final LinearLayout senderPhoneLayout;

  @NonNull
  public final DottedLine verticalLine;

  @NonNull
  public final DottedLine verticalLineTwo;

  /**
   * The Address this cell shows. It stays null until setWaypoint runs, and the subclass reads it
   * when it refreshes the text and visibility of the rows.
   */
  @Bindable
  protected Address mWaypoint;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. Each view argument is stored as is in the
   * matching public final field, so callers reach the views through these fields instead of
   * looking them up.
   */
  protected AddressCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressMarker1, ImageView addressMarker2, TableRow orderItemTablerowMiddle,
      TableRow orderItemTablerowOne, TableRow orderItemTablerowTwo,
      TextView orderTextviewSenderAddress, TextView orderTextviewSenderAddressChange,
      TextView orderTextviewSenderHouseNo, TextView orderTextviewSenderLandmark,
      TextView orderTextviewSenderName, TextView orderTextviewSenderPhone,
      LinearLayout senderLandmarkLayout, LinearLayout senderPhoneLayout, DottedLine verticalLine,
      DottedLine verticalLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressMarker1 = addressMarker1;
    this.addressMarker2 = addressMarker2;
    this.orderItemTablerowMiddle = orderItemTablerowMiddle;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.orderItemTablerowTwo = orderItemTablerowTwo;
    this.orderTextviewSenderAddress = orderTextviewSenderAddress;
    this.orderTextviewSenderAddressChange = orderTextviewSenderAddressChange;
    this.orderTextviewSenderHouseNo = orderTextviewSenderHouseNo;
    this.orderTextviewSenderLandmark = orderTextviewSenderLandmark;
    this.orderTextviewSenderName = orderTextviewSenderName;
    this.orderTextviewSenderPhone = orderTextviewSenderPhone;
    this.senderLandmarkLayout = senderLandmarkLayout;
    this.senderPhoneLayout = senderPhoneLayout;
    this.verticalLine = verticalLine;
    this.verticalLineTwo = verticalLineTwo;
  }

  public abstract void setWaypoint(@Nullable Address waypoint);

  @Nullable
  public Address getWaypoint() {
    return mWaypoint;
  }

  /**
   * Uses the default component. root, when given, supplies layout params and receives the inflated
   * view if attachToRoot is true.
   */
  @NonNull
  public static AddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressCellBinding>inflateInternal(inflater, R.layout.address_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static AddressCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressCellBinding>inflateInternal(inflater, R.layout.address_cell, null, false, component);
  }

  /**
   * Wraps a view inflated earlier from address_cell. The cast in the component overload relies on
   * the view coming from that layout.
   */
  public static AddressCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressCellBinding)bind(component, view, R.layout.address_cell);
  }
}
