/*
 * Gives typed access to the views of the address_edit_layout layout. inflate builds the view tree,
 * and bind looks up each required child by id and stores it with the LinearLayout root in final
 * fields. No data is bound; callers read and write the views through the fields. bind checks the
 * eight children in a fixed order and stops at the first one not found, naming it in a
 * NullPointerException, so it never returns a partly filled binding.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class AddressEditLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editaddressButtonUpdate;

  @NonNull
  public final EditText editaddressEdittextAddress;

  @NonNull
  public final TextView editaddressEdittextCountrycode;

  @NonNull
  public final EditText editaddressEdittextLandmark;

  @NonNull
  public final EditText editaddressEdittextName;

  @NonNull
  public final EditText editaddressEdittextPhone;

  @NonNull
  public final TextView editaddressTextviewError;

  @NonNull
  public final TextView editaddressTextviewTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private AddressEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button editaddressButtonUpdate, @NonNull EditText editaddressEdittextAddress,
      @NonNull TextView editaddressEdittextCountrycode, @NonNull EditText editaddressEdittextLandmark,
      @NonNull EditText editaddressEdittextName, @NonNull EditText editaddressEdittextPhone,
      @NonNull TextView editaddressTextviewError, @NonNull TextView editaddressTextviewTitle) {
    this.rootView = rootView;
    this.editaddressButtonUpdate = editaddressButtonUpdate;
    this.editaddressEdittextAddress = editaddressEdittextAddress;
    this.editaddressEdittextCountrycode = editaddressEdittextCountrycode;
    this.editaddressEdittextLandmark = editaddressEdittextLandmark;
    this.editaddressEdittextName = editaddressEdittextName;
    this.editaddressEdittextPhone = editaddressEdittextPhone;
    this.editaddressTextviewError = editaddressTextviewError;
    this.editaddressTextviewTitle = editaddressTextviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static AddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view
    // itself. This keeps root equal to the layout's own top view, which bind needs; attaching in
    // the inflate call would instead return the parent. With attachToParent true, a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.address_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressEditLayoutBinding bind(@NonNull View rootView) {
    // id always holds the resource looked up last, so after a break it names the missing view.
    int id;
    // Each lookup breaks out of this labelled block on null. Reaching the return therefore means
    // all eight views were found.
    missingId: {
      id = R.id.editaddress_button_update;
      // ViewBindings.findChildViewById searches the children of rootView for the given id.
      Button editaddressButtonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (editaddressButtonUpdate == null) {
        break missingId;
      }

      id = R.id.editaddress_edittext_address;
      EditText editaddressEdittextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editaddressEdittextAddress == null) {
        break missingId;
      }

      id = R.id.editaddress_edittext_countrycode;
      TextView editaddressEdittextCountrycode = ViewBindings.findChildViewById(rootView, id);
      if (editaddressEdittextCountrycode == null) {
        break missingId;
      }

      id = R.id.editaddress_edittext_landmark;
      EditText editaddressEdittextLandmark = ViewBindings.findChildViewById(rootView, id);
      if (editaddressEdittextLandmark == null) {
        break missingId;
      }

      id = R.id.editaddress_edittext_name;
      EditText editaddressEdittextName = ViewBindings.findChildViewById(rootView, id);
      if (editaddressEdittextName == null) {
        break missingId;
      }

      id = R.id.editaddress_edittext_phone;
      EditText editaddressEdittextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editaddressEdittextPhone == null) {
        break missingId;
      }

      id = R.id.editaddress_textview_error;
      TextView editaddressTextviewError = ViewBindings.findChildViewById(rootView, id);
      if (editaddressTextviewError == null) {
        break missingId;
      }

      id = R.id.editaddress_textview_title;
      TextView editaddressTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (editaddressTextviewTitle == null) {
        break missingId;
      }

      return new AddressEditLayoutBinding((LinearLayout) rootView, editaddressButtonUpdate,
          editaddressEdittextAddress, editaddressEdittextCountrycode, editaddressEdittextLandmark,
          editaddressEdittextName, editaddressEdittextPhone, editaddressTextviewError,
          editaddressTextviewTitle);
    }
    // getResourceName returns the full package:type/entry name. For a missing title view, for
    // example, it ends in id/editaddress_textview_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
