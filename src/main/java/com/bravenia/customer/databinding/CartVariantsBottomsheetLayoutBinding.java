/*
 * Binds the cart variants bottom sheet: a LinearLayout root with a RecyclerView for variant items,
 * an OK button and a text view for an unavailable message. inflate produces the view tree and
 * passes it to bind. bind finds the three children by id, and only once all are present does it
 * build the binding. Callers use getRoot() as the sheet's content view and the public fields to
 * fill the list and handle the button.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class CartVariantsBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cartVariantsItemsRecyclerview;

  @NonNull
  public final Button serviceButtonOk;

  @NonNull
  public final TextView serviceTextviewUnavailableMessage;

  /**
   * Private, so every instance has passed bind's lookups.
   */
  private CartVariantsBottomsheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cartVariantsItemsRecyclerview, @NonNull Button serviceButtonOk,
      @NonNull TextView serviceTextviewUnavailableMessage) {
    this.rootView = rootView;
    this.cartVariantsItemsRecyclerview = cartVariantsItemsRecyclerview;
    this.serviceButtonOk = serviceButtonOk;
    this.serviceTextviewUnavailableMessage = serviceTextviewUnavailableMessage;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartVariantsBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root is not inside any container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartVariantsBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind works on the sheet's own root. addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cart_variants_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartVariantsBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    missingId: {
      // The list is checked first, then the button, then the message. When more than one is
      // absent, the error names the earliest in this order.
      id = R.id.cart_variants_items_recyclerview;
      RecyclerView cartVariantsItemsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cartVariantsItemsRecyclerview == null) {
        break missingId;
      }

      id = R.id.service_button_ok;
      Button serviceButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (serviceButtonOk == null) {
        break missingId;
      }

      id = R.id.service_textview_unavailable_message;
      TextView serviceTextviewUnavailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextviewUnavailableMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CartVariantsBottomsheetLayoutBinding((LinearLayout) rootView,
          cartVariantsItemsRecyclerview, serviceButtonOk, serviceTextviewUnavailableMessage);
    }
    // id is whichever lookup failed last, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
