/*
 * Holds direct references to a weight range item layout: a ConstraintLayout root and one TextView
 * for the value. Both inflate overloads lead into bind. bind looks up the TextView by id and
 * either builds the holder or throws an exception naming the missing id.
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

public final class WeightRangeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weighttextviewvalue;

  private WeightRangeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weighttextviewvalue) {
    this.rootView = rootView;
    this.weighttextviewvalue = weighttextviewvalue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightRangeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightRangeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root rather than the parent.
    // Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.weight_range_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightRangeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below. The root must
    // itself be a ConstraintLayout, or the cast throws ClassCastException.
    missingId: {
      id = R.id.weighttextviewvalue;
      TextView weighttextviewvalue = ViewBindings.findChildViewById(rootView, id);
      if (weighttextviewvalue == null) {
        break missingId;
      }

      return new WeightRangeItemLayoutBinding((ConstraintLayout) rootView, weighttextviewvalue);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
