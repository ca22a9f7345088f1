/*
 * Base binding for the discount_list_item layout. It exposes the coupon row views as fields and
 * holds one bindable OrderDiscount that a subclass writes into them. The protected constructor
 * receives views the subclass has already located. Each static inflate or bind overload forwards
 * to ViewDataBinding with the discount_list_item layout and, if none is given, DataBindingUtil's
 * default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderDiscount;

public abstract class DiscountListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btApplyDiscount;

  @NonNull
  public final LinearLayout couponBg;

  @NonNull
  public final ImageView discountCheckbox;

  @NonNull
  public final TextView promoCodeDescription;

  @NonNull
  public final TextView promoCodeNumber;

  @Bindable
  protected OrderDiscount mOrder;

  protected DiscountListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btApplyDiscount, LinearLayout couponBg, ImageView discountCheckbox,
      TextView promoCodeDescription, TextView promoCodeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btApplyDiscount = btApplyDiscount;
    this.couponBg = couponBg;
    this.discountCheckbox = discountCheckbox;
    this.promoCodeDescription = promoCodeDescription;
    this.promoCodeNumber = promoCodeNumber;
  }

  /**
   * Accepts null; the shown implementation then writes null to both promo text views on the next
   * pass.
   */
  public abstract void setOrder(@Nullable OrderDiscount order);

  @Nullable
  public OrderDiscount getOrder() {
    return mOrder;
  }

  @NonNull
  public static DiscountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscountListItemBinding>inflateInternal(inflater, R.layout.discount_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiscountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach give a root that belongs to no view group.
    return ViewDataBinding.<DiscountListItemBinding>inflateInternal(inflater, R.layout.discount_list_item, null, false, component);
  }

  @NonNull
  public static DiscountListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscountListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from discount_list_item with a matching binding.
    return (DiscountListItemBinding)bind(component, view, R.layout.discount_list_item);
  }
}
