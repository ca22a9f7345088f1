/*
 * Declares the typed binding for the cash payment row: final fields for its icon, option text,
 * subtext, radio button and label, plus the bindable payment option. Static factories either
 * inflate the row layout or attach to a view already inflated from it, always through the data
 * binding library with this layout resource, so callers get the concrete subclass the library maps
 * to it. That subclass implements setPayment and copies the option's type and texts into three of
 * the text views; the icon and radio button receive nothing from the payment.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.ShopPaymentOption;

public abstract class ShopPaymentCashItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView paymentOptionsImageviewIcon;

  @NonNull
  public final TextView paymentOptionsSubtext;

  @NonNull
  public final TextView paymentOptionsTextviewValue;

  @NonNull
  public final RadioButton radioButtonCod;

  @NonNull
  public final TextView textCod;

  /**
   * Holds the last value given to setPayment, possibly null; getPayment returns it and the
   * subclass reads it when binding.
   */
  @Bindable
  protected ShopPaymentOption mPayment;

  /**
   * Views arrive already resolved from the inflated row; each is stored once in a final field.
   */
  protected ShopPaymentCashItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView paymentOptionsImageviewIcon, TextView paymentOptionsSubtext,
      TextView paymentOptionsTextviewValue, RadioButton radioButtonCod, TextView textCod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentOptionsImageviewIcon = paymentOptionsImageviewIcon;
    this.paymentOptionsSubtext = paymentOptionsSubtext;
    this.paymentOptionsTextviewValue = paymentOptionsTextviewValue;
    this.radioButtonCod = radioButtonCod;
    this.textCod = textCod;
  }

  public abstract void setPayment(@Nullable ShopPaymentOption payment);

  @Nullable
  public ShopPaymentOption getPayment() {
    return mPayment;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only provides layout
   * parameters and the row is not added.
   */
  @NonNull
  public static ShopPaymentCashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopPaymentCashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopPaymentCashItemBinding>inflateInternal(inflater, R.layout.shop_payment_cash_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root to a container itself.
   */
  @NonNull
  public static ShopPaymentCashItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopPaymentCashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopPaymentCashItemBinding>inflateInternal(inflater, R.layout.shop_payment_cash_item, null, false, component);
  }

  /**
   * For a view inflated from this payment row layout; the cast fails for a binding of any other
   * layout.
   */
  public static ShopPaymentCashItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopPaymentCashItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopPaymentCashItemBinding)bind(component, view, R.layout.shop_payment_cash_item);
  }
}
