/*
 * Binds the views of the fragment_store_address_selection layout to typed final fields, so callers
 * can reach them without their own findViewById calls. Either inflate overload builds the view
 * tree and hands its root to bind. Bind looks up fifteen required child views by id and passes
 * them, with the root, to the private constructor. The lookup fails fast: the first id with no
 * matching view stops the search and raises a NullPointerException naming that id, so a binding
 * object never exists with a view missing. The root must be a LinearLayout, because bind casts it
 * to one.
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

public final class FragmentStoreAddressSelectionBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and it is the view that every child
   * lookup in bind searches under.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final RecyclerView recyclerViewSearchRecentSearch;

  @NonNull
  public final RecyclerView recyclerViewSearchResult;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView titleSearchTextView;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a view; that is what lets each field be marked NonNull.
   */
  private FragmentStoreAddressSelectionBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates without a parent, so the layout's root LayoutParams are not resolved against any
   * container, and the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentStoreAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always passes false to LayoutInflater, so the parent only supplies
   * LayoutParams; attaching is done here with addView when attachToParent is true. A parent is
   * then required: attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentStoreAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_address_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Can be called on any view already inflated from this layout, not only on roots created by
   * inflate. Lookups run in field order, so a layout missing several views reports only the first
   * one checked.
   */
  @NonNull
  public static FragmentStoreAddressSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, which
    // skips the return and falls through to the error path; passing every check returns from
    // inside the block.
    missingId: {
      id = R.id.address_search_layout;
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

      // The cast assumes rootView is a LinearLayout; a different root type throws
      // ClassCastException here, even after all children were found.
      return new FragmentStoreAddressSelectionBinding((LinearLayout) rootView, addressSearchLayout,
          addressSearchTextView, addressSelectionImageviewBack, ivCleatSearch, mapCardviewMapOptions,
          mapCardviewMapOptions1, mapCardviewMapRecent, mapImageviewChooseonmapsOption,
          mapImageviewSavedAddressOption, mapRelativeChooseonmapOption, mapRelativeSavedAddressOption,
          recyclerViewSearchRecentSearch, recyclerViewSearchResult, snackbarCoordinatorContainer,
          titleSearchTextView);
    }
    // getResourceName turns the numeric id into its full resource name in package:id/entry form,
    // so the message shows which view is absent, e.g. a name ending in id/iv_cleat_search when
    // that ImageView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
