/*
 * Declares the data-binding contract for one cart product row: typed view references plus the
 * bound CartProductVariant held in mProductData. Subclasses supply setProductData and the code
 * that copies the variant into the views. The static inflate and bind methods all route into
 * ViewDataBinding, which builds the binding class registered for the cart_products_item layout.
 * Overloads without a component argument pass DataBindingUtil's default component. The overloads
 * that take a component explicitly are deprecated.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.CartProductVariant;

public abstract class CartProductsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton cartProductAddItem;

  @NonNull
  public final TextView cartProductQuantityTextView;

  @NonNull
  public final ImageButton cartProductRemoveItem;

  @NonNull
  public final LinearLayout containerDiscount;

  @NonNull
  public final ImageView productClearBtn;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RecyclerView productPromotionRecyclerView;

  @NonNull
  public final TextView productUnavailableWarning;

  @NonNull
  public final TextView productWeight;

  @NonNull
  public final LinearLayout productWeightContainer;

  @NonNull
  public final TextView shopProductPrice;

  @NonNull
  public final RelativeLayout spinnersearchbarcontainer;

  @NonNull
  public final Spinner variantSpinner;

  @Bindable
  protected CartProductVariant mProductData;

  /**
   * The base constructor receives the binding component, the root and the number of observable
   * local fields. Subclasses pass each view already located in the inflated root.
   */
  protected CartProductsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cartProductAddItem, TextView cartProductQuantityTextView,
      ImageButton cartProductRemoveItem, LinearLayout containerDiscount, ImageView productClearBtn,
      TextView productDiscount, ImageView productImage, TextView productName,
      RecyclerView productPromotionRecyclerView, TextView productUnavailableWarning,
      TextView productWeight, LinearLayout productWeightContainer, TextView shopProductPrice,
      RelativeLayout spinnersearchbarcontainer, Spinner variantSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartProductAddItem = cartProductAddItem;
    this.cartProductQuantityTextView = cartProductQuantityTextView;
    this.cartProductRemoveItem = cartProductRemoveItem;
    this.containerDiscount = containerDiscount;
    this.productClearBtn = productClearBtn;
    this.productDiscount = productDiscount;
    this.productImage = productImage;
    this.productName = productName;
    this.productPromotionRecyclerView = productPromotionRecyclerView;
    this.productUnavailableWarning = productUnavailableWarning;
    this.productWeight = productWeight;
    this.productWeightContainer = productWeightContainer;
    this.shopProductPrice = shopProductPrice;
    this.spinnersearchbarcontainer = spinnersearchbarcontainer;
    this.variantSpinner = variantSpinner;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. Null is accepted
   * and blanks the row's texts on the next rebind.
   */
  public abstract void setProductData(@Nullable CartProductVariant productData);

  @Nullable
  public CartProductVariant getProductData() {
    return mProductData;
  }

  @NonNull
  public static CartProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through to layout inflation; the binding is then
    // built for cart_products_item.
    return ViewDataBinding.<CartProductsItemBinding>inflateInternal(inflater, R.layout.cart_products_item, root, attachToRoot, component);
  }

  @NonNull
  public static CartProductsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and gets no container layout parameters.
    return ViewDataBinding.<CartProductsItemBinding>inflateInternal(inflater, R.layout.cart_products_item, null, false, component);
  }

  @NonNull
  public static CartProductsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartProductsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for cart_products_item around an already inflated view, and casts the
    // result to this abstract type.
    return (CartProductsItemBinding)bind(component, view, R.layout.cart_products_item);
  }
}
