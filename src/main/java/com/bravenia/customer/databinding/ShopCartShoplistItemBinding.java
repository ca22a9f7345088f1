/*
 * Declares the references to three text views and an image view in the shop_cart_shoplist_item
 * row, plus the bindable CartItemsByShopData and static factories that inflate or bind that layout
 * through the data binding library. Callers get an instance from inflate or bind, then supply the
 * shop data with setShop, which a subclass implements to refresh the texts. getShop returns
 * whatever was last set.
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
import com.bravenia.customer.data.model.shop.CartItemsByShopData;

public abstract class ShopCartShoplistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cartShopName;

  @NonNull
  public final TextView cartTotalAmount;

  @NonNull
  public final TextView cartTotalItems;

  @NonNull
  public final ImageView shopImage;

  @Bindable
  protected CartItemsByShopData mShop;

  protected ShopCartShoplistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cartShopName, TextView cartTotalAmount, TextView cartTotalItems,
      ImageView shopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartShopName = cartShopName;
    this.cartTotalAmount = cartTotalAmount;
    this.cartTotalItems = cartTotalItems;
    this.shopImage = shopImage;
  }

  /**
   * Implementations store the shop and mark the texts for rebinding.
   */
  public abstract void setShop(@Nullable CartItemsByShopData shop);

  @Nullable
  public CartItemsByShopData getShop() {
    return mShop;
  }

  @NonNull
  public static ShopCartShoplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the overload that takes an explicit component is
    // marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartShoplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopCartShoplistItemBinding>inflateInternal(inflater, R.layout.shop_cart_shoplist_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCartShoplistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartShoplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view to a container itself.
    return ViewDataBinding.<ShopCartShoplistItemBinding>inflateInternal(inflater, R.layout.shop_cart_shoplist_item, null, false, component);
  }

  public static ShopCartShoplistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCartShoplistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from shop_cart_shoplist_item.
    return (ShopCartShoplistItemBinding)bind(component, view, R.layout.shop_cart_shoplist_item);
  }
}
