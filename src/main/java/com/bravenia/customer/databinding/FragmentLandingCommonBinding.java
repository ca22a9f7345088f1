/*
 * Binds the view tree of the fragment_landing_common layout into typed fields, so callers reach
 * its views without repeated ID lookups. inflate builds the tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up every required child
 * by ID. It throws a NullPointerException naming the first ID it cannot find; otherwise it passes
 * all views to the private constructor. Every field is final and set once, and getRoot returns the
 * same root view that bind received.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Instances are created only through bind, so each field points into the single view tree that
 * bind was given; binding another tree yields a separate instance.
 */
public final class FragmentLandingCommonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed RelativeLayout because bind casts the root it
   * receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoriesList;

  @NonNull
  public final ImageView categoryArrow;

  @NonNull
  public final View categoryBg;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView categoryPhoto;

  @NonNull
  public final LinearLayout categoryTitle;

  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final ImageView imageAddress;

  @NonNull
  public final ImageView landingBackButton;

  @NonNull
  public final LinearLayout landingCategoryContainerDelivery;

  @NonNull
  public final RecyclerView landingCategoryRecyclerView;

  @NonNull
  public final LinearLayout landingContainerCart;

  @NonNull
  public final ImageView landingImgNoShop;

  @NonNull
  public final ImageView landingIvClearSearch;

  @NonNull
  public final RelativeLayout landingNavBar;

  @NonNull
  public final NestedScrollView landingNestedScrollView;

  @NonNull
  public final RecyclerView landingPromotionRecyclerView;

  @NonNull
  public final RelativeLayout landingSearchBarContainer;

  @NonNull
  public final RecyclerView landingShopRecyclerView;

  @NonNull
  public final TextView landingShopTextviewEmpty;

  @NonNull
  public final LinearLayout landingShopsContainerTitle;

  @NonNull
  public final TextView landingShopsTitle;

  @NonNull
  public final TextView landingTextAddress;

  @NonNull
  public final TextView landingTextAmount;

  @NonNull
  public final TextView landingTextChangeAddress;

  @NonNull
  public final TextView landingTextViewAll;

  @NonNull
  public final EditText landingTextViewSearch;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBar progressBarShopLists;

  @NonNull
  public final ImageView searchIconImageView;

  @NonNull
  public final RelativeLayout searchbarIconImagelayout;

  @NonNull
  public final Spinner searchbarSpinner;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final RelativeLayout spinnersearchbarcontainer;

  @NonNull
  public final TextView textAddressTitle;

  private FragmentLandingCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoriesList, @NonNull ImageView categoryArrow,
      @NonNull View categoryBg, @NonNull ImageView categoryImage, @NonNull TextView categoryName,
      @NonNull ImageView categoryPhoto, @NonNull LinearLayout categoryTitle,
      @NonNull ImageView iconBadge, @NonNull ImageView imageAddress,
      @NonNull ImageView landingBackButton,
      @NonNull LinearLayout landingCategoryContainerDelivery,
      @NonNull RecyclerView landingCategoryRecyclerView, @NonNull LinearLayout landingContainerCart,
      @NonNull ImageView landingImgNoShop, @NonNull ImageView landingIvClearSearch,
      @NonNull RelativeLayout landingNavBar, @NonNull NestedScrollView landingNestedScrollView,
      @NonNull RecyclerView landingPromotionRecyclerView,
      @NonNull RelativeLayout landingSearchBarContainer,
      @NonNull RecyclerView landingShopRecyclerView, @NonNull TextView landingShopTextviewEmpty,
      @NonNull LinearLayout landingShopsContainerTitle, @NonNull TextView landingShopsTitle,
      @NonNull TextView landingTextAddress, @NonNull TextView landingTextAmount,
      @NonNull TextView landingTextChangeAddress, @NonNull TextView landingTextViewAll,
      @NonNull EditText landingTextViewSearch, @NonNull RelativeLayout layout,
      @NonNull ProgressBar progressBarShopLists, @NonNull ImageView searchIconImageView,
      @NonNull RelativeLayout searchbarIconImagelayout, @NonNull Spinner searchbarSpinner,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer,
      @NonNull RelativeLayout spinnersearchbarcontainer, @NonNull TextView textAddressTitle) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.categoryArrow = categoryArrow;
    this.categoryBg = categoryBg;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.categoryPhoto = categoryPhoto;
    this.categoryTitle = categoryTitle;
    this.iconBadge = iconBadge;
    this.imageAddress = imageAddress;
    this.landingBackButton = landingBackButton;
    this.landingCategoryContainerDelivery = landingCategoryContainerDelivery;
    this.landingCategoryRecyclerView = landingCategoryRecyclerView;
    this.landingContainerCart = landingContainerCart;
    this.landingImgNoShop = landingImgNoShop;
    this.landingIvClearSearch = landingIvClearSearch;
    this.landingNavBar = landingNavBar;
    this.landingNestedScrollView = landingNestedScrollView;
    this.landingPromotionRecyclerView = landingPromotionRecyclerView;
    this.landingSearchBarContainer = landingSearchBarContainer;
    this.landingShopRecyclerView = landingShopRecyclerView;
    this.landingShopTextviewEmpty = landingShopTextviewEmpty;
    this.landingShopsContainerTitle = landingShopsContainerTitle;
    this.landingShopsTitle = landingShopsTitle;
    this.landingTextAddress = landingTextAddress;
    this.landingTextAmount = landingTextAmount;
    this.landingTextChangeAddress = landingTextChangeAddress;
    this.landingTextViewAll = landingTextViewAll;
    this.landingTextViewSearch = landingTextViewSearch;
    this.layout = layout;
    this.progressBarShopLists = progressBarShopLists;
    this.searchIconImageView = searchIconImageView;
    this.searchbarIconImagelayout = searchbarIconImagelayout;
    this.searchbarSpinner = searchbarSpinner;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.spinnersearchbarcontainer = spinnersearchbarcontainer;
    this.textAddressTitle = textAddressTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, not a copy; after inflate with attachToParent true, this is
    // the same view that was added to the parent.
    return rootView;
  }

  @NonNull
  public static FragmentLandingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the root element are not applied and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching stays false
    // because inflate with attachToRoot true would return the parent instead of the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_landing_common, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly; a null parent with true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so if a required view is missing, the root is already in
    // the parent when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all required IDs, whether it came from inflate or
   * elsewhere; nothing checks that it was built from fragment_landing_common.
   */
  @NonNull
  public static FragmentLandingCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so at a break it holds exactly the ID that failed; the
    // return at the end of the block is the only exit on success, and falling out of the block
    // always leads to the throw.
    missingId: {
      id = R.id.categories_list;
      // findChildViewById searches below rootView for the ID; the result goes into a typed local,
      // so a view of an unexpected class fails here with ClassCastException rather than with the
      // missing-view error.
      TextView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.category_arrow;
      ImageView categoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      id = R.id.category_bg;
      // Only View is required for this field, so this lookup can fail on absence but never on the
      // view's class.
      View categoryBg = ViewBindings.findChildViewById(rootView, id);
      if (categoryBg == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_photo;
      ImageView categoryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (categoryPhoto == null) {
        break missingId;
      }

      id = R.id.category_title;
      LinearLayout categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.icon_badge;
      ImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = R.id.image_address;
      ImageView imageAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageAddress == null) {
        break missingId;
      }

      id = R.id.landing_backButton;
      ImageView landingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (landingBackButton == null) {
        break missingId;
      }

      id = R.id.landing_category_container_delivery;
      LinearLayout landingCategoryContainerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (landingCategoryContainerDelivery == null) {
        break missingId;
      }

      id = R.id.landing_category_recycler_view;
      RecyclerView landingCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (landingCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.landing_container_cart;
      LinearLayout landingContainerCart = ViewBindings.findChildViewById(rootView, id);
      if (landingContainerCart == null) {
        break missingId;
      }

      id = R.id.landing_img_no_shop;
      ImageView landingImgNoShop = ViewBindings.findChildViewById(rootView, id);
      if (landingImgNoShop == null) {
        break missingId;
      }

      id = R.id.landing_iv_clear_search;
      ImageView landingIvClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (landingIvClearSearch == null) {
        break missingId;
      }

      // The landing_nav_bar ID is also used by the manage-address binding; the lookup searches
      // only under this rootView, so a view with the same ID elsewhere is not picked up.
      id = R.id.landing_nav_bar;
      RelativeLayout landingNavBar = ViewBindings.findChildViewById(rootView, id);
      if (landingNavBar == null) {
        break missingId;
      }

      id = R.id.landing_nestedScrollView;
      NestedScrollView landingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (landingNestedScrollView == null) {
        break missingId;
      }

      id = R.id.landing_promotion_recycler_view;
      RecyclerView landingPromotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (landingPromotionRecyclerView == null) {
        break missingId;
      }

      id = R.id.landing_search_bar_container;
      RelativeLayout landingSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (landingSearchBarContainer == null) {
        break missingId;
      }

      id = R.id.landing_shop_recycler_view;
      RecyclerView landingShopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (landingShopRecyclerView == null) {
        break missingId;
      }

      id = R.id.landing_shop_textview_empty;
      TextView landingShopTextviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (landingShopTextviewEmpty == null) {
        break missingId;
      }

      id = R.id.landing_shops_container_title;
      LinearLayout landingShopsContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingShopsContainerTitle == null) {
        break missingId;
      }

      id = R.id.landing_shops_title;
      TextView landingShopsTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingShopsTitle == null) {
        break missingId;
      }

      id = R.id.landing_text_address;
      TextView landingTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (landingTextAddress == null) {
        break missingId;
      }

      id = R.id.landing_text_amount;
      TextView landingTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (landingTextAmount == null) {
        break missingId;
      }

      id = R.id.landing_text_change_address;
      TextView landingTextChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (landingTextChangeAddress == null) {
        break missingId;
      }

      id = R.id.landing_text_view_all;
      TextView landingTextViewAll = ViewBindings.findChildViewById(rootView, id);
      if (landingTextViewAll == null) {
        break missingId;
      }

      id = R.id.landing_text_view_search;
      // The view under this ID must be an EditText or a subclass of it, otherwise the assignment
      // throws ClassCastException.
      EditText landingTextViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (landingTextViewSearch == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progressBarShopLists;
      ProgressBar progressBarShopLists = ViewBindings.findChildViewById(rootView, id);
      if (progressBarShopLists == null) {
        break missingId;
      }

      id = R.id.search_icon_image_view;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      id = R.id.searchbar_icon_imagelayout;
      RelativeLayout searchbarIconImagelayout = ViewBindings.findChildViewById(rootView, id);
      if (searchbarIconImagelayout == null) {
        break missingId;
      }

      id = R.id.searchbar_spinner;
      Spinner searchbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchbarSpinner == null) {
        break missingId;
      }

      // snackbar_coordinator_container is the second ID shared with the manage-address binding; as
      // with landing_nav_bar, it is found only inside rootView.
      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      id = R.id.spinnersearchbarcontainer;
      RelativeLayout spinnersearchbarcontainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnersearchbarcontainer == null) {
        break missingId;
      }

      id = R.id.text_address_title;
      TextView textAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddressTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root class throws
      // ClassCastException even when every child was found.
      return new FragmentLandingCommonBinding((RelativeLayout) rootView, categoriesList,
          categoryArrow, categoryBg, categoryImage, categoryName, categoryPhoto, categoryTitle,
          iconBadge, imageAddress, landingBackButton, landingCategoryContainerDelivery,
          landingCategoryRecyclerView, landingContainerCart, landingImgNoShop, landingIvClearSearch,
          landingNavBar, landingNestedScrollView, landingPromotionRecyclerView,
          landingSearchBarContainer, landingShopRecyclerView, landingShopTextviewEmpty,
          landingShopsContainerTitle, landingShopsTitle, landingTextAddress, landingTextAmount,
          landingTextChangeAddress, landingTextViewAll, landingTextViewSearch, layout,
          progressBarShopLists, searchIconImageView, searchbarIconImagelayout, searchbarSpinner,
          snackbarCoordinatorContainer, spinnersearchbarcontainer, textAddressTitle);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "com.bravenia.customer:id/categories_list" when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in check order is reported: if icon_badge and layout were both
    // absent, the message names icon_badge, because its check runs earlier and the later checks
    // are never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
