/*
 * Finds and keeps the four views of the pickup confirmation screen: a confirm button, a
 * change-address text, an exit image and a delivery-location message, under a LinearLayout root.
 * Inflation always passes through bind, so a layout lacking any of those ids fails when the
 * binding is created rather than when a field is first used.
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

public final class PickupConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConform;

  @NonNull
  public final TextView changeAddressTextview;

  @NonNull
  public final ImageView confirmationExit;

  @NonNull
  public final TextView messageDeliveryLoc;

  private PickupConfirmationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConform, @NonNull TextView changeAddressTextview,
      @NonNull ImageView confirmationExit, @NonNull TextView messageDeliveryLoc) {
    this.rootView = rootView;
    this.btnConform = btnConform;
    this.changeAddressTextview = changeAddressTextview;
    this.confirmationExit = confirmationExit;
    this.messageDeliveryLoc = messageDeliveryLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens afterwards, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.pickup_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupConfirmationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If the button and change-address text are found but confirmation_exit is not, the break
    // leaves id at R.id.confirmation_exit, the exception names that resource, and
    // message_delivery_loc is never looked up.
    missingId: {
      id = R.id.btnConform;
      Button btnConform = ViewBindings.findChildViewById(rootView, id);
      if (btnConform == null) {
        break missingId;
      }

      id = R.id.change_address_textview;
      TextView changeAddressTextview = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressTextview == null) {
        break missingId;
      }

      id = R.id.confirmation_exit;
      ImageView confirmationExit = ViewBindings.findChildViewById(rootView, id);
      if (confirmationExit == null) {
        break missingId;
      }

      id = R.id.message_delivery_loc;
      TextView messageDeliveryLoc = ViewBindings.findChildViewById(rootView, id);
      if (messageDeliveryLoc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout, so another
      // root type throws ClassCastException.
      return new PickupConfirmationFragmentBinding((LinearLayout) rootView, btnConform,
          changeAddressTextview, confirmationExit, messageDeliveryLoc);
    }
    // getResourceName turns the id into its full resource name for the message and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
