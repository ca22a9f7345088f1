/*
 * Gives typed access to the progress_bar_with_text layout: a RelativeLayout root with a
 * ProgressBar and a TextView, found by the same R.id names used for the progress_bar layout.
 * Inflating always goes through bind, which looks up both children once. If a child is missing,
 * bind throws a NullPointerException naming the first missing ID, so a returned binding holds no
 * null view.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class ProgressBarWithTextBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ProgressBar progresbar;

  public final TextView progressTextview;

  private ProgressBarWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progresbar, @NonNull TextView progressTextview) {
    this.rootView = rootView;
    this.progresbar = progresbar;
    this.progressTextview = progressTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root is neither attached nor
    // given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView does it only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.progress_bar_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarWithTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ProgressBar is checked before the TextView, so when both are missing only the
      // ProgressBar's ID appears in the message.
      id = R.id.progresbar;
      ProgressBar progresbar = ViewBindings.findChildViewById(rootView, id);
      if (progresbar == null) {
        break missingId;
      }

      id = R.id.progress_textview;
      TextView progressTextview = ViewBindings.findChildViewById(rootView, id);
      if (progressTextview == null) {
        break missingId;
      }

      return new ProgressBarWithTextBinding((RelativeLayout) rootView, progresbar,
          progressTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
