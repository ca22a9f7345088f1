/*
 * A plain view binding for fragment_category_listing, with no variables and no rebinding. inflate
 * loads the layout and hands its root to bind, which looks up each required child by id. bind
 * builds the binding if every child is found and otherwise throws, naming the first id it could
 * not find. getRoot returns the root RelativeLayout that bind received.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentCategoryListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView categoryListingBackArrow;

  @NonNull
  public final RelativeLayout categoryListingNavBar;

  @NonNull
  public final RecyclerView categoryListingRecyclerView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentCategoryListingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categoryListingBackArrow,
      @NonNull RelativeLayout categoryListingNavBar,
      @NonNull RecyclerView categoryListingRecyclerView, @NonNull RelativeLayout layout,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.categoryListingBackArrow = categoryListingBackArrow;
    this.categoryListingNavBar = categoryListingNavBar;
    this.categoryListingRecyclerView = categoryListingRecyclerView;
    this.layout = layout;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_category_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block past the return; for example, if
    // category_listing_nav_bar is absent, id still holds that id when the error message is built.
    missingId: {
      id = R.id.category_listing_back_arrow;
      ImageView categoryListingBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryListingBackArrow == null) {
        break missingId;
      }

      id = R.id.category_listing_nav_bar;
      RelativeLayout categoryListingNavBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryListingNavBar == null) {
        break missingId;
      }

      id = R.id.category_listing_recycler_view;
      RecyclerView categoryListingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListingRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // Casts the given view to RelativeLayout, so binding a root of another type throws a
      // ClassCastException.
      return new FragmentCategoryListingBinding((RelativeLayout) rootView,
          categoryListingBackArrow, categoryListingNavBar, categoryListingRecyclerView, layout,
          snackbarCoordinatorContainer);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
