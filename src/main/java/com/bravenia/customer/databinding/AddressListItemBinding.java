/*
 * Holds the typed views and the Address variable for the address_list_item layout and offers
 * static ways to create the binding. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.address_list_item, using either the caller's component or DataBindingUtil's
 * default. bind wraps a view already inflated from that layout. Storing a new Address and
 * refreshing the views is left to a subclass through the abstract setAddress; getAddress just
 * returns the field.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.Address;

public abstract class AddressListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressImageviewIcon;

  @NonNull
  public final TextView addressTextviewName;

  @NonNull
  public final CardView confirmLocationNameCardView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView docsTextviewAddress;

  /**
   * The item currently shown. It stays null until setAddress runs, and the subclass reads it when
   * it refreshes the name and address text.
   */
  @Bindable
  protected Address mAddress;

  /**
   * Stores each view argument in its final field. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected AddressListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressImageviewIcon, TextView addressTextviewName,
      CardView confirmLocationNameCardView, View dividerView, TextView docsTextviewAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressImageviewIcon = addressImageviewIcon;
    this.addressTextviewName = addressTextviewName;
    this.confirmLocationNameCardView = confirmLocationNameCardView;
    this.dividerView = dividerView;
    this.docsTextviewAddress = docsTextviewAddress;
  }

  public abstract void setAddress(@Nullable Address address);

  @Nullable
  public Address getAddress() {
    return mAddress;
  }

  /**
   * Uses the default component. root supplies layout params and receives the view when
   * attachToRoot is true.
   */
  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressListItemBinding>inflateInternal(inflater, R.layout.address_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressListItemBinding>inflateInternal(inflater, R.layout.address_list_item, null, false, component);
  }

  public static AddressListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the library bind is cast to this type, which holds when the view was inflated
   * from address_list_item.
   */
  @Deprecated
  public static AddressListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressListItemBinding)bind(component, view, R.layout.address_list_item);
  }
}
