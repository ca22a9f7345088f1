/*
 * Wraps one cancel-order reason row, a ConstraintLayout containing a single TextView for the
 * reason. Either inflate overload inflates the row layout and delegates to bind. bind requires
 * that text view and otherwise throws an exception that names its id.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class CancelOrderReasonSingleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelOrderReasonChoice;

  /**
   * Private, so a binding exists only after bind has found the text view.
   */
  private CancelOrderReasonSingleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelOrderReasonChoice) {
    this.rootView = rootView;
    this.cancelOrderReasonChoice = cancelOrderReasonChoice;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderReasonSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderReasonSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind sees the row itself. When attachToParent is true,
    // the parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.cancel_order_reason_single_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderReasonSingleItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the view is missing.
    int id;
    missingId: {
      id = R.id.cancel_order_reason_choice;
      TextView cancelOrderReasonChoice = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderReasonChoice == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new CancelOrderReasonSingleItemLayoutBinding((ConstraintLayout) rootView,
          cancelOrderReasonChoice);
    }
    // With a single lookup, this message always names cancel_order_reason_choice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
