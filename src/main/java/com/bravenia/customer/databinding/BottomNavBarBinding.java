/*
 * Gives typed access to the bottom navigation bar, a LinearLayout root holding three text labels
 * and four image views. inflate builds the view tree and passes it to bind, and bind can also wrap
 * a tree inflated elsewhere. All seven lookups must succeed before the private constructor runs,
 * so a binding is never partly filled. Nothing links a label to an icon: each field is found by
 * its own id.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class BottomNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartTxt;

  @NonNull
  public final TextView deliveryTxt;

  @NonNull
  public final TextView homeTxt;

  @NonNull
  public final ImageView navDelivery;

  @NonNull
  public final ImageView navMyaccount;

  @NonNull
  public final ImageView navOrders;

  @NonNull
  public final ImageView navStore;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private BottomNavBarBinding(@NonNull LinearLayout rootView, @NonNull TextView cartTxt,
      @NonNull TextView deliveryTxt, @NonNull TextView homeTxt, @NonNull ImageView navDelivery,
      @NonNull ImageView navMyaccount, @NonNull ImageView navOrders, @NonNull ImageView navStore) {
    this.rootView = rootView;
    this.cartTxt = cartTxt;
    this.deliveryTxt = deliveryTxt;
    this.homeTxt = homeTxt;
    this.navDelivery = navDelivery;
    this.navMyaccount = navMyaccount;
    this.navOrders = navOrders;
    this.navStore = navStore;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, which keeps bind working on the layout root.
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBarBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, labels first and icons after. If several views are absent,
      // the exception names the earliest one; for example, cart_txt is named rather than nav_store
      // when both are gone.
      id = R.id.cart_txt;
      TextView cartTxt = ViewBindings.findChildViewById(rootView, id);
      if (cartTxt == null) {
        break missingId;
      }

      id = R.id.delivery_txt;
      TextView deliveryTxt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTxt == null) {
        break missingId;
      }

      id = R.id.home_txt;
      TextView homeTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeTxt == null) {
        break missingId;
      }

      id = R.id.nav_delivery;
      ImageView navDelivery = ViewBindings.findChildViewById(rootView, id);
      if (navDelivery == null) {
        break missingId;
      }

      id = R.id.nav_myaccount;
      ImageView navMyaccount = ViewBindings.findChildViewById(rootView, id);
      if (navMyaccount == null) {
        break missingId;
      }

      id = R.id.nav_orders;
      ImageView navOrders = ViewBindings.findChildViewById(rootView, id);
      if (navOrders == null) {
        break missingId;
      }

      id = R.id.nav_store;
      ImageView navStore = ViewBindings.findChildViewById(rootView, id);
      if (navStore == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BottomNavBarBinding((LinearLayout) rootView, cartTxt, deliveryTxt, homeTxt,
          navDelivery, navMyaccount, navOrders, navStore);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
