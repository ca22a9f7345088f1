/*
 * Collects the views of the pickup and drop orders list screen into one object. The layout is
 * R.layout.fragment_pickup_drop_orders. The inflate overloads create that tree and pass its root
 * to bind. bind looks up fourteen required views in a fixed order and only then calls the private
 * constructor, which stores them in final fields. A caller therefore either gets a binding whose
 * every field refers to a view in that tree, or a NullPointerException naming the first ID that
 * was not found.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class FragmentPickupDropOrdersBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; bind obtains it by casting, so the layout's outermost element has
   * to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressSearchTextView;

  @NonNull
  public final Button completedOrders;

  @NonNull
  public final RelativeLayout containerSearchView;

  @NonNull
  public final Button inProgressOrders;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final Button newOrders;

  @NonNull
  public final LinearLayout ordersLinearHeader;

  /**
   * The recycler views for completed, in-progress and new orders are three separate required
   * views; bind fails if any one of them is missing from the layout.
   */
  @NonNull
  public final RecyclerView ordersRecyclerviewCompleted;

  @NonNull
  public final RecyclerView ordersRecyclerviewInprogress;

  @NonNull
  public final RecyclerView ordersRecyclerviewNew;

  /**
   * Required like every other field, so the layout must contain the empty-list text and the
   * progress bar even if the screen keeps them hidden.
   */
  @NonNull
  public final TextView ordersTextviewEmpty;

  @NonNull
  public final ProgressBar progressBarOrderList;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final ImageView toolbarImageviewSearch;

  /**
   * Only bind calls this, after each argument has passed its null check, so no field is ever
   * assigned null.
   */
  private FragmentPickupDropOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressSearchTextView, @NonNull Button completedOrders,
      @NonNull RelativeLayout containerSearchView, @NonNull Button inProgressOrders,
      @NonNull ImageView ivClearSearch, @NonNull Button newOrders,
      @NonNull LinearLayout ordersLinearHeader,
      @NonNull RecyclerView ordersRecyclerviewCompleted,
      @NonNull RecyclerView ordersRecyclerviewInprogress,
      @NonNull RecyclerView ordersRecyclerviewNew, @NonNull TextView ordersTextviewEmpty,
      @NonNull ProgressBar progressBarOrderList,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer,
      @NonNull ImageView toolbarImageviewSearch) {
    this.rootView = rootView;
    this.addressSearchTextView = addressSearchTextView;
    this.completedOrders = completedOrders;
    this.containerSearchView = containerSearchView;
    this.inProgressOrders = inProgressOrders;
    this.ivClearSearch = ivClearSearch;
    this.newOrders = newOrders;
    this.ordersLinearHeader = ordersLinearHeader;
    this.ordersRecyclerviewCompleted = ordersRecyclerviewCompleted;
    this.ordersRecyclerviewInprogress = ordersRecyclerviewInprogress;
    this.ordersRecyclerviewNew = ordersRecyclerviewNew;
    this.ordersTextviewEmpty = ordersTextviewEmpty;
    this.progressBarOrderList = progressBarOrderList;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.toolbarImageviewSearch = toolbarImageviewSearch;
  }

  /**
   * Returns the same RelativeLayout that bind was given, typed so that no cast is needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. Without a parent the inflater has
   * nothing to build the root's layout parameters from.
   */
  @NonNull
  public static FragmentPickupDropOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupDropOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root, which is what
    // bind expects. parent is still passed so the root's layout parameters can match it.
    View root = inflater.inflate(R.layout.fragment_pickup_drop_orders, parent, false);
    // Attaching by hand means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupDropOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The block can only be left early through break, which skips the return and falls through to
    // the exception below.
    missingId: {
      // id is overwritten before each lookup, so after a break it names the view that just failed.
      // If the first thirteen lookups succeed and toolbar_imageview_search is absent, the thirteen
      // found views are discarded and only toolbar_imageview_search appears in the message.
      id = R.id.address_search_text_view;
      // A null here means no view below rootView carries this ID.
      EditText addressSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchTextView == null) {
        break missingId;
      }

      id = R.id.completed_orders;
      Button completedOrders = ViewBindings.findChildViewById(rootView, id);
      if (completedOrders == null) {
        break missingId;
      }

      id = R.id.container_search_view;
      RelativeLayout containerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchView == null) {
        break missingId;
      }

      id = R.id.in_progress_orders;
      Button inProgressOrders = ViewBindings.findChildViewById(rootView, id);
      if (inProgressOrders == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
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

      id = R.id.orders_recyclerview_new;
      RecyclerView ordersRecyclerviewNew = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerviewNew == null) {
        break missingId;
      }

      id = R.id.orders_textview_empty;
      TextView ordersTextviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ordersTextviewEmpty == null) {
        break missingId;
      }

      id = R.id.progressBarOrderList;
      ProgressBar progressBarOrderList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOrderList == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_imageview_search;
      ImageView toolbarImageviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageviewSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, which the checks above do
      // not test.
      return new FragmentPickupDropOrdersBinding((RelativeLayout) rootView, addressSearchTextView,
          completedOrders, containerSearchView, inProgressOrders, ivClearSearch, newOrders,
          ordersLinearHeader, ordersRecyclerviewCompleted, ordersRecyclerviewInprogress,
          ordersRecyclerviewNew, ordersTextviewEmpty, progressBarOrderList,
          snackbarCoordinatorContainer, toolbarImageviewSearch);
    }
    // getResourceName expands the numeric ID into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
