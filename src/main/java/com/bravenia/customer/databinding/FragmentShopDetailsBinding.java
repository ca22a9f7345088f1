/*
 * Caches typed references to 26 child views of the fragment_shop_details layout, among them an
 * EditText, a TabLayout, a BreadCrumbView, a RecyclerView, a NestedScrollView and a ProgressBar.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up every id
 * in a fixed order and either constructs the binding or throws with the name of the first id it
 * could not find. The private constructor only copies the already-verified views into public final
 * fields, so a returned instance holds no null references.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.bravenia.customer.R;

import us.evdefen.android_breadcrumb.BreadCrumbView;

/**
 * Uses the same lookup scheme as FragmentShopCategoryListingBinding, and six ids (icon_badge,
 * image, layout, shop_category, shop_distance_img, snackbar_coordinator_container) appear in both.
 * R ids are shared across the app, but each bind searches only below the root it was given, so
 * each binding gets whichever view with that id sits under its own root.
 */
public final class FragmentShopDetailsBinding implements ViewBinding {
  /**
   * Top-level view of fragment_shop_details, taken from bind's argument by a cast rather than by
   * an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with id _container_shop_name; the field drops the underscore and capitalises
   * the first letter, so trace it in the layout by the id, not by the field name.
   */
  @NonNull
  public final RelativeLayout ContainerShopName;

  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final NestedScrollView landingNestedScrollView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBar progressBarShopDetails;

  @NonNull
  public final TextView shopCategory;

  @NonNull
  public final ImageView shopDetailsBackArrow;

  /**
   * BreadCrumbView comes from the imported android_breadcrumb package; bind assigns its lookup to
   * that type, so the layout must use that class or a subclass for shop_details_breadcrumbs_view.
   */
  @NonNull
  public final BreadCrumbView shopDetailsBreadcrumbsView;

  @NonNull
  public final LinearLayout shopDetailsContainerCart;

  @NonNull
  public final LinearLayout shopDetailsDistanceContainer;

  @NonNull
  public final RecyclerView shopDetailsItemsRecyclerview;

  @NonNull
  public final ImageView shopDetailsIvClearSearch;

  @NonNull
  public final CardView shopDetailsLinearHeader;

  @NonNull
  public final RelativeLayout shopDetailsNavBar;

  @NonNull
  public final RelativeLayout shopDetailsSearchBarContainer;

  @NonNull
  public final TextView shopDetailsShopAddress;

  @NonNull
  public final TextView shopDetailsShopDistance;

  @NonNull
  public final ImageView shopDetailsShopImage;

  @NonNull
  public final TextView shopDetailsShopName;

  @NonNull
  public final TabLayout shopDetailsTabLayoutCategories;

  @NonNull
  public final TextView shopDetailsTextAmount;

  /**
   * Typed as EditText, so bind requires an EditText or subclass under
   * shop_details_text_view_search; a plain TextView there would throw ClassCastException despite
   * the id's wording.
   */
  @NonNull
  public final EditText shopDetailsTextViewSearch;

  @NonNull
  public final TextView shopDetailsTextviewEmpty;

