/*
 * Gives typed access to the twelve views of the activity_reset_password layout, so callers never
 * look them up by id themselves. Both inflate methods build the layout's view tree and pass its
 * root to bind, and bind also works on a tree that already exists. bind finds each required child
 * in a fixed order and only then calls the private constructor. The public fields are final and
 * set once. A missing child stops construction with a NullPointerException naming the first absent
 * id.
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same view object that was handed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerPassword;

  @NonNull
  public final ImageView loginHeader;

  @NonNull
  public final TextView passwordHeader;

  @NonNull
  public final ImageButton resetButtonLogin;

  @NonNull
  public final Button resetButtonSubmit;

  @NonNull
  public final EditText resetEdittextConfirmPassword;

  @NonNull
  public final EditText resetEdittextPassword;

  @NonNull
  public final TextView resetTextviewConfirmpasswordError;

  @NonNull
  public final TextView resetTextviewPasswordRule;

  @NonNull
  public final LinearLayout signupLinearBody;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TextView textviewStep;

  /**
   * Private, so every instance comes from bind after all twelve lookups have succeeded; the
   * constructor itself checks nothing.
   */
  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerPassword, @NonNull ImageView loginHeader,
      @NonNull TextView passwordHeader, @NonNull ImageButton resetButtonLogin,
      @NonNull Button resetButtonSubmit, @NonNull EditText resetEdittextConfirmPassword,
      @NonNull EditText resetEdittextPassword, @NonNull TextView resetTextviewConfirmpasswordError,
      @NonNull TextView resetTextviewPasswordRule, @NonNull LinearLayout signupLinearBody,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer, @NonNull TextView textviewStep) {
    this.rootView = rootView;
    this.containerPassword = containerPassword;
    this.loginHeader = loginHeader;
    this.passwordHeader = passwordHeader;
    this.resetButtonLogin = resetButtonLogin;
    this.resetButtonSubmit = resetButtonSubmit;
    this.resetEdittextConfirmPassword = resetEdittextConfirmPassword;
    this.resetEdittextPassword = resetEdittextPassword;
    this.resetTextviewConfirmpasswordError = resetTextviewConfirmpasswordError;
    this.resetTextviewPasswordRule = resetTextviewPasswordRule;
    this.signupLinearBody = signupLinearBody;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.textviewStep = textviewStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout attributes and leaves it detached, so
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the root afterwards, so the parent only supplies
   * layout parameters; passing attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so only the first absent id is reported: if both login_header and
   * textview_step are missing, the message names login_header.
   */
  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.container_password;
      // The result is cast to the declared type when assigned, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      LinearLayout containerPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = R.id.login_header;
      ImageView loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.password_header;
      TextView passwordHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.reset_button_login;
      ImageButton resetButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonLogin == null) {
        break missingId;
      }

      id = R.id.reset_button_submit;
      Button resetButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonSubmit == null) {
        break missingId;
      }

      id = R.id.reset_edittext_confirm_password;
      EditText resetEdittextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetEdittextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.reset_edittext_password;
      EditText resetEdittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetEdittextPassword == null) {
        break missingId;
      }

      id = R.id.reset_textview_confirmpassword_error;
      TextView resetTextviewConfirmpasswordError = ViewBindings.findChildViewById(rootView, id);
      if (resetTextviewConfirmpasswordError == null) {
        break missingId;
      }

      id = R.id.reset_textview_password_rule;
      TextView resetTextviewPasswordRule = ViewBindings.findChildViewById(rootView, id);
      if (resetTextviewPasswordRule == null) {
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

      id = R.id.textview_step;
      TextView textviewStep = ViewBindings.findChildViewById(rootView, id);
      if (textviewStep == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, containerPassword,
          loginHeader, passwordHeader, resetButtonLogin, resetButtonSubmit,
          resetEdittextConfirmPassword, resetEdittextPassword, resetTextviewConfirmpasswordError,
          resetTextviewPasswordRule, signupLinearBody, snackbarCoordinatorContainer, textviewStep);
    }
    // getResourceName turns the int into a readable package:type/entry name ending in id/ and the
    // entry, and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
