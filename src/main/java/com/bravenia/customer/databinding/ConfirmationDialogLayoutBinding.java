/*
 * Binds the confirmation dialog layout: a LinearLayout root with a title text, a message text, yes
 * and no buttons, and a title icon. Both inflate methods inflate the layout and delegate to bind.
 * bind requires all five children, checks them in a fixed order and throws an exception that names
 * the first absent one. The title icon uses the same id as the alert dialog layout's icon; each
 * lookup searches only under the root passed in, so each layout finds its own view.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ConfirmationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmationMessageTextview;

  @NonNull
  public final Button confirmationNoButton;

  @NonNull
  public final TextView confirmationTitleTextview;

  @NonNull
  public final Button confirmationYesButton;

  @NonNull
  public final ImageView dialogImageviewTitleIcon;

  /**
   * Private, so a binding is created only after bind has found all five views.
   */
  private ConfirmationDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationMessageTextview, @NonNull Button confirmationNoButton,
      @NonNull TextView confirmationTitleTextview, @NonNull Button confirmationYesButton,
      @NonNull ImageView dialogImageviewTitleIcon) {
    this.rootView = rootView;
    this.confirmationMessageTextview = confirmationMessageTextview;
    this.confirmationNoButton = confirmationNoButton;
    this.confirmationTitleTextview = confirmationTitleTextview;
    this.confirmationYesButton = confirmationYesButton;
    this.dialogImageviewTitleIcon = dialogImageviewTitleIcon;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; layout parameters from a container are not applied until the root is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root. addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    missingId: {
      // Lookup order is message, no button, title, yes button, then icon. For example, if both the
      // title and the icon are absent, the title is reported.
      id = R.id.confirmation_message_textview;
      TextView confirmationMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessageTextview == null) {
        break missingId;
      }

      id = R.id.confirmation_no_button;
      Button confirmationNoButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNoButton == null) {
        break missingId;
      }

      id = R.id.confirmation_title_textview;
      TextView confirmationTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitleTextview == null) {
        break missingId;
      }

      id = R.id.confirmation_yes_button;
      Button confirmationYesButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationYesButton == null) {
        break missingId;
      }

      // Searching under rootView keeps this shared id from matching an icon in some other dialog's
      // layout.
      id = R.id.dialog_imageview_title_icon;
      ImageView dialogImageviewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageviewTitleIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ConfirmationDialogLayoutBinding((LinearLayout) rootView,
          confirmationMessageTextview, confirmationNoButton, confirmationTitleTextview,
          confirmationYesButton, dialogImageviewTitleIcon);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
