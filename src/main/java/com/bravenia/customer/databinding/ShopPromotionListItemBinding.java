/*
 * Declares the binding for the shop_promotion_list_item layout. It holds two public views, an
 * image and a view-all text, plus a bindable PromotionsData slot and static factories that inflate
 * the layout or wrap an existing view. A caller inflates or binds, passes a promotion to
 * setPromotion, and reads it back through getPromotion, while the two views stay reachable as
 * fields for caller code.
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
import com.bravenia.customer.data.model.shop.PromotionsData;

public abstract class ShopPromotionListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shopPromotionImg;

  @NonNull
  public final TextView shopPromotionTxtViewAll;

  /**
   * Holds the last promotion passed to setPromotion; it is null until one is set.
   */
  @Bindable
  protected PromotionsData mPromotion;

  /**
   * Receives the image and text views located by the subclass and keeps them in final fields.
   */
  protected ShopPromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shopPromotionImg, TextView shopPromotionTxtViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopPromotionImg = shopPromotionImg;
    this.shopPromotionTxtViewAll = shopPromotionTxtViewAll;
  }

  public abstract void setPromotion(@Nullable PromotionsData promotion);

  @Nullable
  public PromotionsData getPromotion() {
    return mPromotion;
  }

  /**
   * Both public inflate overloads go through DataBindingUtil's default component; when
   * attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ShopPromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopPromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopPromotionListItemBinding>inflateInternal(inflater, R.layout.shop_promotion_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShopPromotionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopPromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopPromotionListItemBinding>inflateInternal(inflater, R.layout.shop_promotion_list_item, null, false, component);
  }

  /**
   * The cast succeeds only for views inflated from shop_promotion_list_item.
   */
  public static ShopPromotionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopPromotionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopPromotionListItemBinding)bind(component, view, R.layout.shop_promotion_list_item);
  }
}
