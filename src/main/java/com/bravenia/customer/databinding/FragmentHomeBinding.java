/*
 * Wraps the views of the fragment_home layout in typed, final fields so callers reach them without
 * repeated findViewById calls. Both inflate overloads turn the layout resource into a view tree
 * and hand its root to bind. bind looks up every required child by id and only builds an instance
 * once all of them are found. If any lookup fails, it throws a NullPointerException naming the
 * missing resource. The layout root doubles as homeMapFrag, so the binding holds the same object
 * under two names.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Only bind can build an instance, since the constructor is private, so every instance has passed
 * the full set of id checks. The fields are final references into one inflated view tree and stay
 * valid only as long as that tree is in use.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout AddressLayoutHome;

  @NonNull
  public final TextView addressLineHome;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CardView balloon;

  @NonNull
  public final TextView bottomLineHome;

  @NonNull
  public final Button btTrackOrder;

  @NonNull
  public final LinearLayout containerImageviewExpand;

  @NonNull
  public final LinearLayout continueBtnLayout;

  @NonNull
  public final CardView cvTrackingInfo;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final ImageView homeArrowTap;

  /**
   * This is not found by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout homeMapFrag;

  @NonNull
  public final FrameLayout homeMapMarkerLayout;

  @NonNull
  public final ImageView ivMarkerIconHome;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final Button mapButtonPinDone;

  @NonNull
  public final LinearLayout mapCardLayouts;

  @NonNull
  public final CardView mapCardviewFromto;

  @NonNull
  public final CardView mapGetStarted;

  @NonNull
  public final ImageView mapImageviewExpand;

  @NonNull
  public final FrameLayout mapPinRadiusFrameHome;

  @NonNull
  public final RecyclerView mapRecyclerviewAddressList;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView tvAddressHome;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Stores the references without checking them. Non-null holds only because bind returns early
   * for any null lookup before calling this.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout AddressLayoutHome, @NonNull TextView addressLineHome,
      @NonNull RelativeLayout appBar, @NonNull ImageView backButton, @NonNull CardView balloon,
      @NonNull TextView bottomLineHome, @NonNull Button btTrackOrder,
      @NonNull LinearLayout containerImageviewExpand, @NonNull LinearLayout continueBtnLayout,
      @NonNull CardView cvTrackingInfo, @NonNull TextView distanceLabel,
      @NonNull ImageView homeArrowTap, @NonNull ConstraintLayout homeMapFrag,
      @NonNull FrameLayout homeMapMarkerLayout, @NonNull ImageView ivMarkerIconHome,
      @NonNull TextView locationTitle, @NonNull Button mapButtonPinDone,
      @NonNull LinearLayout mapCardLayouts, @NonNull CardView mapCardviewFromto,
      @NonNull CardView mapGetStarted, @NonNull ImageView mapImageviewExpand,
      @NonNull FrameLayout mapPinRadiusFrameHome, @NonNull RecyclerView mapRecyclerviewAddressList,
      @NonNull TextView orderId, @NonNull ImageView profilePic, @NonNull ScrollView scrollView,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer, @NonNull TextView tvAddressHome,
      @NonNull TextView tvLabel, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.AddressLayoutHome = AddressLayoutHome;
    this.addressLineHome = addressLineHome;
    this.appBar = appBar;
    this.backButton = backButton;
    this.balloon = balloon;
    this.bottomLineHome = bottomLineHome;
    this.btTrackOrder = btTrackOrder;
    this.containerImageviewExpand = containerImageviewExpand;
    this.continueBtnLayout = continueBtnLayout;
    this.cvTrackingInfo = cvTrackingInfo;
    this.distanceLabel = distanceLabel;
    this.homeArrowTap = homeArrowTap;
    this.homeMapFrag = homeMapFrag;
    this.homeMapMarkerLayout = homeMapMarkerLayout;
    this.ivMarkerIconHome = ivMarkerIconHome;
    this.locationTitle = locationTitle;
    this.mapButtonPinDone = mapButtonPinDone;
    this.mapCardLayouts = mapCardLayouts;
    this.mapCardviewFromto = mapCardviewFromto;
    this.mapGetStarted = mapGetStarted;
    this.mapImageviewExpand = mapImageviewExpand;
    this.mapPinRadiusFrameHome = mapPinRadiusFrameHome;
    this.mapRecyclerviewAddressList = mapRecyclerviewAddressList;
    this.orderId = orderId;
    this.profilePic = profilePic;
    this.scrollView = scrollView;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.tvAddressHome = tvAddressHome;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the inflated layout. That is the view a caller places on
    // screen; the other fields are its descendants.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params written on the XML root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. The parent, if given, is still
    // used to build the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only on failure. At that point id still holds the id of the lookup that
    // failed. For example, if appBar is absent, the break leaves id equal to R.id.appBar, and the
    // exception names that resource rather than an earlier or later one.
    missingId: {
      id = R.id.Address_layout_home;
      // findChildViewById searches the descendants of rootView. The result is cast to the declared
      // local type, so a view with this id but a different class would raise ClassCastException,
      // not the missing-view exception.
      LinearLayout AddressLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (AddressLayoutHome == null) {
        break missingId;
      }

      id = R.id.address_line_home;
      TextView addressLineHome = ViewBindings.findChildViewById(rootView, id);
      if (addressLineHome == null) {
        break missingId;
      }

      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balloon;
      CardView balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
        break missingId;
      }

      id = R.id.bottom_line_home;
      TextView bottomLineHome = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineHome == null) {
        break missingId;
      }

      id = R.id.btTrackOrder;
      Button btTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (btTrackOrder == null) {
        break missingId;
      }

      id = R.id.container_imageview_expand;
      LinearLayout containerImageviewExpand = ViewBindings.findChildViewById(rootView, id);
      if (containerImageviewExpand == null) {
        break missingId;
      }

      id = R.id.continue_btn_layout;
      LinearLayout continueBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueBtnLayout == null) {
        break missingId;
      }

      id = R.id.cvTrackingInfo;
      CardView cvTrackingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvTrackingInfo == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.home_arrow_tap;
      ImageView homeArrowTap = ViewBindings.findChildViewById(rootView, id);
      if (homeArrowTap == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before the remaining ids are checked.
      ConstraintLayout homeMapFrag = (ConstraintLayout) rootView;

      id = R.id.home_map_marker_layout;
      FrameLayout homeMapMarkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeMapMarkerLayout == null) {
        break missingId;
      }

      id = R.id.ivMarkerIcon_home;
      ImageView ivMarkerIconHome = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerIconHome == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.map_button_pin_done;
      Button mapButtonPinDone = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonPinDone == null) {
        break missingId;
      }

      id = R.id.map_card_layouts;
      LinearLayout mapCardLayouts = ViewBindings.findChildViewById(rootView, id);
      if (mapCardLayouts == null) {
        break missingId;
      }

      id = R.id.map_cardview_fromto;
      CardView mapCardviewFromto = ViewBindings.findChildViewById(rootView, id);
      if (mapCardviewFromto == null) {
        break missingId;
      }

      id = R.id.map_get_started;
      CardView mapGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (mapGetStarted == null) {
        break missingId;
      }

      id = R.id.map_imageview_expand;
      ImageView mapImageviewExpand = ViewBindings.findChildViewById(rootView, id);
      if (mapImageviewExpand == null) {
        break missingId;
      }

      id = R.id.map_pin_radius_frame_home;
      FrameLayout mapPinRadiusFrameHome = ViewBindings.findChildViewById(rootView, id);
      if (mapPinRadiusFrameHome == null) {
        break missingId;
      }

      id = R.id.map_recyclerview_address_list;
      RecyclerView mapRecyclerviewAddressList = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerviewAddressList == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      id = R.id.tvAddress_home;
      TextView tvAddressHome = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressHome == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many parameters share
      // a type, such as the TextView and ImageView groups, so swapping two of them would still
      // compile but would bind fields to the wrong views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, AddressLayoutHome,
          addressLineHome, appBar, backButton, balloon, bottomLineHome, btTrackOrder,
          containerImageviewExpand, continueBtnLayout, cvTrackingInfo, distanceLabel, homeArrowTap,
          homeMapFrag, homeMapMarkerLayout, ivMarkerIconHome, locationTitle, mapButtonPinDone,
          mapCardLayouts, mapCardviewFromto, mapGetStarted, mapImageviewExpand,
          mapPinRadiusFrameHome, mapRecyclerviewAddressList, orderId, profilePic, scrollView,
          snackbarCoordinatorContainer, tvAddressHome, tvLabel, tvLabel1);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, which makes
    // the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
