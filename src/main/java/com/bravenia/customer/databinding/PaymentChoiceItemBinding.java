/*
 * Binds the payment choice item: the label TextView and its MaterialCardView are looked up by id
 * under a LinearLayout root, and bind builds the binding only when both are present. inflate
 * reuses bind, so both paths fail the same way on a layout that does not match.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravenia.customer.R;

public final class PaymentChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentChoice;

  @NonNull
  public final MaterialCardView paymentChoiceCardView;

  private PaymentChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentChoice, @NonNull MaterialCardView paymentChoiceCardView) {
    this.rootView = rootView;
    this.paymentChoice = paymentChoice;
    this.paymentChoiceCardView = paymentChoiceCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent controls the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.payment_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentChoiceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The card is looked up second, so when both views are missing the error names payment_choice.
    missingId: {
      id = R.id.payment_choice;
      TextView paymentChoice = ViewBindings.findChildViewById(rootView, id);
      if (paymentChoice == null) {
        break missingId;
      }

      id = R.id.payment_choice_card_view;
      MaterialCardView paymentChoiceCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentChoiceCardView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new PaymentChoiceItemBinding((LinearLayout) rootView, paymentChoice,
          paymentChoiceCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name of whichever id failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
