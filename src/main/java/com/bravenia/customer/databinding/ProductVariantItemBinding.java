/*
 * Finds and holds the two views of a product variant item, a choice text and a MaterialCardView,
 * under a LinearLayout root. Both inflate forms route through bind, which resolves each view by id
 * and either returns a binding with both or throws naming the first id that was not found.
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

public final class ProductVariantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView variantChoice;

  @NonNull
  public final MaterialCardView variantChoiceCardView;

  private ProductVariantItemBinding(@NonNull LinearLayout rootView, @NonNull TextView variantChoice,
      @NonNull MaterialCardView variantChoiceCardView) {
    this.rootView = rootView;
    this.variantChoice = variantChoice;
    this.variantChoiceCardView = variantChoiceCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ProductVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item has no container layout parameters until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done afterwards, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.product_variant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVariantItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves the first missing one; if
    // variant_choice is absent, the card view is never looked up.
    missingId: {
      id = R.id.variant_choice;
      TextView variantChoice = ViewBindings.findChildViewById(rootView, id);
      if (variantChoice == null) {
        break missingId;
      }

      id = R.id.variant_choice_card_view;
      MaterialCardView variantChoiceCardView = ViewBindings.findChildViewById(rootView, id);
      if (variantChoiceCardView == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProductVariantItemBinding((LinearLayout) rootView, variantChoice,
          variantChoiceCardView);
    }
    // getResourceName converts the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
