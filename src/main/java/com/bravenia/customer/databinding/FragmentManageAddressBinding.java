/*
 * Binds the fragment_manage_address layout's view tree into typed fields along the same path as
 * the landing binding. inflate builds the tree and optionally adds it to a parent. bind then
 * resolves each required ID under the root and either throws a NullPointerException naming the
 * first missing ID or passes every view to the private constructor. The root here is a
 * LinearLayout, so bind casts to that type.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentManageAddressBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressSearchTextView;

  @NonNull
  public final RelativeLayout bottomButtonLayout;

  @NonNull
  public final Button btAddAddress;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout landingNavBar;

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
   * Reached only from bind after all twelve lookups succeed; several parameters share the
   * RelativeLayout or ImageView type, so reordered arguments would compile yet bind views to the
   * wrong fields.
   */
  private FragmentManageAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressSearchTextView, @NonNull RelativeLayout bottomButtonLayout,
      @NonNull Button btAddAddress, @NonNull ImageView ivClearSearch, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout landingNavBar, @NonNull ImageView savedAddressImageviewBack,
      @NonNull RecyclerView savedAddressRecyclerview,
      @NonNull TextView savedAddressTextviewNoRecords, @NonNull RelativeLayout searchLayout,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressSearchTextView = addressSearchTextView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.btAddAddress = btAddAddress;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.landingNavBar = landingNavBar;
    this.savedAddressImageviewBack = savedAddressImageviewBack;
    this.savedAddressRecyclerview = savedAddressRecyclerview;
    this.savedAddressTextviewNoRecords = savedAddressTextviewNoRecords;
    this.searchLayout = searchLayout;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, and the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root that bind needs; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_manage_address, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twelve IDs; nothing checks that it came from
   * fragment_manage_address.
   */
  @NonNull
  public static FragmentManageAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each break leaves id set to the ID just looked up, and the return is the only exit on
    // success.
    missingId: {
      id = R.id.address_search_text_view;
      EditText addressSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchTextView == null) {
        break missingId;
      }

      id = R.id.bottom_button_layout;
      RelativeLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.bt_add_Address;
      // The view under this ID must be a Button or a subclass of it; any other class throws
      // ClassCastException at this assignment.
      Button btAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btAddAddress == null) {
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

      // landing_nav_bar and snackbar_coordinator_container also appear in the landing binding;
      // each lookup searches only under this rootView.
      id = R.id.landing_nav_bar;
      RelativeLayout landingNavBar = ViewBindings.findChildViewById(rootView, id);
      if (landingNavBar == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, even after all children were
      // found.
      return new FragmentManageAddressBinding((LinearLayout) rootView, addressSearchTextView,
          bottomButtonLayout, btAddAddress, ivClearSearch, ivSearch, landingNavBar,
          savedAddressImageviewBack, savedAddressRecyclerview, savedAddressTextviewNoRecords,
          searchLayout, snackbarCoordinatorContainer, titleText);
    }
    // For example, "com.bravenia.customer:id/bt_add_Address"; the entry keeps the resource's own
    // casing.
    String missingId = rootView.getResources().getResourceName(id);
    // If both iv_search and titleText were missing, only iv_search is named, since checks stop at
    // the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
