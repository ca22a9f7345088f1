/*
 * Abstract data binding for the product details layout. It holds the layout's ID-bearing views as
 * final fields plus a bindable ProductVariant. Every inflate and bind overload ends in a
 * ViewDataBinding static call keyed by R.layout.fragment_product_details, and each passes a
 * binding component, the default one unless a caller supplies its own. Because the class is
 * abstract, any instance those calls return is a subclass, and that subclass supplies
 * setProductData. How the product reaches the views is not handled here.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.ProductVariant;
import com.bravenia.customer.utils.ExpandableHeightGridView;

/**
 * Unlike a plain ViewBinding, this class has no lookup code of its own: whoever calls the
 * protected constructor supplies the views, and the library's inflate and bind produce the
 * instance.
 */
public abstract class FragmentProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icRating;

  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView placeRating;

  @NonNull
  public final ImageView productDetailsBackArrow;

  @NonNull
  public final ImageButton productDetailsBtnAddItem;

  @NonNull
  public final ImageButton productDetailsBtnRemoveItem;

  @NonNull
  public final LinearLayout productDetailsContainerCart;

  @NonNull
  public final LinearLayout productDetailsContainerDiscount;

  @NonNull
  public final LinearLayout productDetailsCounterContainerBoth;

  @NonNull
  public final LinearLayout productDetailsCounterContainerSingle;

  @NonNull
  public final TextView productDetailsDescriptionHeading;

  @NonNull
  public final TextView productDetailsDisclaimerHeading;

  @NonNull
  public final ImageView productDetailsImage;

  @NonNull
  public final RecyclerView productDetailsItemsRecyclerview;

  @NonNull
  public final RelativeLayout productDetailsNavBar;

  @NonNull
  public final TextView productDetailsProductPrice;

  @NonNull
  public final TextView productDetailsProductWeight;

  @NonNull
  public final ExpandableHeightGridView productDetailsProductWeightGrid;

  @NonNull
  public final TextView productDetailsQuantityTextView;

  @NonNull
  public final TextView productDetailsTextAmount;

  @NonNull
  public final TextView productDetailsTextDiscount;

  @NonNull
  public final TextView productDetailsTextSimilarProducts;

  @NonNull
  public final TextView productDetailsTxtDescription;

  @NonNull
  public final TextView productDetailsTxtDisclaimer;

  @NonNull
  public final TextView productDetailsTxtName;

  @NonNull
  public final LinearLayout productDetailsView;

  @NonNull
  public final LinearLayout productDetailsWeightContainer;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @Bindable
  protected ProductVariant mProductData;

  /**
   * The first three arguments go to ViewDataBinding, with _localFieldCount sizing the table of
   * observed local fields; the rest are stored one to one without checks.
   */
  protected FragmentProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icRating, ImageView iconBadge, RelativeLayout layout, TextView placeRating,
      ImageView productDetailsBackArrow, ImageButton productDetailsBtnAddItem,
      ImageButton productDetailsBtnRemoveItem, LinearLayout productDetailsContainerCart,
      LinearLayout productDetailsContainerDiscount,
      LinearLayout productDetailsCounterContainerBoth,
      LinearLayout productDetailsCounterContainerSingle,
      TextView productDetailsDescriptionHeading, TextView productDetailsDisclaimerHeading,
      ImageView productDetailsImage, RecyclerView productDetailsItemsRecyclerview,
      RelativeLayout productDetailsNavBar, TextView productDetailsProductPrice,
      TextView productDetailsProductWeight,
      ExpandableHeightGridView productDetailsProductWeightGrid,
      TextView productDetailsQuantityTextView, TextView productDetailsTextAmount,
      TextView productDetailsTextDiscount, TextView productDetailsTextSimilarProducts,
      TextView productDetailsTxtDescription, TextView productDetailsTxtDisclaimer,
      TextView productDetailsTxtName, LinearLayout productDetailsView,
      LinearLayout productDetailsWeightContainer,
      CoordinatorLayout snackbarCoordinatorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icRating = icRating;
    this.iconBadge = iconBadge;
    this.layout = layout;
    this.placeRating = placeRating;
    this.productDetailsBackArrow = productDetailsBackArrow;
    this.productDetailsBtnAddItem = productDetailsBtnAddItem;
    this.productDetailsBtnRemoveItem = productDetailsBtnRemoveItem;
    this.productDetailsContainerCart = productDetailsContainerCart;
    this.productDetailsContainerDiscount = productDetailsContainerDiscount;
    this.productDetailsCounterContainerBoth = productDetailsCounterContainerBoth;
    this.productDetailsCounterContainerSingle = productDetailsCounterContainerSingle;
    this.productDetailsDescriptionHeading = productDetailsDescriptionHeading;
    this.productDetailsDisclaimerHeading = productDetailsDisclaimerHeading;
    this.productDetailsImage = productDetailsImage;
    this.productDetailsItemsRecyclerview = productDetailsItemsRecyclerview;
    this.productDetailsNavBar = productDetailsNavBar;
    this.productDetailsProductPrice = productDetailsProductPrice;
    this.productDetailsProductWeight = productDetailsProductWeight;
    this.productDetailsProductWeightGrid = productDetailsProductWeightGrid;
    this.productDetailsQuantityTextView = productDetailsQuantityTextView;
    this.productDetailsTextAmount = productDetailsTextAmount;
    this.productDetailsTextDiscount = productDetailsTextDiscount;
    this.productDetailsTextSimilarProducts = productDetailsTextSimilarProducts;
    this.productDetailsTxtDescription = productDetailsTxtDescription;
    this.productDetailsTxtDisclaimer = productDetailsTxtDisclaimer;
    this.productDetailsTxtName = productDetailsTxtName;
    this.productDetailsView = productDetailsView;
    this.productDetailsWeightContainer = productDetailsWeightContainer;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  /**
   * Accepts null; each concrete binding decides how the value is kept and pushed to the views.
   */
  public abstract void setProductData(@Nullable ProductVariant productData);

  @Nullable
  public ProductVariant getProductData() {
    return mProductData;
  }

  /**
   * Uses the component registered through DataBindingUtil.setDefaultComponent, or null when none
   * was set.
   */
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout, adds it to root when attachToRoot is true, and returns
    // the binding built for it.
    return ViewDataBinding.<FragmentProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_product_details, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean nothing is attached and no parent shapes the root's layout parameters.
    return ViewDataBinding.<FragmentProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_product_details, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as one a fragment received from elsewhere;
   * it uses the default component like the inflate overloads.
   */
  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is asked for the binding of fragment_product_details on this view; the
    // cast relies on that binding being this class.
    return (FragmentProductDetailsBinding)bind(component, view, R.layout.fragment_product_details);
  }
}
