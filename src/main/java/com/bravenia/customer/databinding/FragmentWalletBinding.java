/*
 * Abstract data-binding base for a wallet screen layout. It holds one public final reference for
 * each of 14 layout views, all assigned once by the protected constructor that a generated
 * subclass calls. The static inflate and bind factories all pass R.layout.fragment_wallet to
 * ViewDataBinding's inflateInternal or bind. They differ only in whether a parent is given,
 * whether the view is attached to it, and whether the default DataBindingComponent or a
 * caller-supplied one is used.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;

/**
 * Abstract because the binding logic and the order of view arguments come from a subclass; callers
 * get instances only through the static factories.
 */
public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addMoney;

  @NonNull
  public final TextView addMoneyTxt;

  @NonNull
  public final LinearLayout fromDatePicker;

  @NonNull
  public final LinearLayout noTransactionLayout;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainerWallet;

  @NonNull
  public final LinearLayout toDatePicker;

  @NonNull
  public final LinearLayout transactionLayout;

  @NonNull
  public final ImageView walletBackArrow;

  @NonNull
  public final LinearLayout walletBalanceContainer;

  @NonNull
  public final TextView walletBalanceTxt;

  @NonNull
  public final CardView walletTransactionFilter;

  @NonNull
  public final TextView walletTransactionFrom;

  @NonNull
  public final RecyclerView walletTransactionListItems;

  @NonNull
  public final TextView walletTransactionTo;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields it tracks
   * for this layout. The view arguments are stored unchanged, so each argument's position must
   * line up with the field it fills.
   */
  protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addMoney, TextView addMoneyTxt, LinearLayout fromDatePicker,
      LinearLayout noTransactionLayout, CoordinatorLayout snackbarCoordinatorContainerWallet,
      LinearLayout toDatePicker, LinearLayout transactionLayout, ImageView walletBackArrow,
      LinearLayout walletBalanceContainer, TextView walletBalanceTxt,
      CardView walletTransactionFilter, TextView walletTransactionFrom,
      RecyclerView walletTransactionListItems, TextView walletTransactionTo) {
    // Java requires the superclass constructor to run before any field is assigned, so the views
    // are set only after the binding base exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoney = addMoney;
    this.addMoneyTxt = addMoneyTxt;
    this.fromDatePicker = fromDatePicker;
    this.noTransactionLayout = noTransactionLayout;
    this.snackbarCoordinatorContainerWallet = snackbarCoordinatorContainerWallet;
    this.toDatePicker = toDatePicker;
    this.transactionLayout = transactionLayout;
    this.walletBackArrow = walletBackArrow;
    this.walletBalanceContainer = walletBalanceContainer;
    this.walletBalanceTxt = walletBalanceTxt;
    this.walletTransactionFilter = walletTransactionFilter;
    this.walletTransactionFrom = walletTransactionFrom;
    this.walletTransactionListItems = walletTransactionListItems;
    this.walletTransactionTo = walletTransactionTo;
  }

  /**
   * Convenience overload that delegates to the deprecated four-argument form using the global
   * default component from DataBindingUtil.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed unchanged along with the layout id. With
    // attachToRoot false, the parent only informs the inflation and does not receive the new view.
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must therefore add the returned
    // root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate, but with the parent fixed to null and attachToRoot
    // fixed to false.
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from fragment_wallet, rather than inflating a new
   * one, again using the default component.
   */
  public static FragmentWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id to the wallet binding
    // type.
    return (FragmentWalletBinding)bind(component, view, R.layout.fragment_wallet);
  }
}
