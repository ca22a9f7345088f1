/*
 * Declares the binding for the shop_products_item layout. It holds fourteen public view
 * references, one bindable ProductVariant slot, and static entry points that either inflate the
 * layout or wrap a view that already exists. Callers get an instance through inflate or bind, pass
 * a ProductVariant to setProductData, and read the last stored value back with getProductData. The
 * view fields are final and are fixed in the constructor, so one instance stays tied to one view
 * tree for its whole life.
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
import com.bravenia.customer.data.model.shop.ProductVariant;

public abstract class ShopProductsItemBinding extends ViewDataBinding {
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
  public final TextView productWeight;

  @NonNull
  public final LinearLayout productWeightContainer;

  @NonNull
  public final TextView shopProductPrice;

  @NonNull
  public final RelativeLayout spinnersearchbarcontainer;

  @NonNull
  public final Spinner variantSpinner;

  /**
   * Last value given to setProductData; the subclass writes it and reads it when binding views,
   * and it may be null.
   */
  @Bindable
  protected ProductVariant mProductData;

  /**
   * Takes the views already located in the inflated tree, in the fixed order the subclass supplies
   * them; _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ShopProductsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cartProductAddItem, TextView cartProductQuantityTextView,
      ImageButton cartProductRemoveItem, LinearLayout containerDiscount,
      ImageView productClearBtn, TextView productDiscount, ImageView productImage,
      TextView productName, RecyclerView productPromotionRecyclerView, TextView productWeight,
      LinearLayout productWeightContainer, TextView shopProductPrice,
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
    this.productWeight = productWeight;
    this.productWeightContainer = productWeightContainer;
    this.shopProductPrice = shopProductPrice;
    this.spinnersearchbarcontainer = spinnersearchbarcontainer;
    this.variantSpinner = variantSpinner;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind so the row's views
   * reflect it.
   */
  public abstract void setProductData(@Nullable ProductVariant productData);

  @Nullable
  public ProductVariant getProductData() {
    return mProductData;
  }

  /**
   * Uses the default binding component from DataBindingUtil, so binding adapters set there apply.
   * When attachToRoot is true the new layout is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ShopProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopProductsItemBinding>inflateInternal(inflater, R.layout.shop_products_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShopProductsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no container's layout parameters are applied
   * to the row root; this suits callers that add the view themselves.
   */
  @NonNull
  @Deprecated
  public static ShopProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopProductsItemBinding>inflateInternal(inflater, R.layout.shop_products_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from shop_products_item; the cast holds only if the view came
   * from that layout.
   */
  public static ShopProductsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopProductsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopProductsItemBinding)bind(component, view, R.layout.shop_products_item);
  }
}
