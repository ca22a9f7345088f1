/*
 * Exposes the OTP verification layout's eleven child views as typed, non-null fields, with its
 * RelativeLayout as the root. inflate creates the layout and hands it to bind. bind finds each
 * child by ID and builds the object only if all of them are present; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bravenia.customer.ui.customviews.OtpEditText;

public final class ActivityOtpverificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loginHeader;

  @NonNull
  public final ImageButton otpBackButton;

  @NonNull
  public final Button otpButtonLogin;

  @NonNull
  public final OtpEditText otpEdittextInput;

  @NonNull
  public final LinearLayout otpLinearBody;

  @NonNull
  public final LinearLayout otpLinearResend;

  @NonNull
  public final TextView otpLinearResendAction;

  @NonNull
  public final TextView otpTextviewCountdown;

  @NonNull
  public final LinearLayout otpTextviewLayout;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Private, so instances only come from bind, which has already checked that every view exists.
   */
  private ActivityOtpverificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loginHeader, @NonNull ImageButton otpBackButton,
      @NonNull Button otpButtonLogin, @NonNull OtpEditText otpEdittextInput,
      @NonNull LinearLayout otpLinearBody, @NonNull LinearLayout otpLinearResend,
      @NonNull TextView otpLinearResendAction, @NonNull TextView otpTextviewCountdown,
      @NonNull LinearLayout otpTextviewLayout, @NonNull TextView phoneNumberTextView,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.loginHeader = loginHeader;
    this.otpBackButton = otpBackButton;
    this.otpButtonLogin = otpButtonLogin;
    this.otpEdittextInput = otpEdittextInput;
    this.otpLinearBody = otpLinearBody;
    this.otpLinearResend = otpLinearResend;
    this.otpLinearResendAction = otpLinearResendAction;
    this.otpTextviewCountdown = otpTextviewCountdown;
    this.otpTextviewLayout = otpTextviewLayout;
    this.phoneNumberTextView = phoneNumberTextView;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards. If attachToParent
    // is true, parent must be non-null or addView throws. With a null parent, the root's layout
    // parameters from the XML are not applied.
    View root = inflater.inflate(R.layout.activity_otpverification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpverificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A failed lookup breaks out of this labeled
    // block, skipping the return, so the code after it reports exactly the ID that was not found.
    missingId: {
      id = R.id.login_header;
      ImageView loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.otp_back_button;
      ImageButton otpBackButton = ViewBindings.findChildViewById(rootView, id);
      if (otpBackButton == null) {
        break missingId;
      }

      id = R.id.otp_button_login;
      Button otpButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (otpButtonLogin == null) {
        break missingId;
      }

      id = R.id.otp_edittext_input;
      OtpEditText otpEdittextInput = ViewBindings.findChildViewById(rootView, id);
      if (otpEdittextInput == null) {
        break missingId;
      }

      id = R.id.otp_linear_body;
      LinearLayout otpLinearBody = ViewBindings.findChildViewById(rootView, id);
      if (otpLinearBody == null) {
        break missingId;
      }

      id = R.id.otp_linear_resend;
      LinearLayout otpLinearResend = ViewBindings.findChildViewById(rootView, id);
      if (otpLinearResend == null) {
        break missingId;
      }

      id = R.id.otp_linear_resend_action;
      TextView otpLinearResendAction = ViewBindings.findChildViewById(rootView, id);
      if (otpLinearResendAction == null) {
        break missingId;
      }

      id = R.id.otp_textview_countdown;
      TextView otpTextviewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (otpTextviewCountdown == null) {
        break missingId;
      }

      id = R.id.otp_textview_layout;
      LinearLayout otpTextviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpTextviewLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_textView;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a view of another type throws
      // ClassCastException even when every child is present.
      return new ActivityOtpverificationBinding((RelativeLayout) rootView, loginHeader,
          otpBackButton, otpButtonLogin, otpEdittextInput, otpLinearBody, otpLinearResend,
          otpLinearResendAction, otpTextviewCountdown, otpTextviewLayout, phoneNumberTextView,
          snackbarCoordinatorContainer);
    }
    // getResourceName returns the full package:type/name form of the ID, which makes the exception
    // message point at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
