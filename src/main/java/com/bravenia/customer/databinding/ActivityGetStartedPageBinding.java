/*
 * Holds typed references to the get-started page's views: a button, a close image and three plain
 * views. Inflation goes through the same path as the other view holders. Inflate creates the
 * layout and hands its root to bind, and bind checks each required id in order. If any view is
 * missing, bind throws a NullPointerException naming it.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ActivityGetStartedPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGetStarted;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final View rectangle4;

  @NonNull
  public final View rectangle5;

  @NonNull
  public final View rectangle6;

  private ActivityGetStartedPageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonGetStarted, @NonNull ImageView closeDialogButton,
      @NonNull View rectangle4, @NonNull View rectangle5, @NonNull View rectangle6) {
    this.rootView = rootView;
    this.buttonGetStarted = buttonGetStarted;
    this.closeDialogButton = closeDialogButton;
    this.rectangle4 = rectangle4;
    this.rectangle5 = rectangle5;
    this.rectangle6 = rectangle6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetStartedPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; attachment, if asked
    // for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_started_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetStartedPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_get_started;
      Button buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetStarted == null) {
        break missingId;
      }

      id = R.id.close_dialog_button;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      // The three rectangles are looked up as plain View, so any view type under these ids is
      // accepted.
      id = R.id.rectangle_4;
      View rectangle4 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle4 == null) {
        break missingId;
      }

      id = R.id.rectangle_5;
      View rectangle5 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle5 == null) {
        break missingId;
      }

      id = R.id.rectangle_6;
      View rectangle6 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle6 == null) {
        break missingId;
      }

      // Built only after all five lookups return non-null; the root must be a RelativeLayout or
      // the cast throws.
      return new ActivityGetStartedPageBinding((RelativeLayout) rootView, buttonGetStarted,
          closeDialogButton, rectangle4, rectangle5, rectangle6);
    }
    // id still holds the first id whose lookup failed, and its resource name goes into the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
