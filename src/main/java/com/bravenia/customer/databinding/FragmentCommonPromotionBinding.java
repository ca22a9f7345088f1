/*
 * Abstract data-binding type for the promotion layout, which exposes its three views as final
 * fields set once in the constructor. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_common_promotion, and the bind overloads
 * reach ViewDataBinding.bind with that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass that finds the views is supplied
 * through the data binder mapper for that layout id.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;

/**
 * Holds the views of fragment_common_promotion: the list of promotions and its back arrow.
 */
public abstract class FragmentCommonPromotionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonPromotionRecyclerView;

  @NonNull
  public final ImageView commonPromotionsBackArrow;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields. The
   * views arrive already found, so this class never searches the view tree itself.
   */
  protected FragmentCommonPromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView commonPromotionRecyclerView,
      ImageView commonPromotionsBackArrow, CoordinatorLayout snackbarCoordinatorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonPromotionRecyclerView = commonPromotionRecyclerView;
    this.commonPromotionsBackArrow = commonPromotionsBackArrow;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @NonNull
  public static FragmentCommonPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonPromotionBinding>inflateInternal(inflater, R.layout.fragment_common_promotion, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no container layout params are applied and the returned root is
   * unattached.
   */
  @NonNull
  public static FragmentCommonPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonPromotionBinding>inflateInternal(inflater, R.layout.fragment_common_promotion, null, false, component);
  }

  /**
   * Looks up the binding by layout id and casts the result, so the view is expected to be the root
   * of fragment_common_promotion.
   */
  public static FragmentCommonPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonPromotionBinding)bind(component, view, R.layout.fragment_common_promotion);
  }
}
