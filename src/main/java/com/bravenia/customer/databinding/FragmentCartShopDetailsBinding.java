/*
 * Exposes typed references to the views of the cart shop details layout and a bindable Shop, with
 * static factories that inflate or bind R.layout.fragment_cart_shop_details. The overloads without
 * a component pass DataBindingUtil's default component to the component-taking ones, which
 * delegate to ViewDataBinding. A concrete subclass passes the views to the protected constructor
 * and implements setShop, and getShop returns whatever that leaves in mShop.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.Shop;

public abstract class FragmentCartShopDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFillCart;

  @NonNull
  public final ImageView cartShopsBackArrow;

  @NonNull
  public final LinearLayout cartShopsContainerEmpty;

  @NonNull
  public final RecyclerView cartShopsItemsRecyclerview;

  @NonNull
  public final RelativeLayout cartShopsNavBar;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainerCartShoplist;

  /**
   * Written by the subclass's setShop and read by getShop; it is null until a shop is set.
   */
  @Bindable
  protected Shop mShop;

  /**
   * Views are assigned in parameter order, so a subclass must pass them in exactly this sequence;
   * two views of the same type in swapped positions still compile.
   */
  protected FragmentCartShopDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFillCart, ImageView cartShopsBackArrow,
      LinearLayout cartShopsContainerEmpty, RecyclerView cartShopsItemsRecyclerview,
      RelativeLayout cartShopsNavBar, RelativeLayout layout,
      CoordinatorLayout snackbarCoordinatorContainerCartShoplist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFillCart = btnFillCart;
    this.cartShopsBackArrow = cartShopsBackArrow;
    this.cartShopsContainerEmpty = cartShopsContainerEmpty;
    this.cartShopsItemsRecyclerview = cartShopsItemsRecyclerview;
    this.cartShopsNavBar = cartShopsNavBar;
    this.layout = layout;
    this.snackbarCoordinatorContainerCartShoplist = snackbarCoordinatorContainerCartShoplist;
  }

  /**
   * The subclass decides whether a new shop also triggers a rebind.
   */
  public abstract void setShop(@Nullable Shop shop);

  public Shop getShop() {
    return mShop;
  }

  @NonNull
  public static FragmentCartShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixing the layout id here ties every binding returned by these factories to
    // fragment_cart_shop_details.
    return ViewDataBinding.<FragmentCartShopDetailsBinding>inflateInternal(inflater, R.layout.fragment_cart_shop_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCartShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentCartShopDetailsBinding>inflateInternal(inflater, R.layout.fragment_cart_shop_details, null, false, component);
  }

  public static FragmentCartShopDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartShopDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned for this layout id to this class.
    return (FragmentCartShopDetailsBinding)bind(component, view, R.layout.fragment_cart_shop_details);
  }
}
