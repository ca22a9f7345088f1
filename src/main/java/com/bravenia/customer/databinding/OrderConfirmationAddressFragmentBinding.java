/*
 * Binds the order_confirmation_address_fragment layout: it finds an exit ImageView and a
 * RecyclerView for the address list under a root LinearLayout and keeps them as fields. inflate
 * builds the view tree and always finishes through bind. bind checks the ids in order and throws a
 * NullPointerException that names the first one missing.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class OrderConfirmationAddressFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmationExit;

  @NonNull
  public final RecyclerView orderRecyclerviewAddressList;

  private OrderConfirmationAddressFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmationExit, @NonNull RecyclerView orderRecyclerviewAddressList) {
    this.rootView = rootView;
    this.confirmationExit = confirmationExit;
    this.orderRecyclerviewAddressList = orderRecyclerviewAddressList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmationAddressFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmationAddressFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attaching happens only once,
    // below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.order_confirmation_address_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmationAddressFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the lookup that failed; for example, a missing RecyclerView
    // leaves id at R.id.order_recyclerview_address_list.
    missingId: {
      id = R.id.confirmation_exit;
      ImageView confirmationExit = ViewBindings.findChildViewById(rootView, id);
      if (confirmationExit == null) {
        break missingId;
      }

      id = R.id.order_recyclerview_address_list;
      RecyclerView orderRecyclerviewAddressList = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerviewAddressList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new OrderConfirmationAddressFragmentBinding((LinearLayout) rootView, confirmationExit,
          orderRecyclerviewAddressList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
