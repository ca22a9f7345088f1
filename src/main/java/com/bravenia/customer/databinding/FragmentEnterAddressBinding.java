/*
 * Declares the abstract binding for the enter-address layout, holding one public final reference
 * per view and offering static factories that return the typed binding. The constructor takes the
 * views in a fixed order and only stores them. A subclass must therefore pass every view, in that
 * order, together with its local field count for ViewDataBinding. Each inflate overload without a
 * component looks up DataBindingUtil's default component and forwards to the overload that takes
 * one, which calls inflateInternal with R.layout.fragment_enter_address. bind follows the same
 * pattern through ViewDataBinding.bind.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public abstract class FragmentEnterAddressBinding extends ViewDataBinding {

    /**
     * Fields are ordered alphabetically by name, and the constructor's parameters follow that same
     * order. A subclass that passes views by position relies on it.
     */
    public final ImageView addressImageviewBackArrow;

    public final TextView addressTextviewTitle;

    public final ImageView backToPickUpAddressImageView;

    /**
     * This is the only Button field, so the plain bottomsheet fields and the Delivery fields share
     * it.
     */
    public final Button bottomsheetButtonOk;

    public final CheckBox bottomsheetCheckboxSaveAddress;

    /**
     * Fields whose names contain Delivery form a second set that mirrors the plain bottomsheet set
     * one for one, from the save-address check box to the title.
     */
    public final CheckBox bottomsheetDeliveryCheckboxSaveAddress;

    public final EditText bottomsheetDeliveryEdittextAddress;

    /**
     * Typed TextView even though its name says Edittext, and the same holds for
     * bottomsheetEdittextCountrycode. Only TextView methods are reachable through either field
     * without a cast.
     */
    public final TextView bottomsheetDeliveryEdittextCountrycode;

    public final EditText bottomsheetDeliveryEdittextLandmark;

    public final EditText bottomsheetDeliveryEdittextName;

    public final EditText bottomsheetDeliveryEdittextPhone;

    public final ImageView bottomsheetDeliveryImageviewMapPin;

    public final ImageView bottomsheetDeliveryImageviewPickContact;

    public final TextView bottomsheetDeliveryTextviewGoogleAddress;

    public final TextView bottomsheetDeliveryTextviewTitle;

    public final EditText bottomsheetEdittextAddress;

    public final TextView bottomsheetEdittextCountrycode;

    public final EditText bottomsheetEdittextLandmark;

    public final EditText bottomsheetEdittextName;

    public final EditText bottomsheetEdittextPhone;

    public final ImageView bottomsheetImageviewMapPin;

    public final ImageView bottomsheetImageviewPickContact;

    public final TextView bottomsheetTextviewGoogleAddress;

    public final TextView bottomsheetTextviewTitle;

    public final CardView deliveryLocationCardView;

    public final CardView pickupLocationCardView;

    public final CoordinatorLayout snackbarCoordinatorContainer;

    /**
     * _localFieldCount goes straight to ViewDataBinding and gives the number of observable fields
     * the subclass tracks. Every view argument is stored exactly as given, with no null check.
     */
    protected FragmentEnterAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView addressImageviewBackArrow, TextView addressTextviewTitle
        , ImageView backToPickUpAddressImageView, Button bottomsheetButtonOk
        , CheckBox bottomsheetCheckboxSaveAddress, CheckBox bottomsheetDeliveryCheckboxSaveAddress
        , EditText bottomsheetDeliveryEdittextAddress, TextView bottomsheetDeliveryEdittextCountrycode
        , EditText bottomsheetDeliveryEdittextLandmark, EditText bottomsheetDeliveryEdittextName
        , EditText bottomsheetDeliveryEdittextPhone, ImageView bottomsheetDeliveryImageviewMapPin
        , ImageView bottomsheetDeliveryImageviewPickContact, TextView bottomsheetDeliveryTextviewGoogleAddress
        , TextView bottomsheetDeliveryTextviewTitle, EditText bottomsheetEdittextAddress
        , TextView bottomsheetEdittextCountrycode, EditText bottomsheetEdittextLandmark
        , EditText bottomsheetEdittextName, EditText bottomsheetEdittextPhone
        , ImageView bottomsheetImageviewMapPin, ImageView bottomsheetImageviewPickContact
        , TextView bottomsheetTextviewGoogleAddress, TextView bottomsheetTextviewTitle
        , CardView deliveryLocationCardView, CardView pickupLocationCardView
        , CoordinatorLayout snackbarCoordinatorContainer) {
        // The ViewDataBinding constructor must run before any field is assigned; the final fields
        // below are then each written exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressImageviewBackArrow = addressImageviewBackArrow;
        this.addressTextviewTitle = addressTextviewTitle;
        this.backToPickUpAddressImageView = backToPickUpAddressImageView;
        this.bottomsheetButtonOk = bottomsheetButtonOk;
        this.bottomsheetCheckboxSaveAddress = bottomsheetCheckboxSaveAddress;
        this.bottomsheetDeliveryCheckboxSaveAddress = bottomsheetDeliveryCheckboxSaveAddress;
        this.bottomsheetDeliveryEdittextAddress = bottomsheetDeliveryEdittextAddress;
        this.bottomsheetDeliveryEdittextCountrycode = bottomsheetDeliveryEdittextCountrycode;
        this.bottomsheetDeliveryEdittextLandmark = bottomsheetDeliveryEdittextLandmark;
        this.bottomsheetDeliveryEdittextName = bottomsheetDeliveryEdittextName;
        this.bottomsheetDeliveryEdittextPhone = bottomsheetDeliveryEdittextPhone;
        this.bottomsheetDeliveryImageviewMapPin = bottomsheetDeliveryImageviewMapPin;
        this.bottomsheetDeliveryImageviewPickContact = bottomsheetDeliveryImageviewPickContact;
        this.bottomsheetDeliveryTextviewGoogleAddress = bottomsheetDeliveryTextviewGoogleAddress;
        this.bottomsheetDeliveryTextviewTitle = bottomsheetDeliveryTextviewTitle;
        this.bottomsheetEdittextAddress = bottomsheetEdittextAddress;
        this.bottomsheetEdittextCountrycode = bottomsheetEdittextCountrycode;
        this.bottomsheetEdittextLandmark = bottomsheetEdittextLandmark;
        this.bottomsheetEdittextName = bottomsheetEdittextName;
        this.bottomsheetEdittextPhone = bottomsheetEdittextPhone;
        this.bottomsheetImageviewMapPin = bottomsheetImageviewMapPin;
        this.bottomsheetImageviewPickContact = bottomsheetImageviewPickContact;
        this.bottomsheetTextviewGoogleAddress = bottomsheetTextviewGoogleAddress;
        this.bottomsheetTextviewTitle = bottomsheetTextviewTitle;
        this.deliveryLocationCardView = deliveryLocationCardView;
        this.pickupLocationCardView = pickupLocationCardView;
        this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    }

    @NonNull
    public static FragmentEnterAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. The inflated layout is attached to root only when attachToRoot is
        // true, following LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout ID is fixed here, so every inflate overload returns a binding for
        // fragment_enter_address, whatever the caller passes.
        return ViewDataBinding.<FragmentEnterAddressBinding>inflateInternal(inflater, R.layout.fragment_enter_address, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEnterAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attaching, so the returned root view is not yet in any
        // hierarchy and the caller must add it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterAddressBinding>inflateInternal(inflater, R.layout.fragment_enter_address, null, false, component);
    }

    @NonNull
    public static FragmentEnterAddressBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general binding, so the result is cast. This succeeds
        // only when the view was inflated from fragment_enter_address.
        return (FragmentEnterAddressBinding)bind(component, view, R.layout.fragment_enter_address);
    }
}
