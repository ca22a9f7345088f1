/*
 * Declares the typed holder for the confirm-location layout: a final field for each view with an
 * id, a nested ActionbarLayoutBinding for the included action bar, and a bindable
 * ConfirmLocationViewModel slot. The class is abstract, so a concrete subclass must supply
 * setViewModel. Every static inflate and bind entry point ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_confirm_location, and uses the default binding
 * component when the caller gives none.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.customer.R;
import com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel;

/**
 * Extends ViewDataBinding rather than only implementing ViewBinding, so the base class takes part
 * in data binding with the bindable view model below.
 */
public abstract class ActivityConfirmLocationBinding extends ViewDataBinding {
  /**
   * The included action bar is exposed as its own binding, so its views are reached as
   * actionBarLayoutView.ivBackButton and actionBarLayoutView.tvTitle.
   */
  @NonNull
  public final ActionbarLayoutBinding actionBarLayoutView;

  @NonNull
  public final ScrollView addressDetailsConfirm;

  /**
   * Divider fields are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final TextView addressErrorLoc;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressLine;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbSaveAddress;

  @NonNull
  public final CardView clBalloon;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clNextButton;

  @NonNull
  public final CoordinatorLayout clSnackBarLayout;

  @NonNull
  public final EditText confirmLocAddressSearchTextView;

  @NonNull
  public final ImageView confirmLocIvCleatSearch;

  /**
   * No adapter is set on this RecyclerView here, and a RecyclerView shows no items until one is
   * attached.
   */
  @NonNull
  public final RecyclerView confirmLocRecyclerViewSearchResult;

  @NonNull
  public final LinearLayout confirmLocSearchContainer;

  @NonNull
  public final CardView confirmLocationHouseCardView;

  @NonNull
  public final CardView confirmLocationLandmarkCardView;

  @NonNull
  public final CardView confirmLocationMobileCardView;

  @NonNull
  public final CardView confirmLocationNameCardView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etLandMark;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout gpAddressBox;

  @NonNull
  public final TextView hintInstruction;

  @NonNull
  public final ImageView ivMarkerIcon;

  @NonNull
  public final ImageView ivPickContact;

  @NonNull
  public final View landmarkDivider;

  @NonNull
  public final LinearLayout landmarkLayout;

  @NonNull
  public final LinearLayout locationPhoneLayout;

  @NonNull
  public final TextView locationTextviewNumber;

  @NonNull
  public final ImageView loginEdittextCountrycode;

  /**
   * This field is the container view only; the fragment hosted in it has to be obtained through a
   * FragmentManager.
   */
  @NonNull
  public final FragmentContainerView mapConfirmation;

  @NonNull
  public final FrameLayout markerLayout;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView nameErrorLoc;

  @NonNull
  public final LinearLayout nameLayoutLocation;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView phoneErrorLoc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView viewMap;

