/*
 * Binds the four children of address_input_layout to typed fields under a ConstraintLayout root.
 * inflate always inflates detached and adds the view to the parent itself when asked. bind then
 * resolves ivClearButton, tvContent, tvHint and vUnderline by id, in that order, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class AddressInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClearButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  /**
   * Held as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View vUnderline;

  private AddressInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearButton, @NonNull TextView tvContent, @NonNull TextView tvHint,
      @NonNull View vUnderline) {
    this.rootView = rootView;
    this.ivClearButton = ivClearButton;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps root as the layout's own top view for bind. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.address_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClearButton;
      ImageView ivClearButton = ViewBindings.findChildViewById(rootView, id);
      if (ivClearButton == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a ConstraintLayout. A different root
      // type throws ClassCastException here, after all four children were found.
      return new AddressInputLayoutBinding((ConstraintLayout) rootView, ivClearButton, tvContent,
          tvHint, vUnderline);
    }
    // Reached only through a break, so id still names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
