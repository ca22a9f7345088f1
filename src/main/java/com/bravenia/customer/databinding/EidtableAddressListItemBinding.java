/*
 * Declares the abstract binding for the eidtable_address_list_item layout: six views fixed at
 * construction, plus a bindable Address that subclasses store through setAddress. The static
 * inflate and bind factories go through ViewDataBinding, which builds the concrete subclass for
 * this layout id. The overloads without a component pass DataBindingUtil's default component.
 * Callers reach the views through the public final fields and read the current address with
 * getAddress.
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

public abstract class EidtableAddressListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressImageviewIcon;

  @NonNull
  public final TextView addressTextviewDelete;

  @NonNull
  public final TextView addressTextviewEdit;

  @NonNull
  public final TextView addressTextviewName;

  @NonNull
  public final CardView confirmLocationNameCardView;

  @NonNull
  public final TextView docsTextviewAddress;

  /**
   * Written only by a subclass's setAddress; getAddress returns it as is, and it may be null.
   */
  @Bindable
  protected Address mAddress;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view parameters must arrive in this
   * order, matching the slots the subclass casts from its bindings array.
   */
  protected EidtableAddressListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressImageviewIcon, TextView addressTextviewDelete, TextView addressTextviewEdit,
      TextView addressTextviewName, CardView confirmLocationNameCardView,
      TextView docsTextviewAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressImageviewIcon = addressImageviewIcon;
    this.addressTextviewDelete = addressTextviewDelete;
    this.addressTextviewEdit = addressTextviewEdit;
    this.addressTextviewName = addressTextviewName;
    this.confirmLocationNameCardView = confirmLocationNameCardView;
    this.docsTextviewAddress = docsTextviewAddress;
  }

  public abstract void setAddress(@Nullable Address address);

  @Nullable
  public Address getAddress() {
    return mAddress;
  }

  @NonNull
  public static EidtableAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EidtableAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id alone fixes what is inflated; root and attachToRoot are passed through to the
    // inflation.
    return ViewDataBinding.<EidtableAddressListItemBinding>inflateInternal(inflater, R.layout.eidtable_address_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static EidtableAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EidtableAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root stays detached and gets no layout params from a parent.
    return ViewDataBinding.<EidtableAddressListItemBinding>inflateInternal(inflater, R.layout.eidtable_address_list_item, null, false, component);
  }

  public static EidtableAddressListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EidtableAddressListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from eidtable_address_list_item, since the binding
    // is resolved by that layout id.
    return (EidtableAddressListItemBinding)bind(component, view, R.layout.eidtable_address_list_item);
  }
}
