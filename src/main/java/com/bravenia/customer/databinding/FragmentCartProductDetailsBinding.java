/*
 * Holds typed references to the views of the cart product details layout and one bindable Shop
 * value, and offers static factories that inflate or bind that layout. The factory overloads
 * without a component pass DataBindingUtil's default component to the component-taking overloads.
 * Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_cart_product_details. The constructor only stores the views it is handed, and
 * a concrete subclass supplies them and implements setShop. getShop reads the shared mShop field
 * that setShop writes.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.Shop;

public abstract class FragmentCartProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCartProductFillCart;

  @NonNull
  public final TextView cartProductShopName;

  @NonNull
  public final CardView cartProductShopNameView;

  @NonNull
  public final TextView cartProductsAddressHeader;

  @NonNull
  public final ImageView cartProductsBackArrow;

  @NonNull
  public final Button cartProductsBtnCheckout;

  @NonNull
  public final TextView cartProductsChangeAddress;

  @NonNull
  public final LinearLayout cartProductsContainerEmpty;

  @NonNull
  public final RecyclerView cartProductsItemsRecyclerview;

  @NonNull
  public final ImageView cartProductsLineSeparator;

  @NonNull
  public final CardView cartProductsLinearAmount;

  @NonNull
  public final CardView cartProductsLinearDelivery;

  @NonNull
  public final CardView cartProductsLinearNoPromocodeSection;

  @NonNull
  public final RelativeLayout cartProductsNavBar;

  @NonNull
  public final CardView cartProductsSelectPromoCode;

  @NonNull
  public final TextView cartProductsShopAddress;

  @NonNull
  public final TextView cartProductsTextviewAddressError;

  @NonNull
  public final TextView cartProductsTxtDeliveryCharge;

  @NonNull
  public final TextView cartProductsTxtDiscount;

  @NonNull
  public final TextView cartProductsTxtItemTotal;

  @NonNull
  public final TextView cartProductsTxtNoPromocode;

  @NonNull
  public final TextView cartProductsTxtTotalAmount;

  @NonNull
  public final LinearLayout cartProductsViewAllCoupons;

  @NonNull
  public final TextView cartTextview;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final TextView ivRemovePromoCode;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout noPromocodeSection;

  @NonNull
  public final LinearLayout promocdeWarningView;

  @NonNull
  public final TextView promocodeTextWarning;

  @NonNull
  public final LinearLayout rlPromoCodeOptions;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView tvPromSub;

  @NonNull
  public final TextView tvPromoCode;

  @Bindable
  protected Shop mShop;

  /**
   * The first three arguments go unchanged to ViewDataBinding; every later view is stored in
   * parameter order, so a subclass must pass views in exactly this order, and swapping two views
   * of the same type still compiles but wires the wrong widget to a field.
   */
  protected FragmentCartProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCartProductFillCart, TextView cartProductShopName,
      CardView cartProductShopNameView, TextView cartProductsAddressHeader,
      ImageView cartProductsBackArrow, Button cartProductsBtnCheckout,
      TextView cartProductsChangeAddress, LinearLayout cartProductsContainerEmpty,
      RecyclerView cartProductsItemsRecyclerview, ImageView cartProductsLineSeparator,
      CardView cartProductsLinearAmount, CardView cartProductsLinearDelivery,
      CardView cartProductsLinearNoPromocodeSection, RelativeLayout cartProductsNavBar,
      CardView cartProductsSelectPromoCode, TextView cartProductsShopAddress,
      TextView cartProductsTextviewAddressError, TextView cartProductsTxtDeliveryCharge,
      TextView cartProductsTxtDiscount, TextView cartProductsTxtItemTotal,
      TextView cartProductsTxtNoPromocode, TextView cartProductsTxtTotalAmount,
      LinearLayout cartProductsViewAllCoupons, TextView cartTextview, LinearLayout image,
      TextView ivRemovePromoCode, RelativeLayout layout, LinearLayout noPromocodeSection,
      LinearLayout promocdeWarningView, TextView promocodeTextWarning,
      LinearLayout rlPromoCodeOptions, CoordinatorLayout snackbarCoordinatorContainer,
      TextView tvPromSub, TextView tvPromoCode) {
    // Java requires the base constructor to run before any field is assigned; _localFieldCount
    // tells ViewDataBinding how many observable local fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCartProductFillCart = btnCartProductFillCart;
    this.cartProductShopName = cartProductShopName;
    this.cartProductShopNameView = cartProductShopNameView;
    this.cartProductsAddressHeader = cartProductsAddressHeader;
    this.cartProductsBackArrow = cartProductsBackArrow;
    this.cartProductsBtnCheckout = cartProductsBtnCheckout;
    this.cartProductsChangeAddress = cartProductsChangeAddress;
    this.cartProductsContainerEmpty = cartProductsContainerEmpty;
    this.cartProductsItemsRecyclerview = cartProductsItemsRecyclerview;
    this.cartProductsLineSeparator = cartProductsLineSeparator;
    this.cartProductsLinearAmount = cartProductsLinearAmount;
    this.cartProductsLinearDelivery = cartProductsLinearDelivery;
    this.cartProductsLinearNoPromocodeSection = cartProductsLinearNoPromocodeSection;
    this.cartProductsNavBar = cartProductsNavBar;
    this.cartProductsSelectPromoCode = cartProductsSelectPromoCode;
    this.cartProductsShopAddress = cartProductsShopAddress;
    this.cartProductsTextviewAddressError = cartProductsTextviewAddressError;
    this.cartProductsTxtDeliveryCharge = cartProductsTxtDeliveryCharge;
    this.cartProductsTxtDiscount = cartProductsTxtDiscount;
    this.cartProductsTxtItemTotal = cartProductsTxtItemTotal;
    this.cartProductsTxtNoPromocode = cartProductsTxtNoPromocode;
    this.cartProductsTxtTotalAmount = cartProductsTxtTotalAmount;
    this.cartProductsViewAllCoupons = cartProductsViewAllCoupons;
    this.cartTextview = cartTextview;
    this.image = image;
    this.ivRemovePromoCode = ivRemovePromoCode;
    this.layout = layout;
    this.noPromocodeSection = noPromocodeSection;
    this.promocdeWarningView = promocdeWarningView;
    this.promocodeTextWarning = promocodeTextWarning;
    this.rlPromoCodeOptions = rlPromoCodeOptions;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.tvPromSub = tvPromSub;
    this.tvPromoCode = tvPromoCode;
  }

  /**
   * Left to the concrete binding, which decides whether storing a new shop also schedules a
   * rebind.
   */
  public abstract void setShop(@Nullable Shop shop);

  /**
   * Returns the last value passed to setShop, or null if none was set.
   */
  public Shop getShop() {
    return mShop;
  }

  /**
   * Uses the default binding component so callers need not supply one; root supplies layout
   * parameters, and attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  public static FragmentCartProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding this class returns wraps a
    // fragment_cart_product_details hierarchy.
    return ViewDataBinding.<FragmentCartProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_cart_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCartProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the view detached and without parent-derived
    // layout parameters.
    return ViewDataBinding.<FragmentCartProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_cart_product_details, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than creating one, again with the default
   * component.
   */
  public static FragmentCartProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the cast narrows
    // it to this type; the view is expected to come from fragment_cart_product_details.
    return (FragmentCartProductDetailsBinding)bind(component, view, R.layout.fragment_cart_product_details);
  }
}
