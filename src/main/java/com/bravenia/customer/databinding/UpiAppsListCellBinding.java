/*
 * Wraps the upi_apps_list_cell layout for data binding and exposes its icon image, name text and
 * separator view as fields. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads attach to a view that was already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

/**
 * Abstract: a concrete subclass builds the instances, and this class only holds the view
 * references handed to its constructor.
 */
public abstract class UpiAppsListCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView ivAppName;

  @NonNull
  public final View vwSeparator;

  /**
   * The views arrive already found in the inflated layout, and _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected UpiAppsListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon, TextView ivAppName, View vwSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.ivAppName = ivAppName;
    this.vwSeparator = vwSeparator;
  }

  @NonNull
  public static UpiAppsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpiAppsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so with attachToRoot true the new row is added to
    // root.
    return ViewDataBinding.<UpiAppsListCellBinding>inflateInternal(inflater, R.layout.upi_apps_list_cell, root, attachToRoot, component);
  }

  @NonNull
  public static UpiAppsListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpiAppsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the row detached, and the layout params of its XML
    // root are not applied.
    return ViewDataBinding.<UpiAppsListCellBinding>inflateInternal(inflater, R.layout.upi_apps_list_cell, null, false, component);
  }

  public static UpiAppsListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpiAppsListCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from upi_apps_list_cell.
    return (UpiAppsListCellBinding)bind(component, view, R.layout.upi_apps_list_cell);
  }
}
