/*
 * Holds typed references to 22 child views of the fragment_shop_category_listing layout: two
 * RecyclerViews, several TextViews and ImageViews, a CardView and a CoordinatorLayout. Both
 * inflate methods turn the layout resource into a view tree and pass its root to bind. Because the
 * constructor is private, bind is the only way to get an instance. bind resolves each id below the
 * root in a fixed order and either returns a fully populated binding or throws with the resource
 * name of the first absent id, so callers never see a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Every field is final and set once, so an instance is immutable; getRoot satisfies the
 * ViewBinding interface with the narrower RelativeLayout return type.
 */
public final class FragmentShopCategoryListingBinding implements ViewBinding {
  /**
   * The layout's top-level view, not a child: bind does not search for it by id but casts the view
   * it was given, and it stays private so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields: each is assigned only in the constructor, and bind never calls the
   * constructor while any lookup is null, so none of them is null on a built instance.
   */
  @NonNull
  public final TextView categoryListingEmptyTextView;

  @NonNull
  public final RecyclerView categoryListingRecyclerView;

  @NonNull
  public final TextView categoryListingTextMainCategory;

  @NonNull
  public final TextView categoryListingTextOtherCategory;

  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView otherCategoryListingRecyclerView;

  @NonNull
  public final ImageView shopCategoriesBackArrow;

  @NonNull
  public final LinearLayout shopCategoriesContainerCart;

  @NonNull
  public final RelativeLayout shopCategoriesContainerShopName;

  @NonNull
  public final LinearLayout shopCategoriesDistanceContainer;

  @NonNull
  public final CardView shopCategoriesLinearHeader;

  @NonNull
  public final RelativeLayout shopCategoriesNavBar;

  @NonNull
  public final TextView shopCategoriesShopAddress;

  @NonNull
  public final TextView shopCategoriesShopDistance;

  @NonNull
  public final ImageView shopCategoriesShopImage;

  @NonNull
  public final TextView shopCategoriesShopName;

  @NonNull
  public final TextView shopCategoriesTextAmount;

  @NonNull
  public final TextView shopCategory;

  @NonNull
  public final ImageView shopDistanceImg;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Private, with bind as its only caller; it runs no checks because bind has already confirmed
   * every argument non-null, and it copies each argument into the field of the same name.
   */
  private FragmentShopCategoryListingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryListingEmptyTextView,
      @NonNull RecyclerView categoryListingRecyclerView,
      @NonNull TextView categoryListingTextMainCategory,
      @NonNull TextView categoryListingTextOtherCategory, @NonNull ImageView iconBadge,
      @NonNull LinearLayout image, @NonNull RelativeLayout layout,
      @NonNull RecyclerView otherCategoryListingRecyclerView,
      @NonNull ImageView shopCategoriesBackArrow,
      @NonNull LinearLayout shopCategoriesContainerCart,
      @NonNull RelativeLayout shopCategoriesContainerShopName,
      @NonNull LinearLayout shopCategoriesDistanceContainer,
      @NonNull CardView shopCategoriesLinearHeader, @NonNull RelativeLayout shopCategoriesNavBar,
      @NonNull TextView shopCategoriesShopAddress, @NonNull TextView shopCategoriesShopDistance,
      @NonNull ImageView shopCategoriesShopImage, @NonNull TextView shopCategoriesShopName,
      @NonNull TextView shopCategoriesTextAmount, @NonNull TextView shopCategory,
      @NonNull ImageView shopDistanceImg,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.categoryListingEmptyTextView = categoryListingEmptyTextView;
    this.categoryListingRecyclerView = categoryListingRecyclerView;
    this.categoryListingTextMainCategory = categoryListingTextMainCategory;
    this.categoryListingTextOtherCategory = categoryListingTextOtherCategory;
    this.iconBadge = iconBadge;
    this.image = image;
    this.layout = layout;
    this.otherCategoryListingRecyclerView = otherCategoryListingRecyclerView;
    this.shopCategoriesBackArrow = shopCategoriesBackArrow;
    this.shopCategoriesContainerCart = shopCategoriesContainerCart;
    this.shopCategoriesContainerShopName = shopCategoriesContainerShopName;
    this.shopCategoriesDistanceContainer = shopCategoriesDistanceContainer;
    this.shopCategoriesLinearHeader = shopCategoriesLinearHeader;
    this.shopCategoriesNavBar = shopCategoriesNavBar;
    this.shopCategoriesShopAddress = shopCategoriesShopAddress;
    this.shopCategoriesShopDistance = shopCategoriesShopDistance;
    this.shopCategoriesShopImage = shopCategoriesShopImage;
    this.shopCategoriesShopName = shopCategoriesShopName;
    this.shopCategoriesTextAmount = shopCategoriesTextAmount;
    this.shopCategory = shopCategory;
    this.shopDistanceImg = shopDistanceImg;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_width and layout_height attributes get no
   * LayoutParams until the view is later added to some container.
   */
  @NonNull
  public static FragmentShopCategoryListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls addView on
   * it; a non-null parent is also what lets the inflater build LayoutParams for the root.
   */
  @NonNull
  public static FragmentShopCategoryListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the inflated view, while bind needs the layout's own RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_shop_category_listing, parent, false);
    if (attachToParent) {
      // Attaching by hand reuses the LayoutParams the inflater derived from parent, giving the
      // same tree as inflating with attachToRoot true.
      parent.addView(root);
    }
    // bind runs after attachment, so if a required id is absent the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, not only one made by inflate; rootView itself must
   * be a RelativeLayout, because the success path casts it.
   */
  @NonNull
  public static FragmentShopCategoryListingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared before the block so that, after a break, it still holds the id that failed;
    // success never leaves the block normally but returns from inside it.
    missingId: {
      id = R.id.category_listing_empty_text_view;
      // findChildViewById searches below rootView and yields null when no view has the id; the
      // result is cast to the local's declared type, so a view with this id but another class
      // throws ClassCastException instead of reaching the break.
      TextView categoryListingEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListingEmptyTextView == null) {
        break missingId;
      }

