/*
 * Gives typed access to the four views of the fragment_discount layout: a back arrow, a
 * RecyclerView, a CoordinatorLayout and a TextView. The inflate and bind methods without a
 * component argument pass DataBindingUtil's default component on. The remaining methods call
 * ViewDataBinding, which inflates or wraps the layout, builds the concrete binding and passes the
 * views it found to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;

/**
 * Holds the views of fragment_discount: the list of discounts offered for an order and the text
 * shown when there are none.
 */
public abstract class FragmentDiscountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final RecyclerView rvDiscounts;

  @NonNull
  public final CoordinatorLayout sbCoordinatorContainer;

  @NonNull
  public final TextView tvDiscountsEmpty;

  /**
   * Each view is stored once in a final field. FragmentDiscountBindingImpl passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected FragmentDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackArrow, RecyclerView rvDiscounts, CoordinatorLayout sbCoordinatorContainer,
      TextView tvDiscountsEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackArrow = ivBackArrow;
    this.rvDiscounts = rvDiscounts;
    this.sbCoordinatorContainer = sbCoordinatorContainer;
    this.tvDiscountsEmpty = tvDiscountsEmpty;
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout parameters and, when attachToRoot is true, also receives the
    // inflated view.
    return ViewDataBinding.<FragmentDiscountBinding>inflateInternal(inflater, R.layout.fragment_discount, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the root view.
    return ViewDataBinding.<FragmentDiscountBinding>inflateInternal(inflater, R.layout.fragment_discount, null, false, component);
  }

  public static FragmentDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_discount.
    return (FragmentDiscountBinding)bind(component, view, R.layout.fragment_discount);
  }
}
