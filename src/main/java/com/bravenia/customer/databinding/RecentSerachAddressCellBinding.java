/*
 * Declares the data-binding type for the recent_serach_address_cell layout, exposing four views
 * and a bindable RecentAddress variable. It is abstract: setSearchPlace is left to a concrete
 * subclass, which stores the value in mSearchPlace for getSearchPlace to return. The inflate
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which call inflateInternal. bind likewise goes through ViewDataBinding's bind with
 * this layout's ID and casts the result.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.RecentAddress;

public abstract class RecentSerachAddressCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mapImageviewRecentAddress;

  @NonNull
  public final View mapLineAddress;

  @NonNull
  public final RelativeLayout mapRelativeRecentAddress;

  @NonNull
  public final TextView mapTextviewRecentAddress;

  /**
   * Null until a value is set; the getter returns whatever the subclass last stored, including
   * null.
   */
  @Bindable
  protected RecentAddress mSearchPlace;

  /**
   * Takes views already found by the caller; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected RecentSerachAddressCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mapImageviewRecentAddress, View mapLineAddress,
      RelativeLayout mapRelativeRecentAddress, TextView mapTextviewRecentAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapImageviewRecentAddress = mapImageviewRecentAddress;
    this.mapLineAddress = mapLineAddress;
    this.mapRelativeRecentAddress = mapRelativeRecentAddress;
    this.mapTextviewRecentAddress = mapTextviewRecentAddress;
  }

  public abstract void setSearchPlace(@Nullable RecentAddress searchPlace);

  @Nullable
  public RecentAddress getSearchPlace() {
    return mSearchPlace;
  }

  @NonNull
  public static RecentSerachAddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentSerachAddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, attaching only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<RecentSerachAddressCellBinding>inflateInternal(inflater, R.layout.recent_serach_address_cell, root, attachToRoot, component);
  }

  @NonNull
  public static RecentSerachAddressCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentSerachAddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<RecentSerachAddressCellBinding>inflateInternal(inflater, R.layout.recent_serach_address_cell, null, false, component);
  }

  public static RecentSerachAddressCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentSerachAddressCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding result is cast to this type.
    return (RecentSerachAddressCellBinding)bind(component, view, R.layout.recent_serach_address_cell);
  }
}
