/*
 * Gives typed access to the progress_bar layout, a RelativeLayout root holding a ProgressBar and a
 * TextView. The inflate overloads inflate the layout and hand its root to bind, which finds both
 * children once. If either child is absent, bind throws a NullPointerException that names the
 * first absent ID rather than returning a partial binding.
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

public final class ProgressBarBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ProgressBar progresbar;

  public final TextView progressTextview;

  private ProgressBarBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progresbar,
      @NonNull TextView progressTextview) {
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
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent; a null
    // parent just yields a root without container layout parameters.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // Casting fails with ClassCastException unless the layout's root element is a
      // RelativeLayout.
      return new ProgressBarBinding((RelativeLayout) rootView, progresbar, progressTextview);
    }
    // id still holds the ID whose lookup failed, because each check assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