  /**
   * Protected so a subclass can store the model it is given; it stays null until setViewModel
   * stores a value.
   */
  @Bindable
  protected ConfirmLocationViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
   * fields. The views are stored with no null checks, so callers must pass each one already
   * resolved.
   */
  protected ActivityConfirmLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarLayoutBinding actionBarLayoutView, ScrollView addressDetailsConfirm,
      View addressDivider, TextView addressErrorLoc, LinearLayout addressLayout,
      TextView addressLine, TextView addressTextView, TextView bottomLine, Button btContinue,
      Button btNext, CheckBox cbSaveAddress, CardView clBalloon, ConstraintLayout clButton,
      ConstraintLayout clNextButton, CoordinatorLayout clSnackBarLayout,
      EditText confirmLocAddressSearchTextView, ImageView confirmLocIvCleatSearch,
      RecyclerView confirmLocRecyclerViewSearchResult, LinearLayout confirmLocSearchContainer,
      CardView confirmLocationHouseCardView, CardView confirmLocationLandmarkCardView,
      CardView confirmLocationMobileCardView, CardView confirmLocationNameCardView, EditText etAddress,
      EditText etLandMark, EditText etName, EditText etPhone, LinearLayout gpAddressBox,
      TextView hintInstruction, ImageView ivMarkerIcon, ImageView ivPickContact,
      View landmarkDivider, LinearLayout landmarkLayout, LinearLayout locationPhoneLayout,
      TextView locationTextviewNumber, ImageView loginEdittextCountrycode,
      FragmentContainerView mapConfirmation, FrameLayout markerLayout, View nameDivider,
      TextView nameErrorLoc, LinearLayout nameLayoutLocation, View phoneDivider,
      TextView phoneErrorLoc, TextView tvAddress, TextView tvLocationTitle, TextView viewMap) {
    // Java requires the super call first; it gives the base class the binding component and root
    // view it works with.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayoutView = actionBarLayoutView;
    this.addressDetailsConfirm = addressDetailsConfirm;
    this.addressDivider = addressDivider;
    this.addressErrorLoc = addressErrorLoc;
    this.addressLayout = addressLayout;
    this.addressLine = addressLine;
    this.addressTextView = addressTextView;
    this.bottomLine = bottomLine;
    this.btContinue = btContinue;
    this.btNext = btNext;
    this.cbSaveAddress = cbSaveAddress;
    this.clBalloon = clBalloon;
    this.clButton = clButton;
    this.clNextButton = clNextButton;
    this.clSnackBarLayout = clSnackBarLayout;
    this.confirmLocAddressSearchTextView = confirmLocAddressSearchTextView;
    this.confirmLocIvCleatSearch = confirmLocIvCleatSearch;
    this.confirmLocRecyclerViewSearchResult = confirmLocRecyclerViewSearchResult;
    this.confirmLocSearchContainer = confirmLocSearchContainer;
    this.confirmLocationHouseCardView = confirmLocationHouseCardView;
    this.confirmLocationLandmarkCardView = confirmLocationLandmarkCardView;
    this.confirmLocationMobileCardView = confirmLocationMobileCardView;
    this.confirmLocationNameCardView = confirmLocationNameCardView;
    this.etAddress = etAddress;
    this.etLandMark = etLandMark;
    this.etName = etName;
    this.etPhone = etPhone;
    this.gpAddressBox = gpAddressBox;
    this.hintInstruction = hintInstruction;
    this.ivMarkerIcon = ivMarkerIcon;
    this.ivPickContact = ivPickContact;
    this.landmarkDivider = landmarkDivider;
    this.landmarkLayout = landmarkLayout;
    this.locationPhoneLayout = locationPhoneLayout;
    this.locationTextviewNumber = locationTextviewNumber;
    this.loginEdittextCountrycode = loginEdittextCountrycode;
    this.mapConfirmation = mapConfirmation;
    this.markerLayout = markerLayout;
    this.nameDivider = nameDivider;
    this.nameErrorLoc = nameErrorLoc;
    this.nameLayoutLocation = nameLayoutLocation;
    this.phoneDivider = phoneDivider;
    this.phoneErrorLoc = phoneErrorLoc;
    this.tvAddress = tvAddress;
    this.tvLocationTitle = tvLocationTitle;
    this.viewMap = viewMap;
  }

  public abstract void setViewModel(@Nullable ConfirmLocationViewModel viewModel);

  @Nullable
  public ConfirmLocationViewModel getViewModel() {
    // Returns null if no model has been stored yet.
    return mViewModel;
  }

  @NonNull
  public static ActivityConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() supplies the app-wide component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding, narrowed here to this type.
    return ViewDataBinding.<ActivityConfirmLocationBinding>inflateInternal(inflater, R.layout.activity_confirm_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which passes a null parent and attachToRoot false,
    // so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmLocationBinding>inflateInternal(inflater, R.layout.activity_confirm_location, null, false, component);
  }

  @NonNull
  public static ActivityConfirmLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout id on the given view, and
    // the cast narrows that result to this class.
    return (ActivityConfirmLocationBinding)bind(component, view, R.layout.activity_confirm_location);
  }
}
