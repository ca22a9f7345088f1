/*
 * Gives typed access to the twenty-one views of the activity_signup layout. Both inflate methods
 * produce a root and delegate to bind, which checks each required child in a fixed order before
 * any binding object exists. A completed binding therefore holds every field non-null, and the
 * fields never change after construction. If a lookup comes back empty, bind throws a
 * NullPointerException that carries the resource name of the first missing id. The caller must add
 * the root to the screen unless inflate was asked to attach it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * The same object passed to bind; getRoot hands it back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerPassword;

  /**
   * Declared as plain View, like nameDivider and phoneDivider, so any view class carrying this id
   * satisfies the lookup.
   */
  @NonNull
  public final View emailDivider;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * Typed as ImageView, so the view with id login_edittext_countrycode must be an ImageView or a
   * subclass of it, or bind fails its cast.
   */
  @NonNull
  public final ImageView loginEdittextCountrycode;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView phoneError;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final Button signupButtonSubmit;

  @NonNull
  public final TextView signupButtonSwitchtosignin;

  @NonNull
  public final EditText signupEdittextEmail;

  @NonNull
  public final EditText signupEdittextMobile;

  @NonNull
  public final EditText signupEdittextName;

  @NonNull
  public final LinearLayout signupLinearBody;

  @NonNull
  public final ImageView signupStep;

  @NonNull
  public final TextView signupTextviewAgree;

  @NonNull
  public final TextView signupTextviewNumber;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Arguments are positional and many share a type, so two LinearLayouts or TextViews swapped in
   * the call would still compile and cross the fields; bind's call must keep the field order.
   */
  private ActivitySignupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerPassword, @NonNull View emailDivider,
      @NonNull TextView emailError, @NonNull LinearLayout emailLayout,
      @NonNull ImageView loginEdittextCountrycode, @NonNull View nameDivider,
      @NonNull TextView nameError, @NonNull LinearLayout nameLayout, @NonNull View phoneDivider,
      @NonNull TextView phoneError, @NonNull LinearLayout phoneLayout,
      @NonNull Button signupButtonSubmit, @NonNull TextView signupButtonSwitchtosignin,
      @NonNull EditText signupEdittextEmail, @NonNull EditText signupEdittextMobile,
      @NonNull EditText signupEdittextName, @NonNull LinearLayout signupLinearBody,
      @NonNull ImageView signupStep, @NonNull TextView signupTextviewAgree,
      @NonNull TextView signupTextviewNumber,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.containerPassword = containerPassword;
    this.emailDivider = emailDivider;
    this.emailError = emailError;
    this.emailLayout = emailLayout;
    this.loginEdittextCountrycode = loginEdittextCountrycode;
    this.nameDivider = nameDivider;
    this.nameError = nameError;
    this.nameLayout = nameLayout;
    this.phoneDivider = phoneDivider;
    this.phoneError = phoneError;
    this.phoneLayout = phoneLayout;
    this.signupButtonSubmit = signupButtonSubmit;
    this.signupButtonSwitchtosignin = signupButtonSwitchtosignin;
    this.signupEdittextEmail = signupEdittextEmail;
    this.signupEdittextMobile = signupEdittextMobile;
    this.signupEdittextName = signupEdittextName;
    this.signupLinearBody = signupLinearBody;
    this.signupStep = signupStep;
    this.signupTextviewAgree = signupTextviewAgree;
    this.signupTextviewNumber = signupTextviewNumber;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's own layout attributes are dropped and
   * nothing is added to a container.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here; a true attachToParent adds the root with addView afterwards,
   * and with a null parent that call throws NullPointerException.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup breaks out at its first null, so later ids are never searched: if email_error and
   * phone_error are both absent, only email_error is named in the exception.
   */
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Keeping id outside the label lets the code after the block read the id that failed.
    missingId: {
      id = R.id.container_password;
      LinearLayout containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.email_divider;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.login_edittext_countrycode;
      ImageView loginEdittextCountrycode = ViewBindings.findChildViewById(rootView, id);
      if (loginEdittextCountrycode == null) {
        break missingId;
      }

      id = R.id.name_divider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.name_error;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phone_divider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.signup_button_submit;
      // A view with this id that is not a Button is a ClassCastException at this assignment, not a
      // break to the error path.
      Button signupButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupButtonSubmit == null) {
        break missingId;
      }

      id = R.id.signup_button_switchtosignin;
      TextView signupButtonSwitchtosignin = ViewBindings.findChildViewById(rootView, id);
      if (signupButtonSwitchtosignin == null) {
        break missingId;
      }

      id = R.id.signup_edittext_email;
      EditText signupEdittextEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEdittextEmail == null) {
        break missingId;
      }

      id = R.id.signup_edittext_mobile;
      EditText signupEdittextMobile = ViewBindings.findChildViewById(rootView, id);
      if (signupEdittextMobile == null) {
        break missingId;
      }

      id = R.id.signup_edittext_name;
      EditText signupEdittextName = ViewBindings.findChildViewById(rootView, id);
      if (signupEdittextName == null) {
        break missingId;
      }

      id = R.id.signup_linear_body;
      LinearLayout signupLinearBody = ViewBindings.findChildViewById(rootView, id);
      if (signupLinearBody == null) {
        break missingId;
      }

      id = R.id.signup_step;
      ImageView signupStep = ViewBindings.findChildViewById(rootView, id);
      if (signupStep == null) {
        break missingId;
      }

      id = R.id.signup_textview_agree;
      TextView signupTextviewAgree = ViewBindings.findChildViewById(rootView, id);
      if (signupTextviewAgree == null) {
        break missingId;
      }

      id = R.id.signup_textview_number;
      TextView signupTextviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (signupTextviewNumber == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // Only reachable after all twenty-one checks passed; the RelativeLayout cast throws
      // ClassCastException if the layout's root is another class.
      return new ActivitySignupBinding((RelativeLayout) rootView, containerPassword, emailDivider,
          emailError, emailLayout, loginEdittextCountrycode, nameDivider, nameError, nameLayout,
          phoneDivider, phoneError, phoneLayout, signupButtonSubmit, signupButtonSwitchtosignin,
          signupEdittextEmail, signupEdittextMobile, signupEdittextName, signupLinearBody,
          signupStep, signupTextviewAgree, signupTextviewNumber, snackbarCoordinatorContainer);
    }
    // The full resource name, in package:type/entry form, makes the message identify the view; an
    // id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
