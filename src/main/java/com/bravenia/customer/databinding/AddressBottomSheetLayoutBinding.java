/*
 * Gives typed access to the eleven views of the address_bottom_sheet_layout layout, whose root is
 * a LinearLayout rather than a RelativeLayout. Both inflate methods go through bind, which tries
 * each id in field order and stops at the first null. A binding is built only when every lookup
 * succeeds, so all its final fields are non-null. On failure bind throws a NullPointerException
 * naming the missing id's resource.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class AddressBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind; getRoot returns this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomsheetButtonOk;

  @NonNull
  public final CheckBox bottomsheetCheckboxSaveAddress;

  @NonNull
  public final EditText bottomsheetEdittextAddress;

  /**
   * Declared as TextView, so any TextView subclass with this id, EditText included, satisfies the
   * lookup.
   */
  @NonNull
  public final TextView bottomsheetEdittextCountrycode;

  @NonNull
  public final EditText bottomsheetEdittextLandmark;

  @NonNull
  public final EditText bottomsheetEdittextName;

  @NonNull
  public final EditText bottomsheetEdittextPhone;

  @NonNull
  public final ImageView bottomsheetImageviewMapPin;

  @NonNull
  public final ImageView bottomsheetImageviewPickContact;

  @NonNull
  public final TextView bottomsheetTextviewGoogleAddress;

  @NonNull
  public final TextView bottomsheetTextviewTitle;

  /**
   * Eleven views follow the root in the same order as the fields; since most share EditText or
   * TextView types, swapping two in bind's call would compile and bind the wrong views.
   */
  private AddressBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomsheetButtonOk, @NonNull CheckBox bottomsheetCheckboxSaveAddress,
      @NonNull EditText bottomsheetEdittextAddress,
      @NonNull TextView bottomsheetEdittextCountrycode,
      @NonNull EditText bottomsheetEdittextLandmark, @NonNull EditText bottomsheetEdittextName,
      @NonNull EditText bottomsheetEdittextPhone, @NonNull ImageView bottomsheetImageviewMapPin,
      @NonNull ImageView bottomsheetImageviewPickContact,
      @NonNull TextView bottomsheetTextviewGoogleAddress,
      @NonNull TextView bottomsheetTextviewTitle) {
    this.rootView = rootView;
    this.bottomsheetButtonOk = bottomsheetButtonOk;
    this.bottomsheetCheckboxSaveAddress = bottomsheetCheckboxSaveAddress;
    this.bottomsheetEdittextAddress = bottomsheetEdittextAddress;
    this.bottomsheetEdittextCountrycode = bottomsheetEdittextCountrycode;
    this.bottomsheetEdittextLandmark = bottomsheetEdittextLandmark;
    this.bottomsheetEdittextName = bottomsheetEdittextName;
    this.bottomsheetEdittextPhone = bottomsheetEdittextPhone;
    this.bottomsheetImageviewMapPin = bottomsheetImageviewMapPin;
    this.bottomsheetImageviewPickContact = bottomsheetImageviewPickContact;
    this.bottomsheetTextviewGoogleAddress = bottomsheetTextviewGoogleAddress;
    this.bottomsheetTextviewTitle = bottomsheetTextviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout attributes are not applied and nothing is attached.
   */
  @NonNull
  public static AddressBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach; attachToParent true adds the root afterwards, and with a
   * null parent that addView throws NullPointerException.
   */
  @NonNull
  public static AddressBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for error reporting: if both bottomsheet_edittext_landmark and
   * bottomsheet_textview_title are missing, the lookup breaks at the landmark id and the title id
   * is never tried.
   */
  @NonNull
  public static AddressBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // id sits outside this block so its value survives the break and names the view that was not
    // found.
    missingId: {
      id = R.id.bottomsheet_button_ok;
      Button bottomsheetButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetButtonOk == null) {
        break missingId;
      }

      id = R.id.bottomsheet_checkbox_save_address;
      CheckBox bottomsheetCheckboxSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetCheckboxSaveAddress == null) {
        break missingId;
      }

      id = R.id.bottomsheet_edittext_address;
      EditText bottomsheetEdittextAddress = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetEdittextAddress == null) {
        break missingId;
      }

      id = R.id.bottomsheet_edittext_countrycode;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than taking the break.
      TextView bottomsheetEdittextCountrycode = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetEdittextCountrycode == null) {
        break missingId;
      }

      id = R.id.bottomsheet_edittext_landmark;
      EditText bottomsheetEdittextLandmark = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetEdittextLandmark == null) {
        break missingId;
      }

      id = R.id.bottomsheet_edittext_name;
      EditText bottomsheetEdittextName = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetEdittextName == null) {
        break missingId;
      }

      id = R.id.bottomsheet_edittext_phone;
      EditText bottomsheetEdittextPhone = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetEdittextPhone == null) {
        break missingId;
      }

      id = R.id.bottomsheet_imageview_map_pin;
      ImageView bottomsheetImageviewMapPin = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetImageviewMapPin == null) {
        break missingId;
      }

      id = R.id.bottomsheet_imageview_pick_contact;
      ImageView bottomsheetImageviewPickContact = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetImageviewPickContact == null) {
        break missingId;
      }

      id = R.id.bottomsheet_textview_google_address;
      TextView bottomsheetTextviewGoogleAddress = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetTextviewGoogleAddress == null) {
        break missingId;
      }

      id = R.id.bottomsheet_textview_title;
      TextView bottomsheetTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetTextviewTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the LinearLayout cast throws
      // ClassCastException if the layout's root has another type.
      return new AddressBottomSheetLayoutBinding((LinearLayout) rootView, bottomsheetButtonOk,
          bottomsheetCheckboxSaveAddress, bottomsheetEdittextAddress, bottomsheetEdittextCountrycode,
          bottomsheetEdittextLandmark, bottomsheetEdittextName, bottomsheetEdittextPhone,
          bottomsheetImageviewMapPin, bottomsheetImageviewPickContact,
          bottomsheetTextviewGoogleAddress, bottomsheetTextviewTitle);
    }
    // getResourceName yields a package:type/entry string for the message, and throws
    // Resources.NotFoundException if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
