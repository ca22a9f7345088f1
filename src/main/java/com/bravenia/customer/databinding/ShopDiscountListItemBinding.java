/*
 * Declares the typed binding for the discount list item layout: final fields for its views plus
 * the bindable discount variable, and static factories that either inflate the layout or attach to
 * a view already inflated from it. Each factory ends in the data binding library's inflateInternal
 * or bind with this layout resource, so callers receive whichever concrete subclass the library
 * maps to the layout. That subclass implements setDiscount and pushes the discount's name and code
 * into the text views during its binding pass.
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
import com.bravenia.customer.data.model.shop.ShopDiscountData;

public abstract class ShopDiscountListItemBinding extends ViewDataBinding {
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

  /**
   * Last value given to setDiscount, possibly null; getDiscount returns it and the subclass reads
   * it each time it binds.
   */
  @Bindable
  protected ShopDiscountData mDiscount;

  /**
   * The views come in already resolved from the inflated hierarchy; they are stored once here and
   * never reassigned afterwards.
   */
  protected ShopDiscountListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btApplyDiscount, LinearLayout couponBg, ImageView discountCheckbox,
      TextView promoCodeDescription, TextView promoCodeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btApplyDiscount = btApplyDiscount;
    this.couponBg = couponBg;
    this.discountCheckbox = discountCheckbox;
    this.promoCodeDescription = promoCodeDescription;
    this.promoCodeNumber = promoCodeNumber;
  }

  public abstract void setDiscount(@Nullable ShopDiscountData discount);

  @Nullable
  public ShopDiscountData getDiscount() {
    return mDiscount;
  }

  /**
   * Uses the default binding component; when attachToRoot is false the parent only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ShopDiscountListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopDiscountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopDiscountListItemBinding>inflateInternal(inflater, R.layout.shop_discount_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ShopDiscountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopDiscountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopDiscountListItemBinding>inflateInternal(inflater, R.layout.shop_discount_list_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast holds only if the library returns a
   * binding made for this same layout resource.
   */
  public static ShopDiscountListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopDiscountListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopDiscountListItemBinding)bind(component, view, R.layout.shop_discount_list_item);
  }
}
