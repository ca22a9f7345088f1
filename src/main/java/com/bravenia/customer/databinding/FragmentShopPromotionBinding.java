/*
 * Typed access to eighteen id-carrying views of the shop promotion layout, plus one bindable
 * ProductData. Instances come from the inflate overloads, which build the view tree from
 * R.layout.fragment_shop_promotion, or from bind, which wraps an existing tree built from that
 * layout. Either way, the library constructs a generated subclass that supplies the views and
 * implements setProductData. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do the work.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravenia.customer.data.model.shop.ProductData;

public abstract class FragmentShopPromotionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView shopCategory;

  @NonNull
  public final LinearLayout shopDetailsContainerCart;

  @NonNull
  public final TextView shopDetailsTextAmount;

  @NonNull
  public final TextView shopDetailsTextviewEmpty;

  @NonNull
  public final ImageView shopDistanceImg;

  @NonNull
  public final ImageView shopPromotionBackArrow;

  @NonNull
  public final RelativeLayout shopPromotionContainerShopName;

  @NonNull
  public final CardView shopPromotionLinearHeader;

  @NonNull
  public final RelativeLayout shopPromotionNavBar;

  @NonNull
  public final RecyclerView shopPromotionRecyclerview;

  @NonNull
  public final TextView shopPromotionShopAddress;

  @NonNull
  public final TextView shopPromotionShopDistance;

  @NonNull
  public final ImageView shopPromotionShopImage;

  @NonNull
  public final TextView shopPromotionShopName;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Backing value for getProductData; it stays null until the subclass's setProductData stores a
   * value.
   */
  @Bindable
  protected ProductData mProductData;

  /**
   * Parameters run in alphabetical order of field name, so the subclass must pass each looked-up
   * view at the matching position. A swap between two views of the same type, such as the
   * TextViews shopDetailsTextAmount and shopDetailsTextviewEmpty, would still compile but bind the
   * wrong view.
   */
  protected FragmentShopPromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconBadge, LinearLayout image, RelativeLayout layout,
      TextView shopCategory, LinearLayout shopDetailsContainerCart,
      TextView shopDetailsTextAmount, TextView shopDetailsTextviewEmpty,
      ImageView shopDistanceImg, ImageView shopPromotionBackArrow,
      RelativeLayout shopPromotionContainerShopName, CardView shopPromotionLinearHeader,
      RelativeLayout shopPromotionNavBar, RecyclerView shopPromotionRecyclerview,
      TextView shopPromotionShopAddress, TextView shopPromotionShopDistance,
      ImageView shopPromotionShopImage, TextView shopPromotionShopName,
      CoordinatorLayout snackbarCoordinatorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBadge = iconBadge;
    this.image = image;
    this.layout = layout;
    this.shopCategory = shopCategory;
    this.shopDetailsContainerCart = shopDetailsContainerCart;
    this.shopDetailsTextAmount = shopDetailsTextAmount;
    this.shopDetailsTextviewEmpty = shopDetailsTextviewEmpty;
    this.shopDistanceImg = shopDistanceImg;
    this.shopPromotionBackArrow = shopPromotionBackArrow;
    this.shopPromotionContainerShopName = shopPromotionContainerShopName;
    this.shopPromotionLinearHeader = shopPromotionLinearHeader;
    this.shopPromotionNavBar = shopPromotionNavBar;
    this.shopPromotionRecyclerview = shopPromotionRecyclerview;
    this.shopPromotionShopAddress = shopPromotionShopAddress;
    this.shopPromotionShopDistance = shopPromotionShopDistance;
    this.shopPromotionShopImage = shopPromotionShopImage;
    this.shopPromotionShopName = shopPromotionShopName;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  /**
   * Implemented by the generated subclass, which decides whether setting the value triggers a
   * rebind; null is allowed.
   */
  public abstract void setProductData(@Nullable ProductData productData);

  @Nullable
  public ProductData getProductData() {
    return mProductData;
  }

  @NonNull
  public static FragmentShopPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Saves callers from supplying a binding component by passing the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and subclass construction both happen inside the library call; this class only
    // supplies the layout id.
    return ViewDataBinding.<FragmentShopPromotionBinding>inflateInternal(inflater, R.layout.fragment_shop_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view tree is unattached and gets no layout
    // params from a container.
    return ViewDataBinding.<FragmentShopPromotionBinding>inflateInternal(inflater, R.layout.fragment_shop_promotion, null, false, component);
  }

  @NonNull
  public static FragmentShopPromotionBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_shop_promotion, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to this binding type.
    return (FragmentShopPromotionBinding)bind(component, view, R.layout.fragment_shop_promotion);
  }
}
