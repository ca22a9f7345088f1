/*
 * Declares the references to eight views of the shop_category_item card, the bindable
 * DataCategory, and static factories that inflate or bind the layout through the data binding
 * library. A subclass implements setCategory to store the category and refresh the name text, and
 * getCategory returns the last value set. The factories use the default component unless the
 * caller passes one.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.DataCategory;

public abstract class ShopCategoryItemBinding extends ViewDataBinding {
  /**
   * Typed as CardView, so the matching layout element must be a CardView for the cast in the
   * subclass constructor to succeed.
   */
  @NonNull
  public final CardView cardCategoryContainer;

  @NonNull
  public final ImageView categoryArrow;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View categoryBg;

  @NonNull
  public final RelativeLayout categoryContainer;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView categoryPhoto;

  @NonNull
  public final TextView categoryTxtViewAll;

  @Bindable
  protected DataCategory mCategory;

  protected ShopCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardCategoryContainer, ImageView categoryArrow, View categoryBg,
      RelativeLayout categoryContainer, ImageView categoryImage, TextView categoryName,
      ImageView categoryPhoto, TextView categoryTxtViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCategoryContainer = cardCategoryContainer;
    this.categoryArrow = categoryArrow;
    this.categoryBg = categoryBg;
    this.categoryContainer = categoryContainer;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.categoryPhoto = categoryPhoto;
    this.categoryTxtViewAll = categoryTxtViewAll;
  }

  /**
   * Implementations store the category and schedule the name text for rebinding.
   */
  public abstract void setCategory(@Nullable DataCategory category);

  @Nullable
  public DataCategory getCategory() {
    return mCategory;
  }

  @NonNull
  public static ShopCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overload with an explicit component is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopCategoryItemBinding>inflateInternal(inflater, R.layout.shop_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller must add the root view where
    // needed.
    return ViewDataBinding.<ShopCategoryItemBinding>inflateInternal(inflater, R.layout.shop_category_item, null, false, component);
  }

  public static ShopCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from shop_category_item.
    return (ShopCategoryItemBinding)bind(component, view, R.layout.shop_category_item);
  }
}
