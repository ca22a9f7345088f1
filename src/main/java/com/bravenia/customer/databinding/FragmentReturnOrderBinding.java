/*
 * Looks up the views of the return-order layout once and keeps them in final fields, so callers
 * reach them without searching the tree. inflate builds the view tree and hands it to bind. bind
 * finds each required child by id and either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

/**
 * Holds the views of fragment_return_order: the list of return options and the submit button.
 */
public final class FragmentReturnOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button orderreturnButtonSubmit;

  @NonNull
  public final ImageView orderreturnImageviewBack;

  @NonNull
  public final RecyclerView orderreturnRecyclerviewOptions;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  private FragmentReturnOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button orderreturnButtonSubmit, @NonNull ImageView orderreturnImageviewBack,
      @NonNull RecyclerView orderreturnRecyclerviewOptions,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.orderreturnButtonSubmit = orderreturnButtonSubmit;
    this.orderreturnImageviewBack = orderreturnImageviewBack;
    this.orderreturnRecyclerviewOptions = orderreturnRecyclerviewOptions;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters without adding the
    // view. The view is added below only on request, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_return_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all four lookups one failure path. Each break leaves id set to the
    // view that was not found, and the return inside the block is reached only when all four were
    // found.
    missingId: {
      id = R.id.orderreturn_button_submit;
      Button orderreturnButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (orderreturnButtonSubmit == null) {
        break missingId;
      }

      id = R.id.orderreturn_imageview_back;
      ImageView orderreturnImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (orderreturnImageviewBack == null) {
        break missingId;
      }

      id = R.id.orderreturn_recyclerview_options;
      RecyclerView orderreturnRecyclerviewOptions = ViewBindings.findChildViewById(rootView, id);
      if (orderreturnRecyclerviewOptions == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentReturnOrderBinding((RelativeLayout) rootView, orderreturnButtonSubmit,
          orderreturnImageviewBack, orderreturnRecyclerviewOptions, snackbarCoordinatorContainer);
    }
    // Turns the missing id into its resource name, so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
