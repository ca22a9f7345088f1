/*
 * Declares the data-binding contract for wallet_list_item: five view references plus one bindable
 * variable, a DataWalletTransaction held in mWallet. Subclasses implement setWallet to store the
 * value and fill the views, and getWallet only reads the field back. The inflate overloads go
 * through inflateInternal with this layout, and bind attaches to a row that was already inflated.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.DataWalletTransaction;

/**
 * Abstract, so callers use this type while a subclass supplies setWallet.
 */
public abstract class WalletListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final ImageView transactionIdentifierImage;

  @NonNull
  public final TextView transactionLabel;

  @NonNull
  public final TextView transactionType;

  @Bindable
  protected DataWalletTransaction mWallet;

  protected WalletListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView transactionAmount, TextView transactionDate, ImageView transactionIdentifierImage,
      TextView transactionLabel, TextView transactionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.transactionIdentifierImage = transactionIdentifierImage;
    this.transactionLabel = transactionLabel;
    this.transactionType = transactionType;
  }

  /**
   * Null is accepted, and the implementation decides what the views show in that case.
   */
  public abstract void setWallet(@Nullable DataWalletTransaction wallet);

  @Nullable
  public DataWalletTransaction getWallet() {
    // Returns the last stored transaction, or null if none has been stored; reading it does not
    // trigger a rebind.
    return mWallet;
  }

  @NonNull
  public static WalletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row takes root's layout params but is not added to root.
    return ViewDataBinding.<WalletListItemBinding>inflateInternal(inflater, R.layout.wallet_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WalletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the row's XML root are not applied until the row is
    // added somewhere.
    return ViewDataBinding.<WalletListItemBinding>inflateInternal(inflater, R.layout.wallet_list_item, null, false, component);
  }

  public static WalletListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from wallet_list_item.
    return (WalletListItemBinding)bind(component, view, R.layout.wallet_list_item);
  }
}
