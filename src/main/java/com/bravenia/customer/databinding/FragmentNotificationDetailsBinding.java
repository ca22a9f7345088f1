/*
 * Holds typed references to the views of the notification-details layout, so callers do not repeat
 * id lookups. An instance comes from inflate, which inflates
 * R.layout.fragment_notification_details and hands the tree to bind, or from bind directly on a
 * tree that is already inflated. bind looks up each of the eight child ids in turn and fails on
 * the first one that is absent. Otherwise it passes all of them to the private constructor, so
 * every public field is non-null once an instance exists.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenia.customer.R;

public final class FragmentNotificationDetailsBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the given view to RelativeLayout, so binding a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationDetailsImageviewHamburger;

  @NonNull
  public final ImageView notificationDetailsImg;

  @NonNull
  public final LinearLayout notificationDetailsLinearHeader;

  @NonNull
  public final RelativeLayout notificationDetailsToolbar;

  @NonNull
  public final TextView notificationDetailsTxtMessage;

  @NonNull
  public final TextView notificationDetailsTxtTitle;

  @NonNull
  public final LinearLayout notificationDetailsView;

  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  /**
   * Private, so bind is the only way to build an instance. bind reaches this call only after all
   * eight lookups succeed, which is what lets each field be declared non-null.
   */
  private FragmentNotificationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationDetailsImageviewHamburger,
      @NonNull ImageView notificationDetailsImg, @NonNull LinearLayout notificationDetailsLinearHeader,
      @NonNull RelativeLayout notificationDetailsToolbar,
      @NonNull TextView notificationDetailsTxtMessage, @NonNull TextView notificationDetailsTxtTitle,
      @NonNull LinearLayout notificationDetailsView,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.notificationDetailsImageviewHamburger = notificationDetailsImageviewHamburger;
    this.notificationDetailsImg = notificationDetailsImg;
    this.notificationDetailsLinearHeader = notificationDetailsLinearHeader;
    this.notificationDetailsToolbar = notificationDetailsToolbar;
    this.notificationDetailsTxtMessage = notificationDetailsTxtMessage;
    this.notificationDetailsTxtTitle = notificationDetailsTxtTitle;
    this.notificationDetailsView = notificationDetailsView;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, so the parent only supplies layout parameters and
   * attaching is done separately with addView. Passing true with a null parent throws
   * NullPointerException at that addView call.
   */
  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return below and lands on the error path, with
    // id still holding the id of the view that was not found.
    missingId: {
      id = R.id.notification_details_imageview_hamburger;
      ImageView notificationDetailsImageviewHamburger = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsImageviewHamburger == null) {
        break missingId;
      }

      id = R.id.notification_details_img;
      ImageView notificationDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsImg == null) {
        break missingId;
      }

      id = R.id.notification_details_linear_header;
      LinearLayout notificationDetailsLinearHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsLinearHeader == null) {
        break missingId;
      }

      id = R.id.notification_details_toolbar;
      RelativeLayout notificationDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.notification_details_txt_message;
      TextView notificationDetailsTxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsTxtMessage == null) {
        break missingId;
      }

      id = R.id.notification_details_txt_title;
      TextView notificationDetailsTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsTxtTitle == null) {
        break missingId;
      }

      id = R.id.notification_details_view;
      LinearLayout notificationDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsView == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      return new FragmentNotificationDetailsBinding((RelativeLayout) rootView,
          notificationDetailsImageviewHamburger, notificationDetailsImg,
          notificationDetailsLinearHeader, notificationDetailsToolbar, notificationDetailsTxtMessage,
          notificationDetailsTxtTitle, notificationDetailsView, snackbarCoordinatorContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form. A missing image
    // therefore gives a message ending in :id/notification_details_img rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
