/*
 * Gives typed, non-null handles to the views of the map_address_selection_cell layout and holds
 * one bindable DataAddressSelection, the waypoint. Callers get an instance through the static
 * inflate or bind factories. All of them go through ViewDataBinding with the layout id
 * R.layout.map_address_selection_cell, and the data binding library chooses the concrete subclass
 * that fills the view fields from the inflated tree. The waypoint is stored by the abstract
 * setWaypoint, which the subclass implements, and getWaypoint reads it back.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bravenia.customer.data.model.DataAddressSelection;
import com.bravenia.customer.ui.customviews.AddressInput;
import com.bravenia.customer.ui.customviews.DottedLine;

public abstract class MapAddressSelectionCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addWayPoint;

  @NonNull
  public final Button addWaypointImg;

  @NonNull
  public final ImageView addressMarkerOne;

  @NonNull
  public final ImageView addressMarkerTwo;

  @NonNull
  public final ImageView ivFromIcon;

  @NonNull
  public final TableRow orderItemTablerowMiddle;

  @NonNull
  public final TableRow orderItemTablerowOne;

  @NonNull
  public final Button removeWayPoint;

  @NonNull
  public final AddressInput textAddressInput;

  @NonNull
  public final TextView tvWaypointCount;

  @NonNull
  public final DottedLine verticalLineOne;

  @NonNull
  public final DottedLine verticalLineTwo;

  @NonNull
  public final DottedLine verticalLineTwo1;

  /**
   * Set only through setWaypoint; it stays null until a caller sets it, so getWaypoint can return
   * null.
   */
  @Bindable
  protected DataAddressSelection mWaypoint;

  /**
   * Each view argument is assigned, as passed, to its matching final field; the subclass supplies
   * the views already cast from its view array, and _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  protected MapAddressSelectionCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addWayPoint, Button addWaypointImg, ImageView addressMarkerOne,
      ImageView addressMarkerTwo, ImageView ivFromIcon, TableRow orderItemTablerowMiddle,
      TableRow orderItemTablerowOne, Button removeWayPoint, AddressInput textAddressInput,
      TextView tvWaypointCount, DottedLine verticalLineOne, DottedLine verticalLineTwo,
      DottedLine verticalLineTwo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWayPoint = addWayPoint;
    this.addWaypointImg = addWaypointImg;
    this.addressMarkerOne = addressMarkerOne;
    this.addressMarkerTwo = addressMarkerTwo;
    this.ivFromIcon = ivFromIcon;
    this.orderItemTablerowMiddle = orderItemTablerowMiddle;
    this.orderItemTablerowOne = orderItemTablerowOne;
    this.removeWayPoint = removeWayPoint;
    this.textAddressInput = textAddressInput;
    this.tvWaypointCount = tvWaypointCount;
    this.verticalLineOne = verticalLineOne;
    this.verticalLineTwo = verticalLineTwo;
    this.verticalLineTwo1 = verticalLineTwo1;
  }

  /**
   * The subclass implementation decides what storing a waypoint triggers, if anything, in the
   * bound views.
   */
  public abstract void setWaypoint(@Nullable DataAddressSelection waypoint);

  @Nullable
  public DataAddressSelection getWaypoint() {
    return mWaypoint;
  }

  @NonNull
  public static MapAddressSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, so binding adapters that need
    // a component resolve against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapAddressSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching it only when attachToRoot is
    // true, and returns the binding the library created for that layout.
    return ViewDataBinding.<MapAddressSelectionCellBinding>inflateInternal(inflater, R.layout.map_address_selection_cell, root, attachToRoot, component);
  }

  @NonNull
  public static MapAddressSelectionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached and gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapAddressSelectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapAddressSelectionCellBinding>inflateInternal(inflater, R.layout.map_address_selection_cell, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it must be the root of map_address_selection_cell,
   * because the lookup is keyed by that layout id.
   */
  public static MapAddressSelectionCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapAddressSelectionCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (MapAddressSelectionCellBinding)bind(component, view, R.layout.map_address_selection_cell);
  }
}
