/*
 * Holds the views of the fragment_address_selection layout, whose root is a LinearLayout. It holds
 * fifteen child views: a search EditText, a title TextView, four ImageViews, three CardViews, a
 * LinearLayout, two RelativeLayouts, two RecyclerViews and a CoordinatorLayout. An instance comes
 * only from bind, either on an existing view or right after inflate. bind looks up the views in a
 * fixed order and throws on the first one missing, so a returned binding has every field set, and
 * the final fields never change afterwards.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentAddressSelectionBinding implements ViewBinding {
  /**
   * The view that bind was called on, cast to LinearLayout. getRoot returns it, and it is not one
   * of the fifteen looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root by id, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout addressSearchLayout;

  @NonNull
  public final EditText addressSearchTextView;

  @NonNull
  public final ImageView addressSelectionImageviewBack;

  @NonNull
  public final ImageView ivCleatSearch;

  @NonNull
  public final CardView mapCardviewMapOptions;

  /**
   * Looked up by its own id, distinct from mapCardviewMapOptions; both must exist or bind fails.
   */
  @NonNull
  public final CardView mapCardviewMapOptions1;

  @NonNull
  public final CardView mapCardviewMapRecent;

  @NonNull
  public final ImageView mapImageviewChooseonmapsOption;

  @NonNull
  public final ImageView mapImageviewSavedAddressOption;

  @NonNull
  public final RelativeLayout mapRelativeChooseonmapOption;

  @NonNull
  public final RelativeLayout mapRelativeSavedAddressOption;

  /**
   * The binding only finds the RecyclerViews; it sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView recyclerViewSearchRecentSearch;

  @NonNull
  public final RecyclerView recyclerViewSearchResult;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView titleSearchTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAddressSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressSearchLayout, @NonNull EditText addressSearchTextView,
      @NonNull ImageView addressSelectionImageviewBack, @NonNull ImageView ivCleatSearch,
      @NonNull CardView mapCardviewMapOptions, @NonNull CardView mapCardviewMapOptions1,
      @NonNull CardView mapCardviewMapRecent, @NonNull ImageView mapImageviewChooseonmapsOption,
      @NonNull ImageView mapImageviewSavedAddressOption,
      @NonNull RelativeLayout mapRelativeChooseonmapOption,
      @NonNull RelativeLayout mapRelativeSavedAddressOption,
      @NonNull RecyclerView recyclerViewSearchRecentSearch,
      @NonNull RecyclerView recyclerViewSearchResult,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer,
      @NonNull TextView titleSearchTextView) {
    this.rootView = rootView;
    this.addressSearchLayout = addressSearchLayout;
    this.addressSearchTextView = addressSearchTextView;
    this.addressSelectionImageviewBack = addressSelectionImageviewBack;
    this.ivCleatSearch = ivCleatSearch;
    this.mapCardviewMapOptions = mapCardviewMapOptions;
    this.mapCardviewMapOptions1 = mapCardviewMapOptions1;
    this.mapCardviewMapRecent = mapCardviewMapRecent;
    this.mapImageviewChooseonmapsOption = mapImageviewChooseonmapsOption;
    this.mapImageviewSavedAddressOption = mapImageviewSavedAddressOption;
    this.mapRelativeChooseonmapOption = mapRelativeChooseonmapOption;
    this.mapRelativeSavedAddressOption = mapRelativeSavedAddressOption;
    this.recyclerViewSearchRecentSearch = recyclerViewSearchRecentSearch;
    this.recyclerViewSearchResult = recyclerViewSearchResult;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.titleSearchTextView = titleSearchTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent is used only for layout params. Attaching happens
    // once, below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSelectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both this layout and the title text view
      // were absent, the error would name address_search_layout, because the first failed check
      // breaks out before later ones run.
      id = R.id.address_search_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent. A view of another class under this id throws
      // ClassCastException at this assignment.
      LinearLayout addressSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchLayout == null) {
        break missingId;
      }

      id = R.id.address_search_text_view;
      EditText addressSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchTextView == null) {
        break missingId;
      }

      id = R.id.address_selection_imageview_back;
      ImageView addressSelectionImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectionImageviewBack == null) {
        break missingId;
      }

      id = R.id.iv_cleat_search;
      ImageView ivCleatSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCleatSearch == null) {
        break missingId;
      }

      id = R.id.map_cardview_map_options;
      CardView mapCardviewMapOptions = ViewBindings.findChildViewById(rootView, id);
      if (mapCardviewMapOptions == null) {
        break missingId;
      }

      id = R.id.map_cardview_map_options1;
      CardView mapCardviewMapOptions1 = ViewBindings.findChildViewById(rootView, id);
      if (mapCardviewMapOptions1 == null) {
        break missingId;
      }

      id = R.id.map_cardview_map_recent;
      CardView mapCardviewMapRecent = ViewBindings.findChildViewById(rootView, id);
      if (mapCardviewMapRecent == null) {
        break missingId;
      }

      id = R.id.map_imageview_chooseonmaps_option;
      ImageView mapImageviewChooseonmapsOption = ViewBindings.findChildViewById(rootView, id);
      if (mapImageviewChooseonmapsOption == null) {
        break missingId;
      }

      id = R.id.map_imageview_saved_address_option;
      ImageView mapImageviewSavedAddressOption = ViewBindings.findChildViewById(rootView, id);
      if (mapImageviewSavedAddressOption == null) {
        break missingId;
      }

      id = R.id.map_relative_chooseonmap_option;
      RelativeLayout mapRelativeChooseonmapOption = ViewBindings.findChildViewById(rootView, id);
      if (mapRelativeChooseonmapOption == null) {
        break missingId;
      }

      id = R.id.map_relative_saved_address_option;
      RelativeLayout mapRelativeSavedAddressOption = ViewBindings.findChildViewById(rootView, id);
      if (mapRelativeSavedAddressOption == null) {
        break missingId;
      }

      // Both RecyclerViews are required, so a layout lacking either fails here instead of at first
      // use.
      id = R.id.recycler_view_search_recent_search;
      RecyclerView recyclerViewSearchRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchRecentSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_search_result;
      RecyclerView recyclerViewSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchResult == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      id = R.id.title_search_text_view;
      TextView titleSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentAddressSelectionBinding((LinearLayout) rootView, addressSearchLayout,
          addressSearchTextView, addressSelectionImageviewBack, ivCleatSearch,
          mapCardviewMapOptions, mapCardviewMapOptions1, mapCardviewMapRecent,
          mapImageviewChooseonmapsOption, mapImageviewSavedAddressOption,
          mapRelativeChooseonmapOption, mapRelativeSavedAddressOption, recyclerViewSearchRecentSearch,
          recyclerViewSearchResult, snackbarCoordinatorContainer, titleSearchTextView);
    }
    // id still holds the last id tried, which is the missing one. getResourceName returns it in
    // package:type/entry form and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
