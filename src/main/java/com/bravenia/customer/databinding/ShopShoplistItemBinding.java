/*
 * Declares the binding for the shop_shoplist_item layout. It holds eight public views for a shop's
 * image, name, category, address and distance, two independent bindable slots for a Shop and a
 * ShopAddress, and static factories to inflate or wrap the layout. The shop and its address are
 * set separately, so callers may update either one without resetting the other, and the subclass
 * rebinds only the views that depend on the value that changed.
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
import com.bravenia.customer.data.model.shop.Shop;
import com.bravenia.customer.data.model.shop.ShopAddress;

public abstract class ShopShoplistItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout image;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopCategory;

  @NonNull
  public final LinearLayout shopDistanceContainer;

  @NonNull
  public final ImageView shopDistanceImg;

  @NonNull
  public final TextView shopDistanceTxt;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView shopName;

  /**
   * Address shown in the row, set independently of mShop; it may be null.
   */
  @Bindable
  protected ShopAddress mAddress;

  /**
   * Shop whose name and distance are shown; it may be null.
   */
  @Bindable
  protected Shop mShop;

  /**
   * Views arrive in the subclass's fixed order; the two LinearLayouts are the image container and
   * the distance container.
   */
  protected ShopShoplistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout image, TextView shopAddress, TextView shopCategory,
      LinearLayout shopDistanceContainer, ImageView shopDistanceImg, TextView shopDistanceTxt,
      ImageView shopImage, TextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.shopAddress = shopAddress;
    this.shopCategory = shopCategory;
    this.shopDistanceContainer = shopDistanceContainer;
    this.shopDistanceImg = shopDistanceImg;
    this.shopDistanceTxt = shopDistanceTxt;
    this.shopImage = shopImage;
    this.shopName = shopName;
  }

  /**
   * Both setters are implemented by the subclass and may be called in either order.
   */
  public abstract void setAddress(@Nullable ShopAddress address);

  public abstract void setShop(@Nullable Shop shop);

  @Nullable
  public Shop getShop() {
    return mShop;
  }

  @Nullable
  public ShopAddress getAddress() {
    return mAddress;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the row is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static ShopShoplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopShoplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopShoplistItemBinding>inflateInternal(inflater, R.layout.shop_shoplist_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShopShoplistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopShoplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopShoplistItemBinding>inflateInternal(inflater, R.layout.shop_shoplist_item, null, false, component);
  }

  /**
   * The cast holds only for views inflated from shop_shoplist_item.
   */
  public static ShopShoplistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopShoplistItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopShoplistItemBinding)bind(component, view, R.layout.shop_shoplist_item);
  }
}
