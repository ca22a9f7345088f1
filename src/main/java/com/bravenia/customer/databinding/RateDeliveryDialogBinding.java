/*
 * Gives typed access to the rate_delivery_dialog layout: a CardView root and eleven children,
 * among them a rating bar, a reason Spinner, a comment EditText, a submit Button and an error
 * TextView. Both inflate overloads inflate the layout and pass its root to bind, which can also
 * take a root inflated elsewhere. bind resolves every child exactly once inside a labeled block.
 * The first lookup that returns null breaks out, and the ID left in id is turned into a resource
 * name for a NullPointerException. A binding is therefore built only when all eleven views exist.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class RateDeliveryDialogBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView rather than plain
   * View.
   */
  private final CardView rootView;

  public final TextView chooseYourReason;

  public final Button feedbackButtonSubmit;

  public final EditText feedbackEdittextComments;

  public final ConstraintLayout feedbackLinearTitle;

  public final TextView feedbackRatingError;

  public final AppCompatRatingBar feedbackRatingbar;

  public final Spinner feedbackReasonDropdown;

  public final TextView tvRateDelivery;

  public final TextView tvTitle;

  /**
   * Both underline views are held as plain View, so only View methods can be used on them without
   * a cast.
   */
  public final View vUnderline;

  public final View vUnderline1;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * been checked for null.
   */
  private RateDeliveryDialogBinding(@NonNull CardView rootView,
      @NonNull TextView chooseYourReason, @NonNull Button feedbackButtonSubmit,
      @NonNull EditText feedbackEdittextComments, @NonNull ConstraintLayout feedbackLinearTitle,
      @NonNull TextView feedbackRatingError, @NonNull AppCompatRatingBar feedbackRatingbar,
      @NonNull Spinner feedbackReasonDropdown, @NonNull TextView tvRateDelivery,
      @NonNull TextView tvTitle, @NonNull View vUnderline, @NonNull View vUnderline1) {
    this.rootView = rootView;
    this.chooseYourReason = chooseYourReason;
    this.feedbackButtonSubmit = feedbackButtonSubmit;
    this.feedbackEdittextComments = feedbackEdittextComments;
    this.feedbackLinearTitle = feedbackLinearTitle;
    this.feedbackRatingError = feedbackRatingError;
    this.feedbackRatingbar = feedbackRatingbar;
    this.feedbackReasonDropdown = feedbackReasonDropdown;
    this.tvRateDelivery = tvRateDelivery;
    this.tvTitle = tvTitle;
    this.vUnderline = vUnderline;
    this.vUnderline1 = vUnderline1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDeliveryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDeliveryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so addView below attaches only on request; a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.rate_delivery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDeliveryDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is reassigned before each one, so when several
      // views are absent only the first in this order is reported.
      id = R.id.chooseYourReason;
      TextView chooseYourReason = ViewBindings.findChildViewById(rootView, id);
      if (chooseYourReason == null) {
        break missingId;
      }

      id = R.id.feedback_button_submit;
      Button feedbackButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonSubmit == null) {
        break missingId;
      }

      id = R.id.feedback_edittext_comments;
      EditText feedbackEdittextComments = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdittextComments == null) {
        break missingId;
      }

      id = R.id.feedback_linear_title;
      ConstraintLayout feedbackLinearTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLinearTitle == null) {
        break missingId;
      }

      id = R.id.feedback_rating_error;
      TextView feedbackRatingError = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRatingError == null) {
        break missingId;
      }

      id = R.id.feedback_ratingbar;
      AppCompatRatingBar feedbackRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRatingbar == null) {
        break missingId;
      }

      id = R.id.feedback_reason_dropdown;
      Spinner feedbackReasonDropdown = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReasonDropdown == null) {
        break missingId;
      }

      id = R.id.tvRateDelivery;
      TextView tvRateDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDelivery == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      id = R.id.vUnderline1;
      View vUnderline1 = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other root type raises
      // ClassCastException here.
      return new RateDeliveryDialogBinding((CardView) rootView, chooseYourReason,
          feedbackButtonSubmit, feedbackEdittextComments, feedbackLinearTitle,
          feedbackRatingError, feedbackRatingbar, feedbackReasonDropdown, tvRateDelivery, tvTitle,
          vUnderline, vUnderline1);
    }
    // getResourceName gets a real resource ID here, because id was last set from an R.id constant
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
