/*
 * Holds direct references to twelve child views of saved_addresses_layout and to its
 * RelativeLayout root, with no data binding or observers. inflate creates the layout and hands its
 * root to bind. bind looks up every child by id and builds the holder only when all twelve are
 * found; otherwise it throws, naming the first id that is missing. Callers use getRoot to place
 * the view and the public fields to wire behaviour.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Final and built only through bind, so every field is non-null once an instance exists.
 */
public final class SavedAddressesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressSearchLayout;

  @NonNull
  public final EditText addressSearchTextView;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout landingNavBar;

  @NonNull
  public final RelativeLayout mapRelativeSavedAddressOption;

  @NonNull
  public final ImageView savedAddressImageviewBack;

  @NonNull
  public final RecyclerView savedAddressRecyclerview;

  @NonNull
  public final TextView savedAddressTextviewNoRecords;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that construction always goes through the lookups and null checks in bind.
   */
  private SavedAddressesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressSearchLayout, @NonNull EditText addressSearchTextView,
      @NonNull ImageView ivClearSearch, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout landingNavBar, @NonNull RelativeLayout mapRelativeSavedAddressOption,
      @NonNull ImageView savedAddressImageviewBack, @NonNull RecyclerView savedAddressRecyclerview,
      @NonNull TextView savedAddressTextviewNoRecords, @NonNull RelativeLayout searchLayout,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressSearchLayout = addressSearchLayout;
    this.addressSearchTextView = addressSearchTextView;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.landingNavBar = landingNavBar;
    this.mapRelativeSavedAddressOption = mapRelativeSavedAddressOption;
    this.savedAddressImageviewBack = savedAddressImageviewBack;
    this.savedAddressRecyclerview = savedAddressRecyclerview;
    this.savedAddressTextviewNoRecords = savedAddressTextviewNoRecords;
    this.searchLayout = searchLayout;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so layout params from a parent are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent; attaching is done by hand afterwards, so bind still receives the
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.saved_addresses_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedAddressesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.address_search_layout;
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // order is reported.
      LinearLayout addressSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchLayout == null) {
        break missingId;
      }

      id = R.id.address_search_text_view;
      EditText addressSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchTextView == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.landing_nav_bar;
      RelativeLayout landingNavBar = ViewBindings.findChildViewById(rootView, id);
      if (landingNavBar == null) {
        break missingId;
      }

      id = R.id.map_relative_saved_address_option;
      RelativeLayout mapRelativeSavedAddressOption = ViewBindings.findChildViewById(rootView, id);
      if (mapRelativeSavedAddressOption == null) {
        break missingId;
      }

      id = R.id.saved_address_imageview_back;
      ImageView savedAddressImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressImageviewBack == null) {
        break missingId;
      }

      id = R.id.saved_address_recyclerview;
      RecyclerView savedAddressRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressRecyclerview == null) {
        break missingId;
      }

      id = R.id.saved_address_textview_no_records;
      TextView savedAddressTextviewNoRecords = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressTextviewNoRecords == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout, even after all children were found.
      return new SavedAddressesLayoutBinding((RelativeLayout) rootView, addressSearchLayout,
          addressSearchTextView, ivClearSearch, ivSearch, landingNavBar,
          mapRelativeSavedAddressOption, savedAddressImageviewBack, savedAddressRecyclerview,
          savedAddressTextviewNoRecords, searchLayout, snackbarCoordinatorContainer, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, if iv_search is absent, the three earlier lookups pass, id is R.id.iv_search, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent child is reported as a NullPointerException rather than left as a null field, so a
    // mismatch between layout and binding fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
