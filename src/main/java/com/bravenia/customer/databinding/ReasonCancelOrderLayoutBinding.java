/*
 * Gives typed access to the reason_cancel_order_layout: a LinearLayout root holding a title
 * TextView and icon, a reason Spinner, an EditText for another reason, an error TextView and two
 * Buttons. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * of the seven children once. It either returns a binding with all of them set or throws a
 * NullPointerException naming the first absent ID.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ReasonCancelOrderLayoutBinding implements ViewBinding {

  /**
   * Returned by getRoot typed as LinearLayout, so callers can use it without casting.
   */
  private final LinearLayout rootView;

  public final TextView alertTitleTextView;

  public final Button cancelOrderBtn;

  public final ImageView dialogImageviewTitleIcon;

  public final Button dismissCancelOrderBtn;

  public final TextView reasonCommentError;

  public final Spinner spinnerReason;

  public final EditText textAreaOtherReason;

  /**
   * Private: only bind builds instances, and only after confirming that each child exists.
   */
  private ReasonCancelOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitleTextView, @NonNull Button cancelOrderBtn,
      @NonNull ImageView dialogImageviewTitleIcon, @NonNull Button dismissCancelOrderBtn,
      @NonNull TextView reasonCommentError, @NonNull Spinner spinnerReason,
      @NonNull EditText textAreaOtherReason) {
    this.rootView = rootView;
    this.alertTitleTextView = alertTitleTextView;
    this.cancelOrderBtn = cancelOrderBtn;
    this.dialogImageviewTitleIcon = dialogImageviewTitleIcon;
    this.dismissCancelOrderBtn = dismissCancelOrderBtn;
    this.reasonCommentError = reasonCommentError;
    this.spinnerReason = spinnerReason;
    this.textAreaOtherReason = textAreaOtherReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonCancelOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonCancelOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the root only when attachToParent is true, and then parent must be non-null
    // or a NullPointerException follows.
    View root = inflater.inflate(R.layout.reason_cancel_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonCancelOrderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step reassigns id before its lookup, so a break leaves id on the failing view; if
      // several views are missing, the earliest in this order is the one reported.
      id = R.id.alertTitleTextView;
      TextView alertTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTextView == null) {
        break missingId;
      }

      id = R.id.cancelOrderBtn;
      Button cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.dialog_imageview_title_icon;
      ImageView dialogImageviewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageviewTitleIcon == null) {
        break missingId;
      }

      id = R.id.dismissCancelOrderBtn;
      Button dismissCancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissCancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.reason_comment_error;
      TextView reasonCommentError = ViewBindings.findChildViewById(rootView, id);
      if (reasonCommentError == null) {
        break missingId;
      }

      id = R.id.spinnerReason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = R.id.textAreaOtherReason;
      EditText textAreaOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (textAreaOtherReason == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a LinearLayout.
      return new ReasonCancelOrderLayoutBinding((LinearLayout) rootView, alertTitleTextView,
          cancelOrderBtn, dialogImageviewTitleIcon, dismissCancelOrderBtn, reasonCommentError,
          spinnerReason, textAreaOtherReason);
    }
    // Turns the numeric ID into its resource name so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