  @NonNull
  public final ImageView shopDistanceImg;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Only bind calls this private constructor, after all 26 lookups have succeeded, so it does no
   * checking and just copies each argument to its same-named field.
   */
  private FragmentShopDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ContainerShopName, @NonNull ImageView iconBadge,
      @NonNull LinearLayout image, @NonNull NestedScrollView landingNestedScrollView,
      @NonNull RelativeLayout layout, @NonNull ProgressBar progressBarShopDetails,
      @NonNull TextView shopCategory, @NonNull ImageView shopDetailsBackArrow,
      @NonNull BreadCrumbView shopDetailsBreadcrumbsView,
      @NonNull LinearLayout shopDetailsContainerCart,
      @NonNull LinearLayout shopDetailsDistanceContainer,
      @NonNull RecyclerView shopDetailsItemsRecyclerview,
      @NonNull ImageView shopDetailsIvClearSearch, @NonNull CardView shopDetailsLinearHeader,
      @NonNull RelativeLayout shopDetailsNavBar,
      @NonNull RelativeLayout shopDetailsSearchBarContainer,
      @NonNull TextView shopDetailsShopAddress, @NonNull TextView shopDetailsShopDistance,
      @NonNull ImageView shopDetailsShopImage, @NonNull TextView shopDetailsShopName,
      @NonNull TabLayout shopDetailsTabLayoutCategories, @NonNull TextView shopDetailsTextAmount,
      @NonNull EditText shopDetailsTextViewSearch, @NonNull TextView shopDetailsTextviewEmpty,
      @NonNull ImageView shopDistanceImg,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.ContainerShopName = ContainerShopName;
    this.iconBadge = iconBadge;
    this.image = image;
    this.landingNestedScrollView = landingNestedScrollView;
    this.layout = layout;
    this.progressBarShopDetails = progressBarShopDetails;
    this.shopCategory = shopCategory;
    this.shopDetailsBackArrow = shopDetailsBackArrow;
    this.shopDetailsBreadcrumbsView = shopDetailsBreadcrumbsView;
    this.shopDetailsContainerCart = shopDetailsContainerCart;
    this.shopDetailsDistanceContainer = shopDetailsDistanceContainer;
    this.shopDetailsItemsRecyclerview = shopDetailsItemsRecyclerview;
    this.shopDetailsIvClearSearch = shopDetailsIvClearSearch;
    this.shopDetailsLinearHeader = shopDetailsLinearHeader;
    this.shopDetailsNavBar = shopDetailsNavBar;
    this.shopDetailsSearchBarContainer = shopDetailsSearchBarContainer;
    this.shopDetailsShopAddress = shopDetailsShopAddress;
    this.shopDetailsShopDistance = shopDetailsShopDistance;
    this.shopDetailsShopImage = shopDetailsShopImage;
    this.shopDetailsShopName = shopDetailsShopName;
    this.shopDetailsTabLayoutCategories = shopDetailsTabLayoutCategories;
    this.shopDetailsTextAmount = shopDetailsTextAmount;
    this.shopDetailsTextViewSearch = shopDetailsTextViewSearch;
    this.shopDetailsTextviewEmpty = shopDetailsTextviewEmpty;
    this.shopDistanceImg = shopDistanceImg;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root's layout_* attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any addView, so a lookup failure leaves root attached to parent when
    // the exception propagates.
    return bind(root);
  }

  /**
   * Accepts a view from any source, as long as its tree holds all 26 ids with matching classes and
   * the view itself is a RelativeLayout.
   */
  @NonNull
  public static FragmentShopDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside this block; leaving it happens only through a break, which is
    // why the error code follows directly after.
    missingId: {
      id = R.id._container_shop_name;
      // First of 26 lookups: if this one alone is absent, id stays R.id._container_shop_name and
      // none of the other 25 are attempted.
      RelativeLayout _containerShopName = ViewBindings.findChildViewById(rootView, id);
      if (_containerShopName == null) {
        break missingId;
      }

      id = R.id.icon_badge;
      ImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The id landing_nestedScrollView keeps mixed case, and the R field name must match it
      // exactly, so renaming the id in the layout stops this line from compiling until it is
      // changed too.
      id = R.id.landing_nestedScrollView;
      NestedScrollView landingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (landingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progressBarShopDetails;
      ProgressBar progressBarShopDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressBarShopDetails == null) {
        break missingId;
      }

      id = R.id.shop_category;
      TextView shopCategory = ViewBindings.findChildViewById(rootView, id);
      if (shopCategory == null) {
        break missingId;
      }

      id = R.id.shop_details_back_arrow;
      ImageView shopDetailsBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsBackArrow == null) {
        break missingId;
      }

      id = R.id.shop_details_breadcrumbs_view;
      BreadCrumbView shopDetailsBreadcrumbsView = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsBreadcrumbsView == null) {
        break missingId;
      }

      id = R.id.shop_details_container_cart;
      LinearLayout shopDetailsContainerCart = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsContainerCart == null) {
        break missingId;
      }

      id = R.id.shop_details_distance_container;
      LinearLayout shopDetailsDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsDistanceContainer == null) {
        break missingId;
      }

      id = R.id.shop_details_items_recyclerview;
      RecyclerView shopDetailsItemsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsItemsRecyclerview == null) {
        break missingId;
      }

      id = R.id.shop_details_iv_clear_search;
      ImageView shopDetailsIvClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsIvClearSearch == null) {
        break missingId;
      }

      id = R.id.shop_details_linear_header;
      CardView shopDetailsLinearHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsLinearHeader == null) {
        break missingId;
      }

      id = R.id.shop_details_nav_bar;
      RelativeLayout shopDetailsNavBar = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsNavBar == null) {
        break missingId;
      }

      id = R.id.shop_details_search_bar_container;
      RelativeLayout shopDetailsSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsSearchBarContainer == null) {
        break missingId;
      }

      id = R.id.shop_details_shop_address;
      TextView shopDetailsShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsShopAddress == null) {
        break missingId;
      }

      id = R.id.shop_details_shop_distance;
      TextView shopDetailsShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsShopDistance == null) {
        break missingId;
      }

      id = R.id.shop_details_shop_image;
      ImageView shopDetailsShopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsShopImage == null) {
        break missingId;
      }

      id = R.id.shop_details_shop_name;
      TextView shopDetailsShopName = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsShopName == null) {
        break missingId;
      }

      id = R.id.shop_details_tab_layout_categories;
      // TabLayout comes from the Material Components library; as with every lookup here, a view of
      // another class under this id throws ClassCastException rather than taking the break.
      TabLayout shopDetailsTabLayoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTabLayoutCategories == null) {
        break missingId;
      }

      id = R.id.shop_details_text_amount;
      TextView shopDetailsTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTextAmount == null) {
        break missingId;
      }

      id = R.id.shop_details_text_view_search;
      EditText shopDetailsTextViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTextViewSearch == null) {
        break missingId;
      }

      id = R.id.shop_details_textview_empty;
      TextView shopDetailsTextviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTextviewEmpty == null) {
        break missingId;
      }

      id = R.id.shop_distance_img;
      ImageView shopDistanceImg = ViewBindings.findChildViewById(rootView, id);
      if (shopDistanceImg == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found views; the view found as _container_shop_name is
      // passed as ContainerShopName, and the RelativeLayout cast throws ClassCastException if
      // rootView is another kind of view.
      return new FragmentShopDetailsBinding((RelativeLayout) rootView, _containerShopName,
          iconBadge, image, landingNestedScrollView, layout, progressBarShopDetails, shopCategory,
          shopDetailsBackArrow, shopDetailsBreadcrumbsView, shopDetailsContainerCart,
          shopDetailsDistanceContainer, shopDetailsItemsRecyclerview, shopDetailsIvClearSearch,
          shopDetailsLinearHeader, shopDetailsNavBar, shopDetailsSearchBarContainer,
          shopDetailsShopAddress, shopDetailsShopDistance, shopDetailsShopImage, shopDetailsShopName,
          shopDetailsTabLayoutCategories, shopDetailsTextAmount, shopDetailsTextViewSearch,
          shopDetailsTextviewEmpty, shopDistanceImg, snackbarCoordinatorContainer);
    }
    // id still holds the failing lookup's value here. For example, if only
    // shop_details_text_amount is absent, the 21 lookups before it succeeded, the 4 after it never
    // ran, and getResourceName yields its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource rather than the raw int, and throwing here instead of
    // returning null keeps bind's @NonNull return truthful.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
