/*
 * Gives typed access to the signup-completion layout, whose root is a LinearLayout holding a close
 * button, two plain views, a handshake image and a user-name text. inflate always inflates without
 * attaching and then adds the root to the parent by hand. bind looks up each required child in
 * turn and either builds the binding or throws, naming the first id it could not find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class SignupCompletionSplashLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final View ellipse8;

  @NonNull
  public final View handshake1;

  @NonNull
  public final ImageView handshakeImage;

  @NonNull
  public final TextView userNameTxt;

  private SignupCompletionSplashLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDialogButton, @NonNull View ellipse8, @NonNull View handshake1,
      @NonNull ImageView handshakeImage, @NonNull TextView userNameTxt) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.ellipse8 = ellipse8;
    this.handshake1 = handshake1;
    this.handshakeImage = handshakeImage;
    this.userNameTxt = userNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupCompletionSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupCompletionSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // parent still supplies layout parameters. A parent must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.signup_completion_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupCompletionSplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was missing.
    missingId: {
      id = R.id.close_dialog_button;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.ellipse_8;
      View ellipse8 = ViewBindings.findChildViewById(rootView, id);
      if (ellipse8 == null) {
        break missingId;
      }

      id = R.id.handshake_1;
      View handshake1 = ViewBindings.findChildViewById(rootView, id);
      if (handshake1 == null) {
        break missingId;
      }

      id = R.id.handshake_image;
      ImageView handshakeImage = ViewBindings.findChildViewById(rootView, id);
      if (handshakeImage == null) {
        break missingId;
      }

      id = R.id.user_name_txt;
      TextView userNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxt == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SignupCompletionSplashLayoutBinding((LinearLayout) rootView, closeDialogButton,
          ellipse8, handshake1, handshakeImage, userNameTxt);
    }
    // For example, if handshake_image is absent, id still equals R.id.handshake_image, and the
    // message ends with that id's full resource name in package:id/handshake_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
