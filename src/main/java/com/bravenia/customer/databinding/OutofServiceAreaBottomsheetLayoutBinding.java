/*
 * Binds the out-of-service-area bottom sheet layout. inflate builds the view tree and passes it to
 * bind, which resolves the OK button, the icon and the message view by id and only then constructs
 * the binding. A missing view is reported by resource name through a NullPointerException, so
 * callers never receive a binding with null fields.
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

public final class OutofServiceAreaBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button serviceButtonOk;

  @NonNull
  public final ImageView serviceImageviewIcon;

  @NonNull
  public final TextView serviceTextviewUnavailableMessage;

  private OutofServiceAreaBottomsheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button serviceButtonOk, @NonNull ImageView serviceImageviewIcon,
      @NonNull TextView serviceTextviewUnavailableMessage) {
    this.rootView = rootView;
    this.serviceButtonOk = serviceButtonOk;
    this.serviceImageviewIcon = serviceImageviewIcon;
    this.serviceTextviewUnavailableMessage = serviceTextviewUnavailableMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutofServiceAreaBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutofServiceAreaBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching is
    // done by hand below, so the binding's root is the sheet layout rather than parent.
    View root = inflater.inflate(R.layout.outof_service_area_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutofServiceAreaBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null one breaks out with id naming it.
    missingId: {
      id = R.id.service_button_ok;
      Button serviceButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (serviceButtonOk == null) {
        break missingId;
      }

      id = R.id.service_imageview_icon;
      ImageView serviceImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageviewIcon == null) {
        break missingId;
      }

      id = R.id.service_textview_unavailable_message;
      TextView serviceTextviewUnavailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextviewUnavailableMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new OutofServiceAreaBottomsheetLayoutBinding((LinearLayout) rootView, serviceButtonOk,
          serviceImageviewIcon, serviceTextviewUnavailableMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
