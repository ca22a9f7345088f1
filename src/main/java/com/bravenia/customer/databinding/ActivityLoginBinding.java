/*
 * Turns the activity_login layout into a typed holder of twenty child views plus its
 * RelativeLayout root. inflate builds the view tree from the layout, optionally adds it to a
 * parent, and passes it to bind. bind finds each child by id and only then calls the private
 * constructor, so every public field is non-null for the life of the binding. A layout lacking any
 * of those ids makes bind throw instead of returning a partial binding.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerPassword;

  /**
   * Typed as plain View, so bind accepts any view class under this id; the same holds for the
   * other View-typed divider fields.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final Button loginButtonLogin;

  @NonNull
  public final TextView loginButtonSignupLink;

  /**
   * The view under this id must be an ImageView: findChildViewById has a generic return type, so a
   * view of another class fails with ClassCastException where bind assigns it.
   */
  @NonNull
  public final ImageView loginEdittextCountrycode;

  @NonNull
  public final EditText loginEdittextMobile;

  @NonNull
  public final EditText loginEdittextPassword;

  @NonNull
  public final ImageView loginHeader;

  @NonNull
  public final LinearLayout loginLinearBody;

  @NonNull
  public final TextView loginTextviewForgotpassword;

  @NonNull
  public final TextView loginTextviewNumber;

  @NonNull
  public final TextView loginTextviewNumberError;

  @NonNull
  public final TextView loginTextviewPasswordError;

  @NonNull
  public final TextView loginViaOTP;

  @NonNull
  public final TextView loginViaPassword;

  @NonNull
  public final View mobileEditTextDivider;

  @NonNull
  public final LinearLayout mobileNumberEditTextLayout;

  @NonNull
  public final View passwordEditTextDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Must be a CoordinatorLayout for the same reason as the other typed fields; the binding only
   * holds the reference and does nothing with it itself.
   */
  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Private and reachable only from bind, which passes the arguments in the same order as the
   * fields are declared.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerPassword, @NonNull View firstDivider,
      @NonNull Button loginButtonLogin, @NonNull TextView loginButtonSignupLink,
      @NonNull ImageView loginEdittextCountrycode, @NonNull EditText loginEdittextMobile,
      @NonNull EditText loginEdittextPassword, @NonNull ImageView loginHeader,
      @NonNull LinearLayout loginLinearBody, @NonNull TextView loginTextviewForgotpassword,
      @NonNull TextView loginTextviewNumber, @NonNull TextView loginTextviewNumberError,
      @NonNull TextView loginTextviewPasswordError, @NonNull TextView loginViaOTP,
      @NonNull TextView loginViaPassword, @NonNull View mobileEditTextDivider,
      @NonNull LinearLayout mobileNumberEditTextLayout, @NonNull View passwordEditTextDivider,
      @NonNull View secondDivider, @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.containerPassword = containerPassword;
    this.firstDivider = firstDivider;
    this.loginButtonLogin = loginButtonLogin;
    this.loginButtonSignupLink = loginButtonSignupLink;
    this.loginEdittextCountrycode = loginEdittextCountrycode;
    this.loginEdittextMobile = loginEdittextMobile;
    this.loginEdittextPassword = loginEdittextPassword;
    this.loginHeader = loginHeader;
    this.loginLinearBody = loginLinearBody;
    this.loginTextviewForgotpassword = loginTextviewForgotpassword;
    this.loginTextviewNumber = loginTextviewNumber;
    this.loginTextviewNumberError = loginTextviewNumberError;
    this.loginTextviewPasswordError = loginTextviewPasswordError;
    this.loginViaOTP = loginViaOTP;
    this.loginViaPassword = loginViaPassword;
    this.mobileEditTextDivider = mobileEditTextDivider;
    this.mobileNumberEditTextLayout = mobileNumberEditTextLayout;
    this.passwordEditTextDivider = passwordEditTextDivider;
    this.secondDivider = secondDivider;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; with no parent, LayoutInflater has nothing to
    // build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added by a separate
    // addView, which needs parent to be non-null or it throws NullPointerException. Passing parent
    // still lets LayoutInflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout with a missing id can leave the root already added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in alphabetical order of the id names, and id is reassigned before each one so
    // it names the view being searched for at the moment of a break. Example: if both login_header
    // and snackbar_coordinator_container are absent, the break happens at login_header and the
    // later ids are never searched.
    missingId: {
      id = R.id.container_password;
      // findChildViewById searches rootView's descendants and returns null when no view carries
      // the id; that null is the only condition that leaves the block early.
      LinearLayout containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.login_button_login;
      Button loginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_button_signup_link;
      TextView loginButtonSignupLink = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonSignupLink == null) {
        break missingId;
      }

      id = R.id.login_edittext_countrycode;
      ImageView loginEdittextCountrycode = ViewBindings.findChildViewById(rootView, id);
      if (loginEdittextCountrycode == null) {
        break missingId;
      }

      id = R.id.login_edittext_mobile;
      EditText loginEdittextMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginEdittextMobile == null) {
        break missingId;
      }

      id = R.id.login_edittext_password;
      EditText loginEdittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEdittextPassword == null) {
        break missingId;
      }

      id = R.id.login_header;
      ImageView loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.login_linear_body;
      LinearLayout loginLinearBody = ViewBindings.findChildViewById(rootView, id);
      if (loginLinearBody == null) {
        break missingId;
      }

      id = R.id.login_textview_forgotpassword;
      TextView loginTextviewForgotpassword = ViewBindings.findChildViewById(rootView, id);
      if (loginTextviewForgotpassword == null) {
        break missingId;
      }

      id = R.id.login_textview_number;
      TextView loginTextviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginTextviewNumber == null) {
        break missingId;
      }

      id = R.id.login_textview_number_error;
      TextView loginTextviewNumberError = ViewBindings.findChildViewById(rootView, id);
      if (loginTextviewNumberError == null) {
        break missingId;
      }

      id = R.id.login_textview_password_error;
      TextView loginTextviewPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (loginTextviewPasswordError == null) {
        break missingId;
      }

      id = R.id.login_via_OTP;
      TextView loginViaOTP = ViewBindings.findChildViewById(rootView, id);
      if (loginViaOTP == null) {
        break missingId;
      }

      id = R.id.login_via_password;
      TextView loginViaPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginViaPassword == null) {
        break missingId;
      }

      id = R.id.mobile_edit_text_divider;
      View mobileEditTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditTextDivider == null) {
        break missingId;
      }

      id = R.id.mobile_number_edit_text_layout;
      LinearLayout mobileNumberEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditTextLayout == null) {
        break missingId;
      }

      id = R.id.password_edit_text_divider;
      View passwordEditTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTextDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the inflated root to be
      // a RelativeLayout, otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivityLoginBinding((RelativeLayout) rootView, containerPassword, firstDivider,
          loginButtonLogin, loginButtonSignupLink, loginEdittextCountrycode, loginEdittextMobile,
          loginEdittextPassword, loginHeader, loginLinearBody, loginTextviewForgotpassword,
          loginTextviewNumber, loginTextviewNumberError, loginTextviewPasswordError, loginViaOTP,
          loginViaPassword, mobileEditTextDivider, mobileNumberEditTextLayout,
          passwordEditTextDivider, secondDivider, snackbarCoordinatorContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message can say
    // which view is absent. The exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
