/*
 * Wraps the orders screen's views in one object. Either inflate overload builds the tree from
 * R.layout.fragment_orders and hands its root to bind. bind finds eleven views under that root by
 * ID and passes them, with the root, to the private constructor. Since bind is the only caller of
 * the constructor and gives up at the first view it cannot find, every public field of a returned
 * binding holds a non-null view.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.bravenia.customer.R;

public final class FragmentOrdersBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so the layout's top element must be a
   * RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout counterValuePanel;

  @NonNull
  public final ImageView iconBadge;

  @NonNull
  public final ImageView imageviewHamburger;

  @NonNull
  public final LinearLayout ordersContainerCart;

  @NonNull
  public final LinearLayout ordersLinearHeader;

  @NonNull
  public final FrameLayout ordersListFragmentContainer;

  @NonNull
  public final RelativeLayout ordersToolbar;

  @NonNull
  public final TextView shopDetailsAmount;

  @NonNull
  public final TextView shopDetailsTextCart;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  @NonNull
  public final TabLayout tabLayoutOrders;

  private FragmentOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout counterValuePanel, @NonNull ImageView iconBadge,
      @NonNull ImageView imageviewHamburger, @NonNull LinearLayout ordersContainerCart,
      @NonNull LinearLayout ordersLinearHeader, @NonNull FrameLayout ordersListFragmentContainer,
      @NonNull RelativeLayout ordersToolbar, @NonNull TextView shopDetailsAmount,
      @NonNull TextView shopDetailsTextCart,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer,
      @NonNull TabLayout tabLayoutOrders) {
    this.rootView = rootView;
    this.counterValuePanel = counterValuePanel;
    this.iconBadge = iconBadge;
    this.imageviewHamburger = imageviewHamburger;
    this.ordersContainerCart = ordersContainerCart;
    this.ordersLinearHeader = ordersLinearHeader;
    this.ordersListFragmentContainer = ordersListFragmentContainer;
    this.ordersToolbar = ordersToolbar;
    this.shopDetailsAmount = shopDetailsAmount;
    this.shopDetailsTextCart = shopDetailsTextCart;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
    this.tabLayoutOrders = tabLayoutOrders;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach: with attach set, it would return the parent instead of
    // the layout's own root, and bind needs that root. Passing parent still lets the root get
    // layout parameters suited to it. When attachToParent is true, parent must not be null, since
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block. Reaching its end means all eleven views were found
    // and a binding is returned, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If counterValuePanel is found
      // but icon_badge is not, id still holds R.id.icon_badge when the block exits, and that is
      // the ID reported.
      id = R.id.counterValuePanel;
      // findChildViewById returns null rather than throwing when no view below rootView has the
      // ID.
      FrameLayout counterValuePanel = ViewBindings.findChildViewById(rootView, id);
      if (counterValuePanel == null) {
        break missingId;
      }

      id = R.id.icon_badge;
      ImageView iconBadge = ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      id = R.id.imageview_hamburger;
      ImageView imageviewHamburger = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHamburger == null) {
        break missingId;
      }

      id = R.id.orders_container_cart;
      LinearLayout ordersContainerCart = ViewBindings.findChildViewById(rootView, id);
      if (ordersContainerCart == null) {
        break missingId;
      }

      id = R.id.orders_linear_header;
      LinearLayout ordersLinearHeader = ViewBindings.findChildViewById(rootView, id);
      if (ordersLinearHeader == null) {
        break missingId;
      }

      id = R.id.orders_list_fragment_container;
      FrameLayout ordersListFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ordersListFragmentContainer == null) {
        break missingId;
      }

      id = R.id.orders_toolbar;
      RelativeLayout ordersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ordersToolbar == null) {
        break missingId;
      }

      id = R.id.shop_details_amount;
      TextView shopDetailsAmount = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsAmount == null) {
        break missingId;
      }

      id = R.id.shop_details_text_cart;
      TextView shopDetailsTextCart = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTextCart == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout_orders;
      TabLayout tabLayoutOrders = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOrders == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was handed a view that is not a RelativeLayout.
      return new FragmentOrdersBinding((RelativeLayout) rootView, counterValuePanel, iconBadge,
          imageviewHamburger, ordersContainerCart, ordersLinearHeader, ordersListFragmentContainer,
          ordersToolbar, shopDetailsAmount, shopDetailsTextCart, snackbarCoordinatorContainer,
          tabLayoutOrders);
    }
    // getResourceName turns the number into its full resource name, so the message names the view
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these views therefore fails here, at binding time, and not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
