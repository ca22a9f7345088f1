/*
 * Holds typed references to the views of the shopping orders layout, looked up once so callers
 * avoid repeated searches. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up ten required child views in a fixed order and either builds the binding or throws
 * an exception naming the first id it could not find. The root must be a RelativeLayout, and every
 * field is non-null once construction succeeds.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentShoppingOrdersBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind; getRoot returns it as the content view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button completedOrders;

  @NonNull
  public final Button inProgressOrders;

  @NonNull
  public final Button newOrders;

  @NonNull
  public final LinearLayout ordersLinearHeader;

  @NonNull
  public final RecyclerView ordersRecyclerviewAll;

  @NonNull
  public final RecyclerView ordersRecyclerviewCompleted;

  @NonNull
  public final RecyclerView ordersRecyclerviewInprogress;

  @NonNull
  public final TextView ordersTextviewEmpty;

  @NonNull
  public final ProgressBar progressBarShopOrderList;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentShoppingOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button completedOrders, @NonNull Button inProgressOrders,
      @NonNull Button newOrders, @NonNull LinearLayout ordersLinearHeader,
      @NonNull RecyclerView ordersRecyclerviewAll,
      @NonNull RecyclerView ordersRecyclerviewCompleted,
      @NonNull RecyclerView ordersRecyclerviewInprogress, @NonNull TextView ordersTextviewEmpty,
      @NonNull ProgressBar progressBarShopOrderList,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.completedOrders = completedOrders;
    this.inProgressOrders = inProgressOrders;
    this.newOrders = newOrders;
    this.ordersLinearHeader = ordersLinearHeader;
    this.ordersRecyclerviewAll = ordersRecyclerviewAll;
    this.ordersRecyclerviewCompleted = ordersRecyclerviewCompleted;
    this.ordersRecyclerviewInprogress = ordersRecyclerviewInprogress;
    this.ordersTextviewEmpty = ordersTextviewEmpty;
    this.progressBarShopOrderList = progressBarShopOrderList;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view by hand, so the parent still
    // supplies layout params while bind receives the layout root itself. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shopping_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingOrdersBinding bind(@NonNull View rootView) {
    // id is declared outside the block and set before each lookup, so on an early exit it still
    // holds the id of the view that was missing.
    int id;
    // This labeled block serves as an early exit: each failed lookup breaks to the error path.
    // Reaching the return means all ten views were found.
    missingId: {
      id = R.id.completed_orders;
      Button completedOrders = ViewBindings.findChildViewById(rootView, id);
      if (completedOrders == null) {
        break missingId;
      }

      id = R.id.in_progress_orders;
      Button inProgressOrders = ViewBindings.findChildViewById(rootView, id);
      if (inProgressOrders == null) {
        break missingId;
      }

      id = R.id.new_orders;
      Button newOrders = ViewBindings.findChildViewById(rootView, id);
      if (newOrders == null) {
        break missingId;
      }

      id = R.id.orders_linear_header;
      LinearLayout ordersLinearHeader = ViewBindings.findChildViewById(rootView, id);
      if (ordersLinearHeader == null) {
        break missingId;
      }

      id = R.id.orders_recyclerview_all;
      RecyclerView ordersRecyclerviewAll = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerviewAll == null) {
        break missingId;
      }

      id = R.id.orders_recyclerview_completed;
      RecyclerView ordersRecyclerviewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerviewCompleted == null) {
        break missingId;
      }

      id = R.id.orders_recyclerview_inprogress;
      RecyclerView ordersRecyclerviewInprogress = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerviewInprogress == null) {
        break missingId;
      }

      id = R.id.orders_textview_empty;
      TextView ordersTextviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ordersTextviewEmpty == null) {
        break missingId;
      }

      id = R.id.progressBarShopOrderList;
      ProgressBar progressBarShopOrderList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarShopOrderList == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of a layout with a different root view type
      // is passed in.
      return new FragmentShoppingOrdersBinding((RelativeLayout) rootView, completedOrders,
          inProgressOrders, newOrders, ordersLinearHeader, ordersRecyclerviewAll,
          ordersRecyclerviewCompleted, ordersRecyclerviewInprogress, ordersTextviewEmpty,
          progressBarShopOrderList, snackbarCoordinatorContainer);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing new_orders
    // button is reported by a name ending in id/new_orders.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
