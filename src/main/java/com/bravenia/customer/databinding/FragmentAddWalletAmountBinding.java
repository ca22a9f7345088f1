/*
 * Declares the abstract binding for the fragment_add_wallet_amount layout. Its ten views, among
 * them an EditText with an error TextView, a GridView, a Button and a CoordinatorLayout, are held
 * in public final fields. It declares no bindable variables, so a subclass only maps views and
 * keeps its dirty flags. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, which creates the concrete subclass. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public abstract class FragmentAddWalletAmountBinding extends ViewDataBinding {
  @NonNull
  public final Button addWalletMoney;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final EditText topupAmountEditText;

  @NonNull
  public final TextView topupAmountErrorTxt;

  @NonNull
  public final TextView topupWalletText;

  @NonNull
  public final LinearLayout transactionLayout;

  @NonNull
  public final GridView walletAddMoney;

  @NonNull
  public final ImageView walletAddMoneyBackArrow;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final LinearLayout walletBalanceContainerAddMoney;

  /**
   * The view parameters come in alphabetical field order, not layout order. The subclass must pass
   * its bindings slots in this same order, for example slot 9, the Button, goes first.
   */
  protected FragmentAddWalletAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addWalletMoney, CoordinatorLayout snackbar, EditText topupAmountEditText,
      TextView topupAmountErrorTxt, TextView topupWalletText, LinearLayout transactionLayout,
      GridView walletAddMoney, ImageView walletAddMoneyBackArrow, TextView walletBalance,
      LinearLayout walletBalanceContainerAddMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWalletMoney = addWalletMoney;
    this.snackbar = snackbar;
    this.topupAmountEditText = topupAmountEditText;
    this.topupAmountErrorTxt = topupAmountErrorTxt;
    this.topupWalletText = topupWalletText;
    this.transactionLayout = transactionLayout;
    this.walletAddMoney = walletAddMoney;
    this.walletAddMoneyBackArrow = walletAddMoneyBackArrow;
    this.walletBalance = walletBalance;
    this.walletBalanceContainerAddMoney = walletBalanceContainerAddMoney;
  }

  @NonNull
  public static FragmentAddWalletAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddWalletAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through; the layout id alone decides what is inflated and
    // which binding class is built.
    return ViewDataBinding.<FragmentAddWalletAmountBinding>inflateInternal(inflater, R.layout.fragment_add_wallet_amount, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddWalletAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddWalletAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root detached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<FragmentAddWalletAmountBinding>inflateInternal(inflater, R.layout.fragment_add_wallet_amount, null, false, component);
  }

  public static FragmentAddWalletAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddWalletAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_add_wallet_amount, because the binding
    // is looked up by that layout id.
    return (FragmentAddWalletAmountBinding)bind(component, view, R.layout.fragment_add_wallet_amount);
  }
}
