/*
 * Holds typed references to the views of the alert dialog layout, whose root is a LinearLayout
 * holding two text views, a button and an image. Both inflate methods turn the layout into a view
 * tree and hand its root to bind. bind can also wrap a tree the caller inflated some other way.
 * bind looks up each required child by id and throws before building anything if one is absent, so
 * a returned binding never has a null view field.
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

public final class AlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMessageTextview;

  @NonNull
  public final Button alertOkButton;

  @NonNull
  public final TextView alertTitleTextview;

  @NonNull
  public final ImageView dialogImageviewTitleIcon;

  private AlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertMessageTextview, @NonNull Button alertOkButton,
      @NonNull TextView alertTitleTextview, @NonNull ImageView dialogImageviewTitleIcon) {
    this.rootView = rootView;
    this.alertMessageTextview = alertMessageTextview;
    this.alertOkButton = alertOkButton;
    this.alertTitleTextview = alertTitleTextview;
    this.dialogImageviewTitleIcon = dialogImageviewTitleIcon;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout's own root rather than the
    // parent; parent only supplies layout parameters here. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    missingId: {
      id = R.id.alert_message_textview;
      TextView alertMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageTextview == null) {
        break missingId;
      }

      id = R.id.alert_ok_button;
      Button alertOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertOkButton == null) {
        break missingId;
      }

      id = R.id.alert_title_textview;
      TextView alertTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTextview == null) {
        break missingId;
      }

      id = R.id.dialog_imageview_title_icon;
      ImageView dialogImageviewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageviewTitleIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AlertDialogLayoutBinding((LinearLayout) rootView, alertMessageTextview,
          alertOkButton, alertTitleTextview, dialogImageviewTitleIcon);
    }
    // id still holds the lookup that failed, so the message names that view; for example, if only
    // the message and button were found, it names alert_title_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
