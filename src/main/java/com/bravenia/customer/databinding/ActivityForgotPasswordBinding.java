/*
 * Wraps the forgot-password layout so that callers get typed, non-null references to its views.
 * One inflate method takes only an inflater, while the other also takes a parent and an attach
 * choice; both pass the inflated root to bind. bind looks up each required view by id in a fixed
 * order and builds the holder only if every one is found. If any view is missing, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButtonLogin;

  @NonNull
  public final LinearLayout containerNumber;

  @NonNull
  public final ImageView forgetEdittextCountrycode;

  @NonNull
  public final EditText forgetEdittextMobile;

  @NonNull
  public final TextView forgetTextviewNumber;

  @NonNull
  public final TextView forgetTextviewNumberError;

  @NonNull
  public final Button forgotButtonSubmit;

  @NonNull
  public final ImageView loginHeader;

  @NonNull
  public final LinearLayout mobileNumberEditTextLayout;

  @NonNull
  public final TextView passwordHeader;

  @NonNull
  public final LinearLayout signupLinearBody;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButtonLogin, @NonNull LinearLayout containerNumber,
      @NonNull ImageView forgetEdittextCountrycode, @NonNull EditText forgetEdittextMobile,
      @NonNull TextView forgetTextviewNumber, @NonNull TextView forgetTextviewNumberError,
      @NonNull Button forgotButtonSubmit, @NonNull ImageView loginHeader,
      @NonNull LinearLayout mobileNumberEditTextLayout, @NonNull TextView passwordHeader,
      @NonNull LinearLayout signupLinearBody,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    // The constructor is private, so instances come only from bind, after every view has been
    // checked as non-null.
    this.rootView = rootView;
    this.backButtonLogin = backButtonLogin;
    this.containerNumber = containerNumber;
    this.forgetEdittextCountrycode = forgetEdittextCountrycode;
    this.forgetEdittextMobile = forgetEdittextMobile;
    this.forgetTextviewNumber = forgetTextviewNumber;
    this.forgetTextviewNumberError = forgetTextviewNumberError;
    this.forgotButtonSubmit = forgotButtonSubmit;
    this.loginHeader = loginHeader;
    this.mobileNumberEditTextLayout = mobileNumberEditTextLayout;
    this.passwordHeader = passwordHeader;
    this.signupLinearBody = signupLinearBody;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so the parent only supplies
    // layout params during inflation; if attachToParent is true while parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so the error path after the block reports
      // exactly the view that failed; lookups stop at the first one missing.
      id = R.id.back_button_login;
      ImageButton backButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLogin == null) {
        break missingId;
      }

      id = R.id.container_number;
      LinearLayout containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }

      id = R.id.forget_edittext_countrycode;
      ImageView forgetEdittextCountrycode = ViewBindings.findChildViewById(rootView, id);
      if (forgetEdittextCountrycode == null) {
        break missingId;
      }

      id = R.id.forget_edittext_mobile;
      EditText forgetEdittextMobile = ViewBindings.findChildViewById(rootView, id);
      if (forgetEdittextMobile == null) {
        break missingId;
      }

      id = R.id.forget_textview_number;
      TextView forgetTextviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (forgetTextviewNumber == null) {
        break missingId;
      }

      id = R.id.forget_textview_number_error;
      TextView forgetTextviewNumberError = ViewBindings.findChildViewById(rootView, id);
      if (forgetTextviewNumberError == null) {
        break missingId;
      }

      id = R.id.forgot_button_submit;
      Button forgotButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (forgotButtonSubmit == null) {
        break missingId;
      }

      id = R.id.login_header;
      ImageView loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.mobile_number_edit_text_layout;
      LinearLayout mobileNumberEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditTextLayout == null) {
        break missingId;
      }

      id = R.id.password_header;
      TextView passwordHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.signup_linear_body;
      LinearLayout signupLinearBody = ViewBindings.findChildViewById(rootView, id);
      if (signupLinearBody == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast fails with ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, backButtonLogin,
          containerNumber, forgetEdittextCountrycode, forgetEdittextMobile, forgetTextviewNumber,
          forgetTextviewNumberError, forgotButtonSubmit, loginHeader, mobileNumberEditTextLayout,
          passwordHeader, signupLinearBody, snackbarCoordinatorContainer);
    }
    // getResourceName gives the full resource name of the missing id, which is then included in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
