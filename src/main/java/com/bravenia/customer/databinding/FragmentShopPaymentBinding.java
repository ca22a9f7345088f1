/*
 * Typed access to the fifteen id-carrying views of the shop payment layout, built on the data
 * binding library but declaring no bindable variables. The inflate overloads create the view tree
 * from R.layout.fragment_shop_payment, and bind wraps a tree already built from it. Either way,
 * the library constructs a generated subclass that looks the views up and calls the protected
 * constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that do the work.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;

public abstract class FragmentShopPaymentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView shopPaymentBackArrow;

  @NonNull
  public final Button shopPaymentButtonCheckout;

  @NonNull
  public final LinearLayout shopPaymentCashHeader;

  @NonNull
  public final RecyclerView shopPaymentCashRecyclerview;

  @NonNull
  public final CardView shopPaymentLinearCash;

  @NonNull
  public final CardView shopPaymentLinearUpi;

  @NonNull
  public final RelativeLayout shopPaymentNavBar;

  @NonNull
  public final TextView shopPaymentTextAmnt;

  @NonNull
  public final TextView shopPaymentTextviewPaymentModeError;

  @NonNull
  public final TextView shopPaymentTxtHeading;

  @NonNull
  public final TextView shopPaymentTxtHeadingUpi;

  @NonNull
  public final LinearLayout shopPaymentUpiHeader;

  @NonNull
  public final RecyclerView shopPaymentUpiRecyclerview;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * _localFieldCount goes to the library base class; the generated subclass passes 0 because it
   * observes no fields.
   */
  protected FragmentShopPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout, ImageView shopPaymentBackArrow, Button shopPaymentButtonCheckout,
      LinearLayout shopPaymentCashHeader, RecyclerView shopPaymentCashRecyclerview,
      CardView shopPaymentLinearCash, CardView shopPaymentLinearUpi,
      RelativeLayout shopPaymentNavBar, TextView shopPaymentTextAmnt,
      TextView shopPaymentTextviewPaymentModeError, TextView shopPaymentTxtHeading,
      TextView shopPaymentTxtHeadingUpi, LinearLayout shopPaymentUpiHeader,
      RecyclerView shopPaymentUpiRecyclerview, CoordinatorLayout snackbarCoordinatorContainer) {
    // The view fields are assigned in parameter order, which is alphabetical by field name rather
    // than layout order. Subclass arguments must therefore match this list position by position.
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.shopPaymentBackArrow = shopPaymentBackArrow;
    this.shopPaymentButtonCheckout = shopPaymentButtonCheckout;
    this.shopPaymentCashHeader = shopPaymentCashHeader;
    this.shopPaymentCashRecyclerview = shopPaymentCashRecyclerview;
    this.shopPaymentLinearCash = shopPaymentLinearCash;
    this.shopPaymentLinearUpi = shopPaymentLinearUpi;
    this.shopPaymentNavBar = shopPaymentNavBar;
    this.shopPaymentTextAmnt = shopPaymentTextAmnt;
    this.shopPaymentTextviewPaymentModeError = shopPaymentTextviewPaymentModeError;
    this.shopPaymentTxtHeading = shopPaymentTxtHeading;
    this.shopPaymentTxtHeadingUpi = shopPaymentTxtHeadingUpi;
    this.shopPaymentUpiHeader = shopPaymentUpiHeader;
    this.shopPaymentUpiRecyclerview = shopPaymentUpiRecyclerview;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @NonNull
  public static FragmentShopPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Wraps the four-argument overload so callers need not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopPaymentBinding>inflateInternal(inflater, R.layout.fragment_shop_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view tree is returned unattached and without
    // parent-derived layout params.
    return ViewDataBinding.<FragmentShopPaymentBinding>inflateInternal(inflater, R.layout.fragment_shop_payment, null, false, component);
  }

  @NonNull
  public static FragmentShopPaymentBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from fragment_shop_payment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to this binding type.
    return (FragmentShopPaymentBinding)bind(component, view, R.layout.fragment_shop_payment);
  }
}
