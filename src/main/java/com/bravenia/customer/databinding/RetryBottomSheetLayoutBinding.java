/*
 * Gives typed access to the retry_bottom_sheet_layout: a LinearLayout root with three Buttons and
 * two TextViews, whose IDs name a retry action, a new-order action, a cancel-payment action, a
 * title and a message. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the five children once and builds a binding only when all of them exist; otherwise it
 * throws a NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class RetryBottomSheetLayoutBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final Button bottomsheetButtonPlaceNewOrder;

  public final Button bottomsheetButtonRetry;

  public final Button btCancelPayment;

  public final TextView retryBottomsheetTextviewTitle;

  public final TextView retryTextviewMessage;

  /**
   * Private, so instances come only from bind, with every view already checked.
   */
  private RetryBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomsheetButtonPlaceNewOrder, @NonNull Button bottomsheetButtonRetry,
      @NonNull Button btCancelPayment, @NonNull TextView retryBottomsheetTextviewTitle,
      @NonNull TextView retryTextviewMessage) {
    this.rootView = rootView;
    this.bottomsheetButtonPlaceNewOrder = bottomsheetButtonPlaceNewOrder;
    this.bottomsheetButtonRetry = bottomsheetButtonRetry;
    this.btCancelPayment = btCancelPayment;
    this.retryBottomsheetTextviewTitle = retryBottomsheetTextviewTitle;
    this.retryTextviewMessage = retryTextviewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which runs only when attachToParent is true; a null parent in
    // that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.retry_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks follow this order and id is set before each lookup, so when several buttons or
      // texts are absent the message names only the first of them.
      id = R.id.bottomsheet_button_place_new_order;
      Button bottomsheetButtonPlaceNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetButtonPlaceNewOrder == null) {
        break missingId;
      }

      id = R.id.bottomsheet_button_retry;
      Button bottomsheetButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetButtonRetry == null) {
        break missingId;
      }

      id = R.id.btCancelPayment;
      Button btCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btCancelPayment == null) {
        break missingId;
      }

      id = R.id.retry_bottomsheet_textview_title;
      TextView retryBottomsheetTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (retryBottomsheetTextviewTitle == null) {
        break missingId;
      }

      id = R.id.retry_textview_message;
      TextView retryTextviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (retryTextviewMessage == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new RetryBottomSheetLayoutBinding((LinearLayout) rootView,
          bottomsheetButtonPlaceNewOrder, bottomsheetButtonRetry, btCancelPayment,
          retryBottomsheetTextviewTitle, retryTextviewMessage);
    }
    // id still holds the failing ID here, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
