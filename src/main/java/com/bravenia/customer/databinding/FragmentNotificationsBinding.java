/*
 * Binds the notifications list layout. inflate creates R.layout.fragment_notifications and
 * delegates to bind, which resolves the six child views under the RelativeLayout root and builds
 * an instance only when all of them are present. The resulting object exposes those views as final
 * fields tied to that one view tree, so a newly inflated tree needs a new bind call.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationsImageviewHamburger;

  @NonNull
  public final RelativeLayout notificationsLinearHeader;

  @NonNull
  public final RecyclerView notificationsRecyclerview;

  @NonNull
  public final TextView notificationsTextviewEmpty;

  @NonNull
  public final ProgressBar progressBarNotifications;

  /**
   * The same id is used by the other bindings in this package. Lookups are scoped to this
   * binding's root, so each binding gets the container from its own layout.
   */
  @NonNull
  public final CoordinatorLayout snackbarCoordinatorContainer;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationsImageviewHamburger,
      @NonNull RelativeLayout notificationsLinearHeader,
      @NonNull RecyclerView notificationsRecyclerview, @NonNull TextView notificationsTextviewEmpty,
      @NonNull ProgressBar progressBarNotifications,
      @NonNull CoordinatorLayout snackbarCoordinatorContainer) {
    this.rootView = rootView;
    this.notificationsImageviewHamburger = notificationsImageviewHamburger;
    this.notificationsLinearHeader = notificationsLinearHeader;
    this.notificationsRecyclerview = notificationsRecyclerview;
    this.notificationsTextviewEmpty = notificationsTextviewEmpty;
    this.progressBarNotifications = progressBarNotifications;
    this.snackbarCoordinatorContainer = snackbarCoordinatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching. With true, the inflater would return the
    // parent instead of the inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so when several views are absent only the first in this
   * sequence is named in the exception.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.notifications_imageview_hamburger;
      ImageView notificationsImageviewHamburger = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImageviewHamburger == null) {
        break missingId;
      }

      id = R.id.notifications_linear_header;
      RelativeLayout notificationsLinearHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLinearHeader == null) {
        break missingId;
      }

      id = R.id.notifications_recyclerview;
      RecyclerView notificationsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerview == null) {
        break missingId;
      }

      id = R.id.notifications_textview_empty;
      TextView notificationsTextviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTextviewEmpty == null) {
        break missingId;
      }

      id = R.id.progressBarNotifications;
      ProgressBar progressBarNotifications = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNotifications == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator_container;
      CoordinatorLayout snackbarCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinatorContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast fails with
      // ClassCastException if rootView is not a RelativeLayout.
      return new FragmentNotificationsBinding((RelativeLayout) rootView,
          notificationsImageviewHamburger, notificationsLinearHeader, notificationsRecyclerview,
          notificationsTextviewEmpty, progressBarNotifications, snackbarCoordinatorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a layout edit that drops
    // or renames one of these ids fails at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
