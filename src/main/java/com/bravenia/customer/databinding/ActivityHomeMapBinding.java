/*
 * Binds the home map layout: the root RelativeLayout, a BottomNavigationView and an included
 * bottom navigation bar. bind needs both lookups to succeed and fails with a NullPointerException
 * that names the first missing id. The included view is wrapped in its own BottomNavBarBinding,
 * which is reached through navView.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bravenia.customer.R;

public final class ActivityHomeMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final BottomNavBarBinding navView;

  private ActivityHomeMapBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull RelativeLayout drawerLayout,
      @NonNull BottomNavBarBinding navView) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when asked; asking with a null parent
    // throws.
    View root = inflater.inflate(R.layout.activity_home_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // drawerLayout is the root view itself, so it needs no lookup or null check and refers to
      // the same object as getRoot().
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.nav_view;
      View navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      // The included layout's root is handed to BottomNavBarBinding.bind, so navView gives access
      // to the bar's own child views rather than a bare View.
      BottomNavBarBinding binding_navView = BottomNavBarBinding.bind(navView);

      return new ActivityHomeMapBinding((RelativeLayout) rootView, bottomNavigationView,
          drawerLayout, binding_navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
