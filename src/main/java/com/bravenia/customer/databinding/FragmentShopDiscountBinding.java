/*
 * Holds typed references to the views of the shop discount layout, plus one bindable
 * OrderDiscount. Callers get an instance in one of two ways: an inflate overload builds the view
 * tree from R.layout.fragment_shop_discount, or bind wraps a view tree already inflated from that
 * layout. In both cases a generated subclass supplies the view references and the setOrder body.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, so both routes share one implementation.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.OrderDiscount;

public abstract class FragmentShopDiscountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final RecyclerView rvDiscounts;

  @NonNull
  public final CoordinatorLayout sbCoordinatorContainer;

  @NonNull
  public final TextView tvDiscountsEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing value for getOrder; it stays null until the subclass's setOrder stores a value.
   */
  @Bindable
  protected OrderDiscount mOrder;

  /**
   * The subclass passes each view it has already looked up from the layout, so these final fields
   * stay fixed for the life of the binding.
   */
  protected FragmentShopDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackArrow, RecyclerView rvDiscounts, CoordinatorLayout sbCoordinatorContainer,
      TextView tvDiscountsEmpty, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackArrow = ivBackArrow;
    this.rvDiscounts = rvDiscounts;
    this.sbCoordinatorContainer = sbCoordinatorContainer;
    this.tvDiscountsEmpty = tvDiscountsEmpty;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass; the parameter may be null to clear the order.
   */
  public abstract void setOrder(@Nullable OrderDiscount order);

  @Nullable
  public OrderDiscount getOrder() {
    return mOrder;
  }

  @NonNull
  public static FragmentShopDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopDiscountBinding>inflateInternal(inflater, R.layout.fragment_shop_discount, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and gets no layout params
    // from a container until the caller adds it.
    return ViewDataBinding.<FragmentShopDiscountBinding>inflateInternal(inflater, R.layout.fragment_shop_discount, null, false, component);
  }

  @NonNull
  public static FragmentShopDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to this binding type.
    return (FragmentShopDiscountBinding)bind(component, view, R.layout.fragment_shop_discount);
  }
}
