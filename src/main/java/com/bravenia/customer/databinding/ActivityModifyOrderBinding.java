/*
 * Declares a data-binding holder for the activity_modify_order layout: thirty-five typed view
 * references plus a bindable ConfirmLocationViewModel field. The class is abstract, and a subclass
 * implements setViewModel. The static inflate and bind methods get instances through
 * ViewDataBinding's inflateInternal and bind helpers for this layout id rather than by calling a
 * constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the two deprecated methods
 * that take an explicit component.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.ui.confirmlocation.ConfirmLocationViewModel;

public abstract class ActivityModifyOrderBinding extends ViewDataBinding {
  @NonNull
  public final View addressDivider;

  @NonNull
  public final TextView addressError;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final CheckBox cbSaveAddress;

  @NonNull
  public final CoordinatorLayout clMessage;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etLandMark;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etReasonForModify;

  @NonNull
  public final ImageView fabEditAddress;

  @NonNull
  public final LinearLayout gpAddressBox;

  @NonNull
  public final ImageView ivPickContact;

  @NonNull
  public final RelativeLayout landingNavBar;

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

  @NonNull
  public final CardView modifyHouseCardView;

  @NonNull
  public final CardView modifyLandmarkCardView;

  @NonNull
  public final CardView modifyMobileCardView;

  @NonNull
  public final CardView modifyNameCardView;

  @NonNull
  public final CardView modifyReasonCardView;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final LinearLayout nameLayoutLocation;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView phoneError;

  @NonNull
  public final ImageView profileImageviewBackArrow;

  @NonNull
  public final View reasonModifyDivider;

  @NonNull
  public final TextView reasonModifyError;

  @NonNull
  public final LinearLayout tilReasonLayout;

  @Bindable
  protected ConfirmLocationViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view
   * arguments are stored in declaration order.
   */
  protected ActivityModifyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addressDivider, TextView addressError, LinearLayout addressLayout,
      TextView addressTextView, Button btContinue, CheckBox cbSaveAddress,
      CoordinatorLayout clMessage, EditText etAddress, EditText etLandMark, EditText etName,
      EditText etPhone, EditText etReasonForModify, ImageView fabEditAddress,
      LinearLayout gpAddressBox, ImageView ivPickContact, RelativeLayout landingNavBar,
      View landmarkDivider, LinearLayout landmarkLayout, LinearLayout locationPhoneLayout,
      TextView locationTextviewNumber, ImageView loginEdittextCountrycode,
      CardView modifyHouseCardView, CardView modifyLandmarkCardView, CardView modifyMobileCardView,
      CardView modifyNameCardView, CardView modifyReasonCardView, View nameDivider,
      TextView nameError, LinearLayout nameLayoutLocation, View phoneDivider, TextView phoneError,
      ImageView profileImageviewBackArrow, View reasonModifyDivider, TextView reasonModifyError,
      LinearLayout tilReasonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDivider = addressDivider;
    this.addressError = addressError;
    this.addressLayout = addressLayout;
    this.addressTextView = addressTextView;
    this.btContinue = btContinue;
    this.cbSaveAddress = cbSaveAddress;
    this.clMessage = clMessage;
    this.etAddress = etAddress;
    this.etLandMark = etLandMark;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etReasonForModify = etReasonForModify;
    this.fabEditAddress = fabEditAddress;
    this.gpAddressBox = gpAddressBox;
    this.ivPickContact = ivPickContact;
    this.landingNavBar = landingNavBar;
    this.landmarkDivider = landmarkDivider;
    this.landmarkLayout = landmarkLayout;
    this.locationPhoneLayout = locationPhoneLayout;
    this.locationTextviewNumber = locationTextviewNumber;
    this.loginEdittextCountrycode = loginEdittextCountrycode;
    this.modifyHouseCardView = modifyHouseCardView;
    this.modifyLandmarkCardView = modifyLandmarkCardView;
    this.modifyMobileCardView = modifyMobileCardView;
    this.modifyNameCardView = modifyNameCardView;
    this.modifyReasonCardView = modifyReasonCardView;
    this.nameDivider = nameDivider;
    this.nameError = nameError;
    this.nameLayoutLocation = nameLayoutLocation;
    this.phoneDivider = phoneDivider;
    this.phoneError = phoneError;
    this.profileImageviewBackArrow = profileImageviewBackArrow;
    this.reasonModifyDivider = reasonModifyDivider;
    this.reasonModifyError = reasonModifyError;
    this.tilReasonLayout = tilReasonLayout;
  }

  /**
   * Abstract: a subclass decides what storing a view model does to the bound views, and the
   * annotation permits null.
   */
  public abstract void setViewModel(@Nullable ConfirmLocationViewModel viewModel);

  @Nullable
  public ConfirmLocationViewModel getViewModel() {
    // Returns the field directly, so it reflects the last value stored, or null if none has been
    // stored.
    return mViewModel;
  }

  @NonNull
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and, through the two-argument deprecated overload, a null
    // root with no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in; root and attachToRoot
    // are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_modify_order and returns the binding for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivityModifyOrderBinding>inflateInternal(inflater, R.layout.activity_modify_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the inflated tree comes back unattached.
    return ViewDataBinding.<ActivityModifyOrderBinding>inflateInternal(inflater, R.layout.activity_modify_order, null, false, component);
  }

  @NonNull
  public static ActivityModifyOrderBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind receives this layout id, and its result is cast to this
    // type, so a binding of another class for the view fails here with ClassCastException.
    return (ActivityModifyOrderBinding)bind(component, view, R.layout.activity_modify_order);
  }
}
