/*
 * Holds the single TextView of the feedback_choice_single_item layout under a ConstraintLayout
 * root, obtained by inflating the layout or by binding an existing view. Both inflate forms end in
 * bind, which looks the text view up below the root. If the view is absent, bind throws a
 * NullPointerException naming the id.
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

public final class FeedbackChoiceSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView FeedbackChoiceName;

  private FeedbackChoiceSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView FeedbackChoiceName) {
    this.rootView = rootView;
    this.FeedbackChoiceName = FeedbackChoiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackChoiceSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackChoiceSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.feedback_choice_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackChoiceSingleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.FeedbackChoiceName;
      TextView FeedbackChoiceName = ViewBindings.findChildViewById(rootView, id);
      if (FeedbackChoiceName == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new FeedbackChoiceSingleItemBinding((ConstraintLayout) rootView, FeedbackChoiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
