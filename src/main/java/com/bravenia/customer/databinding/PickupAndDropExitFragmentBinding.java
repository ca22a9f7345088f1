/*
 * Looks up and holds the views of the pickup-and-drop exit screen: an address search area, an exit
 * button and a back image under a LinearLayout root. Both inflate forms end in bind, which
 * resolves each view by id and either returns a binding holding all three or throws naming the
 * first id it could not find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class PickupAndDropExitFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressSearchLayout;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView pickupAndDropExitBack;

  private PickupAndDropExitFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressSearchLayout, @NonNull Button btnExit,
      @NonNull ImageView pickupAndDropExitBack) {
    this.rootView = rootView;
    this.addressSearchLayout = addressSearchLayout;
    this.btnExit = btnExit;
    this.pickupAndDropExitBack = pickupAndDropExitBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupAndDropExitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupAndDropExitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent build layout parameters; the view is then
    // added by hand, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.pickup_and_drop_exit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupAndDropExitFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first view not found; for
    // example, a missing btnExit stops the search before the back image is looked up.
    missingId: {
      id = R.id.address_search_layout;
      LinearLayout addressSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchLayout == null) {
        break missingId;
      }

      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.pickup_and_drop_exit_back;
      ImageView pickupAndDropExitBack = ViewBindings.findChildViewById(rootView, id);
      if (pickupAndDropExitBack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PickupAndDropExitFragmentBinding((LinearLayout) rootView, addressSearchLayout,
          btnExit, pickupAndDropExitBack);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