      id = R.id.category_listing_recycler_view;
      RecyclerView categoryListingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListingRecyclerView == null) {
        break missingId;
      }

      id = R.id.category_listing_text_main_category;
      TextView categoryListingTextMainCategory = ViewBindings.findChildViewById(rootView, id);
      if (categoryListingTextMainCategory == null) {
        break missingId;
      }

      id = R.id.category_listing_text_other_category;
      TextView categoryListingTextOtherCategory = ViewBindings.findChildViewById(rootView, id);
      if (categoryListingTextOtherCategory == null) {
        break missingId;
      }

      id = R.id.icon_badge;
      ImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = R.id.image;
      // Example of the type rule: if the view with id image exists but is not a LinearLayout, this
      // assignment throws ClassCastException and no resource name is reported.
      LinearLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.other_category_listing_recycler_view;
      RecyclerView otherCategoryListingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherCategoryListingRecyclerView == null) {
        break missingId;
      }

      id = R.id.shop_categories_back_arrow;
      ImageView shopCategoriesBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesBackArrow == null) {
        break missingId;
      }

      id = R.id.shop_categories_container_cart;
      LinearLayout shopCategoriesContainerCart = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesContainerCart == null) {
        break missingId;
      }

      id = R.id.shop_categories_container_shop_name;
      RelativeLayout shopCategoriesContainerShopName = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesContainerShopName == null) {
        break missingId;
      }

      id = R.id.shop_categories_distance_container;
      LinearLayout shopCategoriesDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesDistanceContainer == null) {
        break missingId;
      }

      id = R.id.shop_categories_linear_header;
      CardView shopCategoriesLinearHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesLinearHeader == null) {
        break missingId;
      }

      id = R.id.shop_categories_nav_bar;
      RelativeLayout shopCategoriesNavBar = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesNavBar == null) {
        break missingId;
      }

      id = R.id.shop_categories_shop_address;
      TextView shopCategoriesShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesShopAddress == null) {
        break missingId;
      }

      id = R.id.shop_categories_shop_distance;
      TextView shopCategoriesShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesShopDistance == null) {
        break missingId;
      }

      id = R.id.shop_categories_shop_image;
      ImageView shopCategoriesShopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesShopImage == null) {
        break missingId;
      }

      id = R.id.shop_categories_shop_name;
      TextView shopCategoriesShopName = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesShopName == null) {
        break missingId;
      }

      id = R.id.shop_categories_text_amount;
      TextView shopCategoriesTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (shopCategoriesTextAmount == null) {
        break missingId;
      }

      id = R.id.shop_category;
      TextView shopCategory = ViewBindings.findChildViewById(rootView, id);
      if (shopCategory == null) {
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

      // Reached only when all 22 lookups returned views; the cast still throws ClassCastException
      // if rootView is not a RelativeLayout, even though every child was found.
      return new FragmentShopCategoryListingBinding((RelativeLayout) rootView,
          categoryListingEmptyTextView, categoryListingRecyclerView,
          categoryListingTextMainCategory, categoryListingTextOtherCategory, iconBadge, image,
          layout, otherCategoryListingRecyclerView, shopCategoriesBackArrow,
          shopCategoriesContainerCart, shopCategoriesContainerShopName,
          shopCategoriesDistanceContainer, shopCategoriesLinearHeader, shopCategoriesNavBar,
          shopCategoriesShopAddress, shopCategoriesShopDistance, shopCategoriesShopImage,
          shopCategoriesShopName, shopCategoriesTextAmount, shopCategory, shopDistanceImg,
          snackbarCoordinatorContainer);
    }
    // Reached only through a break, so id names the first absent view: if icon_badge is absent, id
    // is R.id.icon_badge and the 17 later lookups never ran. getResourceName turns the int into
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets every public field and the return type of
    // bind be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
